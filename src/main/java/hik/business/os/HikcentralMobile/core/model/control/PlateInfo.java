package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.util.ListUtils2;

/**
 * Plate record for display; getTitle returns displayName and getName returns title.
 */
public class PlateInfo {
    private int recordStatus;
    private String title;
    private String displayName;
    private String fallbackName;
    private String remark;

    public String getTitle() {
        return displayName;
    }

    public String getRemark() {
        // Never returns null, so callers can use it directly as text.
        if (remark == null) {
            return "";
        }
        return remark;
    }

    public String getName() {
        return title;
    }

    public boolean isActive() {
        // Any nonzero status counts as active.
        return recordStatus == 0 ? false : true;
    }

    public String getDisplayRemark() {
        // Falls back to fallbackName when the remark is empty, which may itself be null.
        if (ListUtils2.isEmpty(remark)) {
            return fallbackName;
        }
        return remark;
    }

    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }
}
