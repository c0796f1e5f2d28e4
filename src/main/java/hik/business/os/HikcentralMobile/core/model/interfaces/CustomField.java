/*
 * Declares only selection state for a person field.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 人员自定义字段, 可被选中
 */
public interface CustomField {

    void setSelected(boolean selected);

    boolean isSelected();
}
