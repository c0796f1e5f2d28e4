package hik.common.os.hcmalarmdevicebusiness;

import hik.common.os.hcmalarmdevicebusiness.domain.OSADAlarmInputEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarTrailMsgEntity;
import hik.common.os.hcmalarmdevicebusiness.params.OSADCoordinate;
import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarListResult;
import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarTrail;
import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * Builds alarm-device model objects for the base business layer's type codes.
 */
public class OSADModelFactory implements OSBModelFactory.IOSBFactoryDelegate{

    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int type) {

        // Only logical resource types 1 (alarm input) and 4 (radar) are handled. Any other type
        // returns null, so callers must check for it.
        if (type == 1) {
            // 创建报警输入的逻辑资源实体
            return createOSADAlarmInputEntity();
        }else if(type == 4){
            // 创建雷达的逻辑资源实体
            return createOSADRadarEntity();
        }

        return null;
    }

    @Override
    public IOSBMessageEntity createMessageEntity(int type) {

        IOSBMessageEntity messageEntity = null;
        // 消息类型 5 返回 OSADRadarTrailMsgEntity 对象
        if(type == 5) {
            //雷达轨迹
            messageEntity = createOSADRadarTrailMsgEntity();
        }
        return messageEntity;
    }

    public OSADCoordinate createOSADCoordinate(){
        return new OSADCoordinate();
    }

    public OSADRadarEntity createOSADRadarEntity(){
        return new OSADRadarEntity();
    }

    public OSADRadarListResult createOSADRadarListResult(){
        return new OSADRadarListResult();
    }

    public OSADRadarTrail createOSADRadarTrail(){
        return new OSADRadarTrail();
    }

    public OSADRadarTrailMsgEntity createOSADRadarTrailMsgEntity() {
        return new OSADRadarTrailMsgEntity();
    }

    public OSADAlarmInputEntity createOSADAlarmInputEntity() {
        return new OSADAlarmInputEntity();
    }
}
