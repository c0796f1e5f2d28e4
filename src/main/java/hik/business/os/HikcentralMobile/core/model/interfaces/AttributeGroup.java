package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.ArrayList;

/**
 * 描述：属性组
 */

public interface AttributeGroup {
    /**
     * 获取属性名，如：性别
     */
    String getAttributeName();

    /**
     * 属性的ID
     * @return
     */
    int getAttributeId();

    /**
     * 获取上述属性名的属性内容（如：男）
     */
    ArrayList<AttributeValue> getValues();

    /**
     * 得到选项
     * @return
     */
    ArrayList<OptionItem> getOptions();
}
