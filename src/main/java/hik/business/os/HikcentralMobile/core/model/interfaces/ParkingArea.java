package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

/**
 * 描述：车位
 */

public interface ParkingArea extends Resource {
    /**
     * 获取车位关联的相机
     * @return 相机集合
     */
    List<CameraResource> getCameraResources();

    /**
     * 返回车位所关联的车锁
     * @return 车锁集合
     */
    List<ParkingLockInfo> getLockStates();
}
