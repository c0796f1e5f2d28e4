package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：分析类别
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPersonQueueReportAnalysisType {
    //排队分析-等待时间分析
    int PERSONQUEUE_REPORT_ANALYSIS_WAITINGTIME = 0;
    //排队分析- 排队长度分析
    int PERSONQUEUE_REPORT_ANALYSIS_QUEUELENGTH = 1;

}
