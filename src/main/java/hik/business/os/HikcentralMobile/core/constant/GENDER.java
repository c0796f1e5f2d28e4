package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * These are the person genders, each with an explicit code and a label resource.
 */
public enum GENDER {
    FEMALE(0, R.string.os_hcm_Female),   /**< 女 */
    MALE(1, R.string.os_hcm_Male),     /**< 男 */
    /**
     * Code 2 also maps to UNKNOWN. After getGender, a stored 2 cannot be told apart from an
     * unrecognized code.
     */
    UNKNOWN(2, R.string.os_hcm_Unknow);   /**< 未知 */
    int mType;
    int mResId;

    private GENDER(int type, int res) {
        mType = type;
        mResId = res;
    }

    public int getType() {
        return mType;
    }

    /**
     * Unrecognized codes map to UNKNOWN rather than null. For example, getGender(7) returns
     * UNKNOWN, so callers never have to handle a missing result.
     */
    public static GENDER getGender(int type) {
        for (GENDER gender : EnumSet.allOf(GENDER.class)) {
            if (gender.getType() == type) {
                return gender;
            }
        }
        return UNKNOWN;
    }
    public int getResId() {
        return mResId;
    }
    /**
     * Resolves the label through the application instance's resources at call time. The framework
     * application must already be initialized when this runs.
     */
    public String getResString() {
        return HiFrameworkApplication.getInstance().getResources().getString(mResId);
    }
}
