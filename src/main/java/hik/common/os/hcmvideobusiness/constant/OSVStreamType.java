package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：码流类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVStreamType {
    //主码流
    int STREAM_MAIN = 0;
    //子码流
    int STREAM_SUB = 1;
    //自适应码流
    int STREAM_ADAPTION = 2;
    //全部的流
    int STREAM_ALL = -1;
}
