package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * Access result filter values. ALL is 0 and matches every result, while 1 and 2 select granted or
 * denied.
 */
public enum CERTIFICATION_RESULT {
    ALL(0, R.string.os_hcm_All),
    SUCCESS(1, R.string.os_hcm_AccessGranted),
    FAIL(2, R.string.os_hcm_AccessDenied);

    CERTIFICATION_RESULT(int value,int stringId){
        this.mValue = value;
        this.mStringId = stringId;
    }

    int mValue;
    int mStringId;

    public int getResId() {
        return mStringId;
    }

    public int getValue() {
        return mValue;
    }
}
