package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 逻辑资源类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBLogicalResourceType {
    /**
     * 摄像头
     */
    int CAMERA = 0;

    /**
     * 报警输入
     */
    int ALARMINPUT = 1;

    /**
     * 门禁
     */
    int DOOR = 2;

    /**
     * 电子警察
     */
    int CARCHECKUNIT = 3;

    /**
     * 雷达
     */
    int RADAR = 4;

    /**
     * 梯控
     */
    int ELEVATOR = 5;

    /**
     * 第三方
     */
    int THIRD_PARTY = 6;

    /**
     * 未知
     */
    int UNKNOWN = -1;
}
