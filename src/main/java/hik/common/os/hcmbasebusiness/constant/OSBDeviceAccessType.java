package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设备取流方式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBDeviceAccessType {
    /**
     * 自动
     */
    int AUTO = 1;

    /**
     * 流媒体取流
     */
    int PROXY = 2;

    /**
     * SDK取流
     */
    int SDK = 3;

    /**
     * 跟随系统配置
     */
    int DEFAULT = 4;
}
