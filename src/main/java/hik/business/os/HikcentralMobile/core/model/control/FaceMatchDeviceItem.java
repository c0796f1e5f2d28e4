package hik.business.os.HikcentralMobile.core.model.control;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;

/**
 * Face match device with a selection flag that can be set directly or toggled; it starts
 * unselected.
 */
public class FaceMatchDeviceItem extends OSVFaceMatchDeviceEntity {
    private boolean selected = false;

    public void setSelected(boolean isAddonOpened) {
        this.selected = isAddonOpened;
    }

    public boolean isSelected() {
        return selected;
    }

    public void toggleSelected() {
        this.selected = !this.selected;
    }
}
