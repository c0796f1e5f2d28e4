package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * These are the entry and exit directions for a door. Codes 0 and 1 are stated explicitly, so
 * reordering the constants does not change them.
 */
public enum DOOR_DIRECTION_TYPE {
    DOOR_IN(0,R.string.os_hcm_EnterOperate),
    DOOR_OUT(1,R.string.os_hcm_OutOperate);

    int mValue;
    int mResId;

    DOOR_DIRECTION_TYPE(int value, int resId) {
        mValue = value;
        mResId = resId;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * This returns a string resource id for the label of the operation.
     */
    public int getResId() {
        return mResId;
    }

}
