package hik.business.os.HikcentralMobile.map.constant;

import hik.business.os.HikcentralMobile.R;

/**
 * Resource types exchanged with the web map page. Each numeric value is the code used on the page
 * side, so changing a number breaks matching with the page.
 */
public enum  JS_RESOURCE_TYPE {
    //摄像机
    CAMERA(0, R.string.os_hcm_Camera),
    //报警输入点
    ALARM_INPUT(1, R.string.os_hcm_AlarmInput),
    //门禁
    DOOR(4, R.string.os_hcm_Door),
    //站点
    SITE(5, R.string.os_hcm_Sit),
    //UVSS
    UVSS(6, R.string.os_hcm_CarCheckUnit),
    //热区
    HOT_REGION(7, R.string.os_hcm_HotArea),
    //标注
    LABEL(8, R.string.os_hcm_Lable),
    /**
     * The numbers are not contiguous. Codes 2, 3, 9, 10 and 11 have no constant.
     */
    RADAR(12, R.string.os_hcm_Radar),
    ELEVATOR(13, R.string.os_hcm_Elevator),
    THIRDPARTY(14, R.string.os_hcm_Thirdparty);

    private int mValue;
    private int mStringId;

    JS_RESOURCE_TYPE(int value, int stringId) {
        mValue = value;
        mStringId = stringId;
    }

    /**
     * Maps a page-side code to a constant and returns null for any unlisted code, such as 2 or 9.
     * Callers must handle null. This overload takes an int and sits beside the enum's own
     * valueOf(String).
     */
    public static JS_RESOURCE_TYPE valueOf(int value) {
        switch (value) {
            case 0:
                return CAMERA;
            case 1:
                return ALARM_INPUT;
            case 4:
                return DOOR;
            case 5:
                return SITE;
            case 6:
                return UVSS;
            case 7:
                return HOT_REGION;
            case 8:
                return LABEL;
            case 12:
                return RADAR;
            case 13:
                return ELEVATOR;
            case 14:
                return THIRDPARTY;
            default:
                return null;
        }
    }

    /**
     * Android string resource id for the type's display name.
     */
    public int getStringId() {
        return mStringId;
    }

    public int getValue() {
        return mValue;
    }
}
