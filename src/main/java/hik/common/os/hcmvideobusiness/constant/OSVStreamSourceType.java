package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：流来源类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVStreamSourceType {
    //设备直接转流
    int STREAM_SOURCE_DEVICE = 0;
    //SMS转流
    int STREAM_SOURCE_SMS = 1;
    //未知来源
    int STREAM_SOURCE_UNKNOWN = 0xFF;
}
