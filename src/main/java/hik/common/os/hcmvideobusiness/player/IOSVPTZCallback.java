package hik.common.os.hcmvideobusiness.player;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * 云台功能回调接口类
 */
public interface IOSVPTZCallback {

    /**
     * 云台操作完成回调
     *
     * @param cameraEntity
     * @param error
     */
    public void didFinishPtzOperation(OSVCameraEntity cameraEntity, XCError error);
}
