package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：录像存储码流类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVRecordStreamType {
    /**
     * Here all streams is 10, while OSVStreamType uses -1 for all streams.
     */
    int STREAM_MAIN = 0;
    int STREAM_SUB = 1;
    int STREAM_ALL = 10;
}
