package hik.common.os.hcmbasebusiness.domain;

import java.util.ArrayList;

/**
 * 自定义字段源对象，全部通过SDK提供的Service来获取
 */
public class OSBCustomFieldEntity {
    /**
     * 自定义字段ID
     */
    public native String getID();

    /**
     * 自定义字段名称
     */
    public native String getName();

    /**
     * 自定义字段类型，参数参考{@link OSBCustomFieldType}
     */
    public native int getType();

    /**
     * 自定义字段值
     */
    public native String getValue();

    /**
     * 自定义字段预置值，单选时有
     */
    public native ArrayList<OSBCustomFieldPresetValue> getPresetValueList();
}
