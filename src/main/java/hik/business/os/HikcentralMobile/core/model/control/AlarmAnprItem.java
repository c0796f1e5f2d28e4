package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleDetail;
import hik.common.os.alarmlog.datatype.OSAlarmANPRInfo;

/**
 * ANPR报警私有数据的Item
 */
public class AlarmAnprItem extends OSAlarmANPRInfo implements VehicleDetail {
    @Override
    public String getPlateNumber() {
        return super.getPlateNum();
    }

    @Override
    public String getOwnerName() {
        return super.getOwnerName();
    }

    @Override
    public String getOwnerPhone() {
        return super.getOwnerPhone();
    }
}
