/*
 * Supplies the vehicle library with this module's model classes. Each OSUModelFactory hook is
 * overridden to return a new instance of a local subtype of the requested entity. This covers
 * vehicle type, colour, brand and group lookups, ANPR logs and messages, and under-vehicle check
 * units and their records. Every call creates a fresh object and the factory keeps no state, so
 * which class each hook returns is the only contract here.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.CarCheckRecord;
import hik.business.os.HikcentralMobile.core.model.control.UvssCarCheckUnit;
import hik.business.os.HikcentralMobile.core.model.control.VehicleAnprMessage;
import hik.business.os.HikcentralMobile.core.model.control.VehicleBrand;
import hik.business.os.HikcentralMobile.core.model.control.VehicleColor;
import hik.business.os.HikcentralMobile.core.model.control.VehicleGroup;
import hik.business.os.HikcentralMobile.core.model.control.VehiclePassMessage;
import hik.business.os.HikcentralMobile.core.model.control.VehiclePassRecord;
import hik.business.os.HikcentralMobile.core.model.control.VehicleTypeItem;
import hik.common.os.hcmvehiclebusiness.OSUModelFactory;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleGroupEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogANPR;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogCarCheckUnit;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageANPR;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageUVSS;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;

/**
 * 车辆业务模型工厂: 车辆记录、车辆消息、车底检测单元等对象为本模块的control类
 */
public class VehicleBusinessDelegate extends OSUModelFactory {

    @Override
    public OSUVehicleTypeEntity createVehicleTypeEntity() {
        return new VehicleTypeItem();
    }

    @Override
    public OSUVehicleColorEntity createVehicleColorEntity() {
        return new VehicleColor();
    }

    @Override
    public OSUVehicleBrandEntity createVehicleBrandEntity() {
        return new VehicleBrand();
    }

    @Override
    public OSUVehicleGroupEntity createVehicleGroupEntity() {
        return new VehicleGroup();
    }

    /**
     * ANPR log entries come back as VehiclePassRecord and ANPR messages as VehicleAnprMessage.
     * Code that casts results from these hooks relies on exactly these classes.
     */
    @Override
    public OSUVehicleLogANPR createVehicleLogANPR() {
        return new VehiclePassRecord();
    }

    @Override
    public OSUVehicleMessageANPR createVehicleMsgANPR() {
        return new VehicleAnprMessage();
    }

    /**
     * The under-vehicle log and message hooks return CarCheckRecord and VehiclePassMessage. The
     * check-unit hook below returns UvssCarCheckUnit. Casts elsewhere must match these pairings.
     */
    @Override
    public OSUVehicleLogCarCheckUnit createVehicleLogUVSS() {
        return new CarCheckRecord();
    }

    @Override
    public OSUVehicleMessageUVSS createVehicleMsgUVSS() {
        return new VehiclePassMessage();
    }

    @Override
    public OSUCarCheckUnitEntity createUVSSEntity() {
        return new UvssCarCheckUnit();
    }
}
