package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomField;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

/**
 * Adds a UI selection flag to a custom field; it starts false.
 */
public class CustomFieldItem extends OSBCustomFieldEntity implements CustomField {
    private boolean selected = false;

    public void setSelected(boolean isAddonOpened) {
        this.selected = isAddonOpened;
    }

    public boolean isSelected() {
        return selected;
    }
}
