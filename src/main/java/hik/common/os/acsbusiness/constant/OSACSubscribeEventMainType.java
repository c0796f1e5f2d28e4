package hik.common.os.acsbusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 事件上报
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSACSubscribeEventMainType {
    /**
     * Values start at 2 and skip 4; keep the exact numbers rather than renumbering.
     */
    int SWIPE_AUTH_NORMAL = 0x02;               //正常刷卡认证事件
    int SWIPE_AUTH_ABNORMAL = 0x03;             //异常刷卡认证事件
    int DEVICE = 0x05;                          //设备类型事件
}
