package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * One selectable attribute value, display name plus numeric code.
 */
public interface AttributeValue {
    /**
     * 获取属性内容如：男
     * @return 属性内容
     */
    String getValueName();

    /**
     * 属性内容编码
     * @return 属性内容编码
     */
    int getValueCode();
}
