package hik.business.os.HikcentralMobile.me.stream;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认码流数据存储
 */
public class StreamModeManager {

    //StreamModeManager
    private static StreamModeManager instance;
    //存储码流类型
    private Map<OSVCameraEntity, Integer> cameraStreams;
    //码流类型
    private int streamType;

    //强制为单例，防止外部其他位置初始化
    private StreamModeManager() {
        //初始开始化
        cameraStreams = new HashMap<>(16);
    }

    //StreamModeManager.getInstance()
    public static StreamModeManager getInstance() {
        //加锁
        synchronized (StreamModeManager.class) {
            //为空才初始化
            if (instance == null) {
                //初始化
                instance = new StreamModeManager();
            }
        }
        // Creation is synchronized, so concurrent first calls share one instance, but the map
        // itself is not synchronized.
        return instance;
    }


    //设置码流
    public void setStreamType(int streamType) {
        // Kept apart from the per-camera map; clearCameraStreams does not reset it.
        this.streamType = streamType;
    }

    //添加码流
    public void setCameraStream(OSVCameraEntity camera, int streamType) {
        // Keyed by the camera entity, so lookups depend on that class's equals and hashCode; a
        // second put for one camera replaces the first.
        cameraStreams.put(camera, streamType);
    }

    //判断是否已存储该相机的码流
    public boolean hasCameraStream(OSVCameraEntity camera) {
        return cameraStreams.containsKey(camera);
    }

    //获取码流类型
    public int getCameraStream(OSVCameraEntity camera) {
        // Unboxes the stored Integer; callers should check hasCameraStream first, because a
        // missing camera yields null here.
        return cameraStreams.get(camera);
    }

    //清空存储
    public void clearCameraStreams() {
        cameraStreams.clear();
    }

    //获取当前码流类型
    public int getStreamType(){
        return this.streamType;
    }

    //移除该相机的码流
    public void removeCameraStream(OSVCameraEntity camera) {
        cameraStreams.remove(camera);
    }
}
