package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.CustomField;
import hik.business.os.HikcentralMobile.core.model.interfaces.NameValuePair;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

/**
 * Adds a UI selection flag to a custom field; it starts false. A person's fields are shown as
 * name and value pairs.
 */
public class CustomFieldItem extends OSBCustomFieldEntity implements CustomField, NameValuePair {
    private boolean selected = false;

    public void setSelected(boolean isAddonOpened) {
        this.selected = isAddonOpened;
    }

    public boolean isSelected() {
        return selected;
    }
}
