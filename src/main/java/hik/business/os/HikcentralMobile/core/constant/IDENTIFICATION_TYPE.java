package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * Maps each identification code to its display string. The codes are 0 to 2, and each must stay
 * unique, because the lookup returns the first match.
 */
public enum IDENTIFICATION_TYPE {
    IDENTIFICATION_TYPE_IDENTITY_CARD(0, R.string.os_hcm_IDCard),//身份证

    IDENTIFICATION_TYPE_PASSPORT(1, R.string.os_hcm_Passport),//护照

    IDENTIFICATION_TYPE_DRIVING_LICENCE(2, R.string.os_hcm_DrivingLicence);//驾驶证

    int value;

    int des;

    IDENTIFICATION_TYPE(int value, int des){
        this.value = value;
        this.des = des;
    }

    /**
     * Returns the localized label for the code. Returns null for any code not listed, so callers
     * must handle null.
     */
    public static String getDescription(int value){
        EnumSet<IDENTIFICATION_TYPE> allSet = EnumSet.allOf(IDENTIFICATION_TYPE.class);
        for (IDENTIFICATION_TYPE identification_type : allSet) {
            if(identification_type.value == value){
                return identification_type.getDes();
            }
        }

        return null;
    }

    /**
     * Resolves the text through the application singleton each time, so it follows the current
     * locale.
     */
    public String getDes() {
        return HiFrameworkApplication.getInstance().getResources().getString(des);
    }

    public int getValue(){
        return value;
    }
}
