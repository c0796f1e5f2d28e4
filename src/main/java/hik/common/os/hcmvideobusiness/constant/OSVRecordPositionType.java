package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：录像存储位置
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVRecordPositionType {
    //无效参数
    int RECORD_POSITION_INVALID = -1;
    //设备存储(包邮卡、SD卡)
    int RECORD_POSITION_DEVICE = 0;
    //插件复合NVR
    int RECORD_POSITION_PCNVR = 1;
    //存储服务
    int RECORD_POSITION_CVR = 2;
    //全景NVR存储
    int RECORD_POSITION_NVR = 3;
    //IP-SAN存储(台式机NVR)
    int RECORD_POSITION_IPSAN = 4;
    //人脸前端存储
    int RECORD_POSITION_ENVR = 5;
    //云存储
    int RECORD_POSITION_CLOUD = 6;
    //物联网子系统
    int RECORD_POSITION_SUBSYSTEM = 7;
    //存储服务回放时，实况录像
    int RECORD_POSITION_CVR_REALTIME = 8;
    //插件复合NVR
    int RECORD_POSITION_SERVER_NVR = 9;
    //插件复合NVR
    int RECORD_POSITION_SERVER_SAC = 11;

}
