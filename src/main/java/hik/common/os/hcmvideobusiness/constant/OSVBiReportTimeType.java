package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：报表统计时间类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVBiReportTimeType {
    //按天
    int OSVBI_REPORT_TIME_DAY = 0;
    //按周
    int OSVBI_REPORT_TIME_WEEK = 1;
    //按月
    int OSVBI_REPORT_TIME_MONTH = 2;
    //按年
    int OSVBI_REPORT_TIME_YEAR = 3;
    //自定义
    int OSVBI_REPORT_TIME_CUSTOM = 4;
}
