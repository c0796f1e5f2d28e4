package hik.business.os.HikcentralMobile.videoanalysis.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention means the annotation only guides lint and the IDE; nothing checks the value at
 * runtime, so any int still compiles.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BiAnalysisType {
    public static final int BI_HEATMAP_STAY_TIME = 0;
    /**
     * Heatmap analysis types, 0 for stay time and 1 for outbound count.
     */
    public static final int BI_HEATMAP_OUTBOUND_NUM = 1;
}
