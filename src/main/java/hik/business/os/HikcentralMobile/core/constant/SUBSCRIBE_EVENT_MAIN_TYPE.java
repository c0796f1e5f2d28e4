package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * Des: 订阅事件主类型
 */
public enum SUBSCRIBE_EVENT_MAIN_TYPE {

    SWIPE_AUTH_NORMAL(2, R.string.os_hcm_NormalCardSwiping),//正常刷卡

    SWIPE_AUTH_ABNORMAL(3, R.string.os_hcm_AbnormalCardSwiping);//异常刷卡

    int mValue;

    int mStringResID;

    SUBSCRIBE_EVENT_MAIN_TYPE(int type, int resId) {
        mValue = type;
        mStringResID = resId;
    }

    /**
     * Only codes 2 and 3 exist. Any other code returns null, so callers must check the result.
     */
    public static SUBSCRIBE_EVENT_MAIN_TYPE getEnum(int value) {
        SUBSCRIBE_EVENT_MAIN_TYPE[] values = SUBSCRIBE_EVENT_MAIN_TYPE.values();
        for (SUBSCRIBE_EVENT_MAIN_TYPE subscribeEventMainType : values) {
            if (subscribeEventMainType.getValue() == value) {
                return subscribeEventMainType;
            }
        }
        return null;
    }

    public int getStringResID() {
        return mStringResID;
    }

    public int getValue() {
        return mValue;
    }
}
