package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * WebSocket消息类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBWebSocketMsgType {
    /**
     * 文本消息
     */
    int TEXT = 0;

    /**
     * 二进制消息
     */
    int BINARY = 1;
}
