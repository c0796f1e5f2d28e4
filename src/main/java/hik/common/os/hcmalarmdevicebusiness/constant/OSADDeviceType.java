package hik.common.os.hcmalarmdevicebusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 防区报警输入的设备类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OSADDeviceType {
    //视频
    int ALARMINPUT_DEVICE_VIDEO = 1;
    //门禁
    int ALARMINPUT_DEVICE_DOOR = 2;
    //报警主机
    int ALARMINPUT_DEVICE_ALARMHOST = 3;
}
