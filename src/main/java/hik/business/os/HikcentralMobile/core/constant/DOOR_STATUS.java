package hik.business.os.HikcentralMobile.core.constant;

/**
 * 门禁点状态类型
 */
public enum DOOR_STATUS {
    /** 抬杆 */
    BARRIOR_OPEN,
    /** 落杆 */
    BARRIOR_CLOSE,
    /** 电磁锁开,门锁开 */
    MAGIC_ON_LOCK_ON,
    /** 电磁锁关，门锁关 */
    MAGIC_OFF_LOCK_OFF,
    /** 电磁锁开，门锁关 */
    MAGIC_ON_LOCK_OFF,
    /** 电磁锁关，门锁开 */
    MAGIC_OFF_LOCK_ON;
}
