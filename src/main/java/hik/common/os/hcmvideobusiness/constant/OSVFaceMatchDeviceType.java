package hik.common.os.hcmvideobusiness.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：人脸识别支持的设备类型
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface OSVFaceMatchDeviceType {
    /**
     * -1 marks an unknown type; real device types start at 1, so 0 is unused.
     */
    int OSVFaceMatchDeviceType_Unknown = -1;
    /// 编码设备
    int OSVFaceMatchDeviceType_Encode = 1;
    /// 边缘设备
    int OSVFaceMatchDeviceType_Edge = 2;
    /// P4设备
    int OSVFaceMatchDeviceType_P4 = 3;
}
