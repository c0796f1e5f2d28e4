package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingLockInfo;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;

/**
 * Floor entity adapted to ParkingLockInfo.
 */
public class AccessFloor extends OSACFloorEntity implements ParkingLockInfo {
    public AccessFloor() {
    }

    @Override
    public boolean isLockEnabled() {
        return super.getPermission(0);
    }
}
