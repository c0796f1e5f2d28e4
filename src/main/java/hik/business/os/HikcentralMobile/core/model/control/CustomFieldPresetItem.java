package hik.business.os.HikcentralMobile.core.model.control;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldPresetValue;

/**
 * Preset value with a toggleable selection flag, unselected at first.
 */
public class CustomFieldPresetItem extends OSBCustomFieldPresetValue{
    private boolean selected = false;

    public boolean isSelected(){
        return selected;
    }

    public void toggleSelected(){
        this.selected = !this.selected;
    }
}
