package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 描述：属性搜索可选项
 */

public interface OptionItem {
    /**
     * 返回属性选项名，如：ios
     * @return
     */
    String getLabel();

    /**
     * 上述属性选项名对应的code值，如：0
     * @return
     */
    int getIndex();
}
