package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.EnumSet;

/**
 * Maps each visit-reason code, 0 to 4, to its label.
 */
public enum VISITOR_REASON_TYPE {
    VISITOR_REASON_TYPE_BUSINESS(0, R.string.os_hcm_Business),//公务

    VISITOR_REASON_TYPE_TRAIN(1, R.string.os_hcm_Train),//培训

    VISITOR_REASON_TYPE_VISIT(2, R.string.os_hcm_Visit),//拜访

    VISITOR_REASON_TYPE_CONFERENCE(3, R.string.os_hcm_Conference),//会议

    VISITOR_REASON_TYPE_OTHER(4, R.string.os_hcm_Other);//其它

    int value;

    int des;

    VISITOR_REASON_TYPE(int value, int des) {
        this.value = value;
        this.des = des;
    }

    /**
     * An unknown code returns null rather than the OTHER label. Callers wanting a fallback must
     * supply it themselves.
     */
    public static String getDescription(int value){
        EnumSet<VISITOR_REASON_TYPE> allSet = EnumSet.allOf(VISITOR_REASON_TYPE.class);
        for (VISITOR_REASON_TYPE visitor_reason_type : allSet) {
            if(visitor_reason_type.value == value){
                return visitor_reason_type.getDes();
            }
        }

        return null;
    }

    public String getDes() {
        return HiFrameworkApplication.getInstance().getResources().getString(des);
    }

    public int getValue(){
        return value;
    }
}
