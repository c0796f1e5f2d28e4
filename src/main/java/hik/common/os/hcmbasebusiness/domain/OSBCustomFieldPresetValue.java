package hik.common.os.hcmbasebusiness.domain;

/**
 * 自定义字段预置值，只有单选时有
 */
public class OSBCustomFieldPresetValue {
    /**
     * 预置值ID
     */
    public native String getID();

    /**
     * 预置值
     */
    public native String getValue();
}
