package hik.common.os.alarmlog;

import hik.common.os.alarmlog.datatype.OSAlarmANPRInfo;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmQueueInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmSysServiceInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.datatype.OSAlarmUserLoginInfo;
import hik.common.os.alarmlog.datatype.OSAlarmVehicleInfo;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.alarmlog.entity.IOSAlarmUserDefinedEventRuleEntity;
import hik.common.os.alarmlog.entity.OSALAlarmLogFileEntity;
import hik.common.os.alarmlog.param.OSALUrlInfo;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.alarmlog.service.IOSAlarmUserDefinedEventRuleService;

//报警日志对象工厂实现
public class OSAlarmObjectFactory implements IOSAlarmObjectFactory {

    /**
     * Every method returns a new, unconfigured instance as a plain Object, so a mismatched type
     * here only surfaces where the result is cast.
     */
    @Override
    public Object createIOSAlarmLogEntity() {
        return new IOSAlarmLogEntity();
    }

    @Override
    public Object createIOSAlarmPictureEntity() {
        return new IOSAlarmPictureEntity();
    }

    @Override
    public Object createOSALAlarmLogFileEntity() {
        return new OSALAlarmLogFileEntity();
    }

    @Override
    public Object createIOSAlarmUserDefinedEventRuleEntity() {
        return new IOSAlarmUserDefinedEventRuleEntity();
    }

    @Override
    public Object createOSALUrlInfo() { return new OSALUrlInfo(); }

    /**
     * The capital C matches the interface declaration, so renaming it here alone breaks the
     * override.
     */
    @Override
    public Object CreateOSAlarmVehicleInfo() {
        return new OSAlarmVehicleInfo();
    }

    @Override
    public Object createOSAlarmCategory() {
        return new OSAlarmCategory();
    }

    @Override
    public Object createOSAlarmPriority() {
        return new OSAlarmPriority();
    }

    @Override
    public Object createOSAlarmPersonInfo() {
        return new OSAlarmPersonInfo();
    }

    @Override
    public Object createOSAlarmSysServiceInfo() {
        return new OSAlarmSysServiceInfo();
    }

    @Override
    public Object createOSAlarmUserLoginInfo() {
        return new OSAlarmUserLoginInfo();
    }

    @Override
    public Object createOSAlarmQueueInfo() {
        return new OSAlarmQueueInfo();
    }

    /**
     * Returns the ANPR type, which is distinct from the vehicle-info type even though both carry a
     * plate number and country.
     */
    @Override
    public Object createOSAlarmANPRInfo() { return new OSAlarmANPRInfo(); }

    @Override
    public Object createOSAlarmResourceGroupInfo() {
        return new OSAlarmResourceGroupInfo();
    }

    /**
     * The VCA slot deliberately yields the behaviour-VCA type; the interface method name alone
     * does not reveal this.
     */
    @Override
    public Object createOSAlarmVCAInfo() {
        return new OSAlarmBehaviorVCAInfo();
    }

    @Override
    public Object createOSAlarmTemperatureInfo() {
        return new OSAlarmTemperatureInfo();
    }

    /**
     * The list result pairs one page of entities with a hasMore flag that says whether a further
     * page exists.
     */
    @Override
    public Object createOSAlarmLogListResult() {
        return new OSAlarmLogListResult();
    }

    @Override
    public Object createOSAlarmUserDefinedEventRuleListResult() {
        return new OSAlarmUserDefinedEventRuleListResult();
    }

    /**
     * Service objects are created through this factory as well, so one set of instances per call
     * is built, with no caching.
     */
    @Override
    public Object createIOSAlarmLogService() {
        return new IOSAlarmLogService();
    }

    @Override
    public Object createIOSAlarmUserDefinedEventRuleService() {
        return new IOSAlarmUserDefinedEventRuleService();
    }
}
