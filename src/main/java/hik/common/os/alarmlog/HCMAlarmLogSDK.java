package hik.common.os.alarmlog;

//报警日志SDK
public class HCMAlarmLogSDK {

    //初始化
    public static native void init(IOSAlarmObjectFactory objectFactory);
    //回收
    public static native void recycle();

}
