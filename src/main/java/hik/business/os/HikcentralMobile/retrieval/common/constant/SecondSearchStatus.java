package hik.business.os.HikcentralMobile.retrieval.common.constant;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;

import java.util.EnumSet;
import java.util.Set;

/**
 * Search sources keyed by an int value, each with a string resource used as its label.
 */
public enum SecondSearchStatus {
    Captue_Search(-1, R.string.os_hcm_SearchCaptrue),
    File_Search(0, R.string.os_hcm_SearchFile),
    Authentication_Verification(1, R.string.os_hcm_SearchAuthVer),
    Authentication_Target(2, R.string.os_hcm_SearchAuthTar);

    SecondSearchStatus(int value, int des) {
        this.value = value;
        this.des = des;
    }

    /**
     * Linear scan over the constants. Returns null when no constant has the value, so callers must
     * handle null.
     */
    public static String getDescription(int value) {
        Set<SecondSearchStatus> types = EnumSet.allOf(SecondSearchStatus.class);
        for (SecondSearchStatus type : types) {
            if (type.value == value) {
                return type.getDes();
            }
        }
        return null;
    }

    public String getDes() {
        // The label is looked up on every call, so it follows the current locale.
        return ApplicationHolder.getApplication().getResources().getString(des);
    }

    int value;

    public int getValue() {
        return value;
    }

    int des;
}
