package hik.business.os.alarmlog.common.business.model.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only annotation; it groups the int codes for record positions and is not kept at run
 * time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordPositionType {
    /**
     * -1 marks an invalid position; the valid codes run from 0 to 9.
     */
    int RECORD_POSITION_INVALID = -1;
    int RECORD_POSITION_DEVICE = 0;
    int RECORD_POSITION_PCNVR = 1;
    int RECORD_POSITION_CVR = 2;
    int RECORD_POSITION_NVR = 3;
    int RECORD_POSITION_IPSAN = 4;
    int RECORD_POSITION_ENVR = 5;
    int RECORD_POSITION_CLOUD = 6;
    int RECORD_POSITION_SUBSYSTEM = 7;
    // 流媒体CVR存储
    int RECORD_POSITION_CVR_REALTIME = 8;
    //存储服务的NVR
    int RECORD_POSITION_SERVER_NVR = 9;
}
