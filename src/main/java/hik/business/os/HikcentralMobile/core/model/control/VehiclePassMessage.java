package hik.business.os.HikcentralMobile.core.model.control;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.R;
import hik.business.os.HikcentralMobile.core.business.image.RequestImageQueue;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleAlarmInfo;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageUVSS;
import hik.common.os.xcfoundation.XCTime;

/**
 * Under-vehicle inspection message; its text methods build display strings from the vehicle log.
 */
public class VehiclePassMessage extends OSUVehicleMessageUVSS implements AlarmSubscriptionMsg {
    private static RequestImageQueue queue = new RequestImageQueue();
    private Bitmap plateImage = null, panoramaImage = null, vehicleImage = null;

    @Override
    public SUBSCRIPTION_MSG_TYPE getMsgType() {
        return SUBSCRIPTION_MSG_TYPE.UVSS;
    }

    @Override
    public Resource getResource() {
        return (Resource) super.getLogicalResource();
    }

    @Override
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getAlarmVehicle().getResource().getName());
        sb.append(" ").append(HiFrameworkApplication.getInstance().getString(R.string.os_hcm_Recognizes));
        sb.append(" " + this.getPlateNumber());
        return sb.toString();
    }

    @Override
    public String getTime() {
        // Formats pass time using the device's own offset, not the phone's zone.
        XCTime vehicleTime = super.getVehicleLog().getPassTime();
        String time = TimeZoneFormat.formatRequestTime(vehicleTime.timeStamp, vehicleTime.timeOffset, REQUEST_TIME_TYPE.DEVICE.getValue());
        return time;
    }

    @Override
    public String getTitle() {
        String title = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_LicensePlateRecognition);
        return title;
    }

    @Override
    public String getPlateNumber() {
        return super.getVehicleLog().getPlateLicense();
    }

    @Override
    public VehicleAlarmInfo getAlarmVehicle() {
        return (VehicleAlarmInfo) super.getVehicleLog();
    }

    @Override
    public Resource getResource3() {
        return (Resource) super.getVehicleLog().getLogicalResource();
    }
}
