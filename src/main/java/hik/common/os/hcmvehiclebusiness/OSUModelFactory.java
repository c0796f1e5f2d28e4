package hik.common.os.hcmvehiclebusiness;

import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmvehiclebusiness.constant.OSUVehicleDeviceType;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleGroupEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogANPR;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogCarCheckUnit;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleLogParamEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageANPR;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleMessageUVSS;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.params.OSUCarCheckUnitListResult;
import hik.common.os.hcmvehiclebusiness.params.OSUMarkRule;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleBrandResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleColorResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleGroupEntityListResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleLogListResult;
import hik.common.os.hcmvehiclebusiness.params.OSUVehicleTypeResult;

/**
 * Creates vehicle model objects for the base layer and for the bridge used by native code.
 */
public class OSUModelFactory implements OSBModelFactory.IOSBFactoryDelegate
{
    /**
     * Maps a vehicle device type to a message object; types other than ANPR and UVSS get null.
     */
    @Override
    public IOSBMessageEntity createMessageEntity(int type)
    {
        IOSBMessageEntity message = null;
        switch (type)
        {
            case OSUVehicleDeviceType.ANPR:
            {
                message = createVehicleMsgANPR();
            }
            break;
            case OSUVehicleDeviceType.UVSS:
            {
                message = createVehicleMsgUVSS();
            }
            break;
        }

        return message;
    }

    public OSUVehicleTypeEntity createVehicleTypeEntity()
    {
        OSUVehicleTypeEntity entity = new OSUVehicleTypeEntity();

        return entity;
    }

    public OSUVehicleTypeResult createVehicleTypeListResult()
    {
        OSUVehicleTypeResult vehicleTypeListResult = new OSUVehicleTypeResult();

        return vehicleTypeListResult;
    }

    public OSUVehicleColorEntity createVehicleColorEntity()
    {
        OSUVehicleColorEntity vehicleColorEntity = new OSUVehicleColorEntity();

        return vehicleColorEntity;
    }

    public OSUVehicleColorResult createVehicleColorListResult()
    {
        OSUVehicleColorResult colorListResult = new OSUVehicleColorResult();

        return colorListResult;
    }

    public OSUVehicleBrandEntity createVehicleBrandEntity()
    {
        OSUVehicleBrandEntity brandEntity = new OSUVehicleBrandEntity();

        return brandEntity;
    }

    public OSUVehicleBrandResult createVehicleBrandListResult()
    {
        OSUVehicleBrandResult brandListResult = new OSUVehicleBrandResult();

        return brandListResult;
    }

    public OSUVehicleGroupEntity createVehicleGroupEntity()
    {
        OSUVehicleGroupEntity vehicleGroupEntity = new OSUVehicleGroupEntity();

        return vehicleGroupEntity;
    }

    public OSUVehicleGroupEntityListResult createVehicleGroupListResult()
    {
        OSUVehicleGroupEntityListResult vehicleGroupListResult = new OSUVehicleGroupEntityListResult();

        return vehicleGroupListResult;
    }

    public OSUVehicleEntity createVehicleEntity()
    {
        OSUVehicleEntity vehicleEntity = new OSUVehicleEntity();

        return vehicleEntity;
    }

    public OSUVehicleLogParamEntity createVehicleLogParamEntity()
    {
        OSUVehicleLogParamEntity vehicleLogParamEntity = new OSUVehicleLogParamEntity();
         return vehicleLogParamEntity;
    }

    public OSUVehicleLogListResult createVehicleLogListResult()
    {
        OSUVehicleLogListResult vehicleLogListResult = new OSUVehicleLogListResult();

        return vehicleLogListResult;
    }

    public OSUVehicleLogANPR createVehicleLogANPR()
    {
        OSUVehicleLogANPR vehicleLogANPR = new OSUVehicleLogANPR();

        return vehicleLogANPR;
    }

    public OSUVehicleMessageANPR createVehicleMsgANPR()
    {
        OSUVehicleMessageANPR vehicleMsgANPR = new OSUVehicleMessageANPR();

        return vehicleMsgANPR;
    }

    public OSUVehicleLogCarCheckUnit createVehicleLogUVSS()
    {
        OSUVehicleLogCarCheckUnit vehicleLogUVSS = new OSUVehicleLogCarCheckUnit();

        return vehicleLogUVSS;
    }

    public OSUVehicleMessageUVSS createVehicleMsgUVSS()
    {
        OSUVehicleMessageUVSS vehicleMsgUVSS = new OSUVehicleMessageUVSS();

        return vehicleMsgUVSS;
    }

    public OSUMarkRule createMarkRule()
    {
        OSUMarkRule markRule = new OSUMarkRule();

        return markRule;
    }

    /**
     * Only type 3 gives a resource (a UVSS car check unit); every other type returns null.
     */
    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int type)
    {
        IOSBLogicalResourceEntity resource = null;
        switch (type)
        {
            // logical resource type of a UVSS (car check unit)
            case 3:
            {
                resource = createUVSSEntity();
            }
            break;
        }

        return resource;
    }

    public OSUCarCheckUnitEntity createUVSSEntity()
    {
        OSUCarCheckUnitEntity entity = new OSUCarCheckUnitEntity();

        return entity;
    }

    public OSUCarCheckUnitListResult createUVSSListResult()
    {
        OSUCarCheckUnitListResult uvssListResult = new OSUCarCheckUnitListResult();

        return uvssListResult;
    }
}
