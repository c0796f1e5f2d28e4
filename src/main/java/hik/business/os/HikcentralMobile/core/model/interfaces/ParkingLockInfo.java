package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * 描述：车锁信息
 */

public interface ParkingLockInfo {
    /**
     * 查询车锁升降状态
     */
    int getLockState();

    /**
     * 查询车锁当前策略
     */
    int getPolicyState();

    /**
     * 车锁名称
     * @return
     */
    String getName();

    /**
     * 判断车锁是否被使能
     * @return
     */
    boolean isLockEnabled();
}
