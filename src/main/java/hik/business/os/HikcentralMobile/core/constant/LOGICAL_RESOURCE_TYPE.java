package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * Des: 逻辑资源类型
 */
public enum LOGICAL_RESOURCE_TYPE {

    /**
     * ALL uses -1 so that it never clashes with a real type code, which starts at 0.
     */
    ALL(-1, R.string.os_hcm_All),

    CAMERA(0, R.string.os_hcm_Camera),

    ALARM_INPUT(1, R.string.os_hcm_AlarmInput),

    DOOR(2, R.string.os_hcm_Door),

    UVSS(3, R.string.os_hcm_CarCheckUnit),

    RADAR(4, R.string.os_hcm_Radar),

    ELEVATOR(5, R.string.os_hcm_Elevator),

    THIRD_PARTY(6, R.string.os_hcm_Thirdparty);

    int mValue;

    int mResId;

    LOGICAL_RESOURCE_TYPE(int value, int resId) {
        mValue = value;
        mResId = resId;
    }

    /**
     * Looks up the resource type by its numeric code. An unknown code falls back to CAMERA, not
     * ALL or null.
     */
    public static LOGICAL_RESOURCE_TYPE getEnum(int value) {
        LOGICAL_RESOURCE_TYPE[] values = LOGICAL_RESOURCE_TYPE.values();
        for (LOGICAL_RESOURCE_TYPE logicalResourceType : values) {
            if (logicalResourceType.getValue() == value) {
                return logicalResourceType;
            }
        }
        return LOGICAL_RESOURCE_TYPE.CAMERA;
    }

    public int getResId() {
        return mResId;
    }

    public int getValue() {
        return mValue;
    }
}
