package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：通道能力
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVCameraAbilityType {
    //云台
    int CAMERA_ABILITY_PTZ = 1;
    //热度图
    int CAMERA_ABILITY_HEATMAP = 3;
    //人数统计
    int CAMERA_ABILITY_PEOPLECOUNT = 4;
    //车牌识别
    int CAMERA_ABILITY_ANPR = 5;
    //智能追踪
    int CAMERA_ABILITY_SMARTTRACK = 6;
    //以图搜图
    int CAMERA_ABILITY_SMARTSEARCH = 7;
    //车牌小鹰眼
    int CAMERA_ABILITY_SMALLHAWKEYE = 8;
    //抓拍人车缩略图回放
    int CAMERA_ABILITY_FRAMEPlAYBACK = 9;
    //人脸识别支持通道
    int CAMERA_ABILITY_FACIALMATCH = 10;
    //智能规则
    int CAMERA_ABILITY_VCA = 11;
    //缩略图
    int CAMERA_ABILITY_THUMBIMAGE = 12;
    //云台平滑拖动
    int CAMERA_ABILITY_SMOOTHDRAG = 13;
    //测温
    int CAMERA_ABILITY_THERMOMETRY = 14;
    //人员排队
    int CAMERA_ABILITY_PERSONQUEUE = 15;
    //全景i鹰眼
    int CAMERA_ABILITY_BIGHAWKEYE = 16;
    //鱼眼
    int CAMERA_ABILITY_FISHEYE = 17;
    //双目鱼眼
    int CAMERA_ABILITY_THE_TWO_FISHEYE = 20;
    //超级测温
    int CAMERA_ABILITY_THERMOMETRY_1_4 = 21;

}
