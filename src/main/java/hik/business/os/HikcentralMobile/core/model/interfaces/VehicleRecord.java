package hik.business.os.HikcentralMobile.core.model.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;

/**
 * 描述：车辆记录定义。
 */

public interface VehicleRecord {
    /**
     * 获取格式化的过车时间。
     *
     * @return
     */
    String getPassTimeText();

    /**
     * 获取车牌号码。
     *
     * @return
     */
    String getPlateNumber();

    /**
     * 获取车牌所属国家/地区名称。
     *
     * @return
     */
    String getCountryName();

    /**
     * 获取车辆型号信息
     *
     * @return
     */
    VehicleModelInfo getVehicleModel();

    /**
     * 车辆颜色信息
     *
     * @return
     */
    VehicleTypeInfo getColor();

    /**
     * 车辆品牌信息
     *
     * @return
     */
    VehicleBrandInfo getBrand();

    /**
     * 车辆过车时间
     * @return
     */
    long getPassTimeStamp();

    /**
     * 车辆过车时间的时区偏移
     * @return
     */
    long getPassTimeOffset();
	
	/**
     * 获取车主联系方式。
     *
     * @return
     */
    String getContact();
    
    /**
     * 获取车辆标记状态。
     *
     * @return
     */
    boolean getMarkStatus();
    
    /**
     * 获取车主姓名。
     *
     * @return
     */
    String getOwnerName();

    /**
     * 车辆类型.
     *
     * @return
     */
    int getType();

    /**
     * 车辆在库方向
     * @return
     */
    int getVehicleDirection();

    /**
     * 是否存在车牌图
     * @return
     */
    boolean existPlatePicture();

    /**
     * 获取车辆或车牌图
     * @param imageType 图像类型
     * @return 图像
     */
    Bitmap getImage(CAMERA_IMAGE_TYPE imageType);

    /**
     * 获取车辆检测到的相机
     * @return 资源
     */
    Resource getResource();

    /** Country code of the plate. */
    int getCountry();

    OSUVehicleColorEntity getVehicleColor();
}
