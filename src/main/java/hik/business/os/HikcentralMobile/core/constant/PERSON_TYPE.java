package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * 人员类型
 */
public enum PERSON_TYPE {

    NORMAL(0, R.string.os_hcm_NormalPerson),//普通人员

    SUPER(1, R.string.os_hcm_SuperPerson),//超级权限人员

    DELAY(2, R.string.os_hcm_DelayPerson);//延迟开门人员

    private int mValue;

    private int mResID;

    PERSON_TYPE(int value, int resid) {
        mValue = value;
        mResID = resid;
    }

    /**
     * Looks up a person type by its numeric code. An unknown code falls back to NORMAL, so it
     * never returns null.
     */
    public static PERSON_TYPE getEnum(int value) {
        PERSON_TYPE[] values = PERSON_TYPE.values();
        for (PERSON_TYPE typeEnum : values) {
            if (typeEnum.mValue == value) {
                return typeEnum;
            }
        }

        return NORMAL;
    }

    public int getResID() {
        return mResID;
    }

    public int getValue() {
        return mValue;
    }
}
