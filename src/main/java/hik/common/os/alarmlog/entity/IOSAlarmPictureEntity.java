package hik.common.os.alarmlog.entity;

import hik.common.os.xcfoundation.XCError;

/**
 * 报警图片实体类
 */

public class IOSAlarmPictureEntity {
    //获取图片名称
    public native String getPictureName();
    //获取图片类型
    public native int getType();
    //获取错误码
    public native int getErrorCode();
    //请求获取图片数据
    public native byte[] requestPictureData(XCError error);
}
