package hik.common.os.hcmbasebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息订阅类型（可以同时订阅多个）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSBMessageSubscriptionType {
    /**
     * 过车
     */
    int ANPR = 0;

    /**
     * 车底检测
     */
    int UVSS = 1;

    /**
     * 人脸识别
     */
    int FACIALMATCH = 2;

    /**
     * 刷卡
     */
    int CARDSWIPERECORD = 3;

    /**
     * 门状态更改
     */
    int DOORSTATECHANGED = 4;

    /**
     * 雷达轨迹
     */
    int RADARTRAIL = 5;
}
