package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.R;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageANPR;
import hik.common.os.xcfoundation.XCTime;

/**
 * ANPR subscription message built on the vehicle base entity.
 */
public class VehicleAnprMessage extends OSUVehicleMessageANPR implements VehicleSubscriptionMsg {
    public VehicleAnprMessage() {
    }

    @Override
    public SUBSCRIPTION_MSG_TYPE getMsgType() {
        return SUBSCRIPTION_MSG_TYPE.ANPR;
    }

    @Override
    public Resource getResource() {
        return (Resource)super.getLogicalResource();
    }

    @Override
    public String getTitle() {
        return ApplicationHolder.getApplication().getString(R.string.os_hcm_LicensePlateRecognition);
    }

    @Override
    public String getContent() {
        return this.getLogicalResource().getName() + " " + ApplicationHolder.getApplication().getString(R.string.os_hcm_Recognizes) + " " + this.getVehicle().getPlateNumber();
    }

    @Override
    public String getTime() {
        XCTime passTime = super.getVehicleLog().getPassTime();
        return TimeZoneFormat.formatRequestTime(passTime.timeStamp, passTime.timeOffset, REQUEST_TIME_TYPE.DEVICE.getValue());
    }

    @Override
    public VehicleInfo getVehicle() {
        return (VehicleInfo)super.getVehicleLog();
    }

    @Override
    public String getPlateNumber() {
        return super.getVehicleLog().getPlateLicense();
    }

    @Override
    public Resource getResource2() {
        return (Resource)super.getLogicalResource();
    }
}
