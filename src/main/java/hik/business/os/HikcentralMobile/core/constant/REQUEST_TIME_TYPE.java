package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * Des: 请求时间的类型
 */
public enum REQUEST_TIME_TYPE {

    CLIENT(0, R.string.os_hcm_ClientTime),

    DEVICE(1, R.string.os_hcm_DeviceTime);

    int mValue;

    int mStringResID;

    REQUEST_TIME_TYPE(int value, int resId) {
        mValue = value;
        mStringResID = resId;
    }

    /**
     * Looks up the time source by its numeric code. An unknown code falls back to CLIENT time, so
     * the result is never null.
     */
    public static REQUEST_TIME_TYPE getEnum(int value) {
        REQUEST_TIME_TYPE[] values = REQUEST_TIME_TYPE.values();
        for (REQUEST_TIME_TYPE timeTypeEnum : values) {
            if (timeTypeEnum.getValue() == value) {
                return timeTypeEnum;
            }
        }
        return CLIENT;
    }

    public int getStringResID() {
        return mStringResID;
    }

    public int getValue() {
        return mValue;
    }

}
