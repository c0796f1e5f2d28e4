package hik.common.os.hcmvideobusiness.domian;

import hik.common.os.hcmvideobusiness.player.IOSVPTZCallback;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPTZCallBackAdapter;
import hik.common.os.xcfoundation.XCPoint;

/**
 * 云台控制服务类
 */
public class OSVPTZService {

    /**
     * Created lazily and then reused, so repeated setPTZCallback calls swap the callback on one
     * adapter rather than registering new bridges natively.
     */
    private OSVPTZCallBackAdapter mDOPTZCallBackBridge;

    /** 设置PTZ回调函数。
     * @param callback 回调对象。
     */
    public void setPTZCallback(IOSVPTZCallback callback) {
        // Guards against creating a second adapter; the native delegate keeps pointing at the same
        // object across callback changes.
        if (mDOPTZCallBackBridge == null){
            mDOPTZCallBackBridge = new OSVPTZCallBackAdapter();
        }
        // The callback is stored on the adapter before setDelegate, so the native side never
        // receives an adapter whose callback is stale.
        this.mDOPTZCallBackBridge.setCallback(callback);
        // Re-registered on every call; this is harmless because the adapter instance is the same
        // each time.
        setDelegate(this.mDOPTZCallBackBridge);
    }

    private native void setDelegate(OSVPTZCallBackAdapter delegate);

    /** 调用 control 动作
    * @param command: 参考 HCSPTZCommand, 控制云台命令，如开始向上移动、开始向下移动等
    * @param speed: 云台运动速度具体参照HCSPTZSpeed，包含 slow，middle，fast 三个档
    *
    */
    public native void ptz_AutoPan(int command, int speed);

    /**
     * 云台转动
     * @param direction， 云台转动方向
     * @param speed 移动速度
     */
    public native void ptz_Move(int direction, int speed);

    /**
     * 移动到预置点
     * @param index， 预置点索引
     */
    public native void ptz_MoveToPreset(int index);


    /**
     * 3D定位
     *
     * @param sPoint 起点
     * @param ePoint 终点
     * @param scale  缩放率
     */

    public native void ptz_3DZoom(XCPoint sPoint, XCPoint ePoint, int scale);

    /**
     * 调整变倍
     * @param: command， 变倍参数
     * @param: speed 移动速度
     */
    public native void ptz_Zoom(int command, int speed);


    /**
     * 调整聚焦
     *
     * @param direction
     * @param speed
     */
    public native void ptz_Focus(int direction, int speed);

    /**
     * 光圈调整
     * @param: command， 光圈调整方向
     * @param: speed 调整速度
     */
    public native void ptz_Iris(int command, int speed);
}
