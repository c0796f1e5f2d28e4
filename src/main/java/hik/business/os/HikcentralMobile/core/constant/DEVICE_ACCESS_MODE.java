package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * These are the connection modes for reaching a device. Codes start at 1, so the ordinal is one
 * less than the code.
 */
public enum DEVICE_ACCESS_MODE {
    AUTO(1, R.string.os_hcm_AutomaticJudgment),
    PROXY(2, R.string.os_hcm_ProxyMode),
    DIRECT(3, R.string.os_hcm_DirectConnection),
    DEFAULT(4, R.string.os_hcm_DefaultSetting);
    int mValue;
    int mStringID;

    private DEVICE_ACCESS_MODE(int value, int id) {
        mValue = value;
        mStringID = id;
    }

    /**
     * Any code that matches no mode falls back to DEFAULT. For example, getEnum(0) returns
     * DEFAULT, whose code is 4, so reading back getValue() does not return the input.
     */
    public static DEVICE_ACCESS_MODE getEnum(int value) {
        for (DEVICE_ACCESS_MODE mode : DEVICE_ACCESS_MODE.values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        return DEVICE_ACCESS_MODE.DEFAULT;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * This returns a resource id, not text. Callers resolve it themselves.
     */
    public int getStringResID() {
        return mStringID;
    }


}
