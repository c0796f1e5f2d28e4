/*
 * Extends the alarm device library's model factory so radar and alarm input entities are created
 * as this module's control classes, with a new object on each call.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.AlarmInputItem;
import hik.business.os.HikcentralMobile.core.model.control.RadarResource;
import hik.common.os.hcmalarmdevicebusiness.OSADModelFactory;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADAlarmInputEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;

/**
 * 报警设备业务模型工厂: 报警输入、雷达对象为本模块的control类
 */
public class AlarmDeviceBusinessDelegate extends OSADModelFactory {

    @Override
    public OSADRadarEntity createOSADRadarEntity() {
        // The radar entity is created as RadarResource.
        return new RadarResource();
    }

    @Override
    public OSADAlarmInputEntity createOSADAlarmInputEntity() {
        return new AlarmInputItem();
    }
}
