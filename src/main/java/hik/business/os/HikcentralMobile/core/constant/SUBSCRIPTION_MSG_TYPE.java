package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

import java.util.EnumSet;

/**
 * 订阅消息的类型
 */
public enum SUBSCRIPTION_MSG_TYPE {

    ALL(-1, R.string.os_hcm_All),//全部

    ANPR(0, R.string.os_hcm_ANPREvent),//行车事件

    UVSS(1, R.string.os_hcm_UVSSEvent),//过车事件

    FACIALMATCH(2, R.string.os_hcm_FaceComparisonEvent),//人脸比对事件

    CARDSWIPERECORD(3, R.string.os_hcm_AccessControlEvent);//门禁事件

    private int mValue;

    private int mResID;

    SUBSCRIPTION_MSG_TYPE(int value, int resid) {
        mValue = value;
        mResID = resid;
    }

    /**
     * Looks up a message type by its numeric code, with -1 meaning ALL. An unknown code returns
     * null, not ALL.
     */
    public static SUBSCRIPTION_MSG_TYPE getEnum(int value) {
        EnumSet<SUBSCRIPTION_MSG_TYPE> allSet = EnumSet.allOf(SUBSCRIPTION_MSG_TYPE.class);
        for (SUBSCRIPTION_MSG_TYPE typeEnum : allSet) {
            if (typeEnum.mValue == value) {
                return typeEnum;
            }
        }

        return null;
    }

    public int getResID() {
        return mResID;
    }

    public int getValue() {
        return mValue;
    }
}
