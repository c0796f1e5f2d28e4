package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 到访事由
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACVisitorReason {
    /**
     * Values 0 to 4 in order; 4 is the catch-all reason.
     */
    int OSACVisitorReason_Business = 0x00;                    //洽谈业务
    int OSACVisitorReason_Train = 0x01;                       //培训
    int OSACVisitorReason_visit = 0x02;                       //走访
    int OSACVisitorReason_Conference = 0x03;                  //会议
    /**
     * Any new reason would need a value other than 0 to 4, as those are taken.
     */
    int OSACVisitorReason_other = 0x04;                       //其他
}
