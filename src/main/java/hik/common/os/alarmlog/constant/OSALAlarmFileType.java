package hik.common.os.alarmlog.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//报警文件类型
@Retention(RetentionPolicy.SOURCE)
public @interface OSALAlarmFileType {
    //未知
    int UNKNOWN = -1;
    //视频
    int VIDEO = 1;
}
