package hik.business.os.alarmlog.alarm;

import hik.business.os.HikcentralMobile.core.model.control.AlarmUserDefinedEventRuleItem;
import hik.business.os.HikcentralMobile.core.model.control.AlarmLog;
import hik.business.os.HikcentralMobile.core.model.control.AlarmAnprItem;
import hik.business.os.HikcentralMobile.core.model.control.AlarmLogFileItem;
import hik.business.os.HikcentralMobile.core.model.control.AlarmUrlItem;
import hik.business.os.HikcentralMobile.core.model.control.AlarmPersonItem;
import hik.business.os.HikcentralMobile.core.model.control.AlarmPictureItem;
import hik.business.os.HikcentralMobile.core.model.control.AlarmSysServiceItem;
import hik.business.os.HikcentralMobile.core.model.control.AlarmUserLoginItem;
import hik.common.os.alarmlog.IOSAlarmObjectFactory;
import hik.common.os.alarmlog.datatype.OSAlarmBehaviorVCAInfo;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmLogListResult;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.datatype.OSAlarmQueueInfo;
import hik.common.os.alarmlog.datatype.OSAlarmResourceGroupInfo;
import hik.common.os.alarmlog.datatype.OSAlarmTemperatureInfo;
import hik.common.os.alarmlog.datatype.OSAlarmUserDefinedEventRuleListResult;
import hik.common.os.alarmlog.datatype.OSAlarmVehicleInfo;
import hik.common.os.alarmlog.service.IOSAlarmLogService;
import hik.common.os.alarmlog.service.IOSAlarmUserDefinedEventRuleService;

/**
 * Supplies the alarm log module with concrete objects for each interface it asks for. Every method
 * returns a fresh instance typed as Object, so callers must cast to the expected type; a wrong
 * class here shows up only as a cast failure at the call site.
 */
public class AlarmFactoryImpl implements IOSAlarmObjectFactory {
	@Override
	public Object CreateOSAlarmVehicleInfo() {
		return new OSAlarmVehicleInfo();
	}

	/**
	 * Log entities, pictures, files, URLs, ANPR, persons, system services and user logins map to
	 * the app's own model items, while the other methods return the library's plain data types.
	 */
	@Override
	public Object createIOSAlarmLogEntity() {
		return new AlarmLog();
	}

	/**
	 * Services are created anew on each call, so no state is shared between callers through this
	 * factory.
	 */
	@Override
	public Object createIOSAlarmLogService() {
		return new IOSAlarmLogService();
	}

	@Override
	public Object createIOSAlarmPictureEntity() {
		return new AlarmPictureItem();
	}

	@Override
	public Object createIOSAlarmUserDefinedEventRuleEntity() {
		return new AlarmUserDefinedEventRuleItem();
	}

	@Override
	public Object createIOSAlarmUserDefinedEventRuleService() {
		return new IOSAlarmUserDefinedEventRuleService();
	}

	@Override
	public Object createOSALAlarmLogFileEntity() {
		return new AlarmLogFileItem();
	}

	@Override
	public Object createOSALUrlInfo() {
		return new AlarmUrlItem();
	}

	@Override
	public Object createOSAlarmANPRInfo() {
		return new AlarmAnprItem();
	}

	@Override
	public Object createOSAlarmCategory() {
		return new OSAlarmCategory();
	}

	@Override
	public Object createOSAlarmLogListResult() {
		return new OSAlarmLogListResult();
	}

	@Override
	public Object createOSAlarmPersonInfo() {
		return new AlarmPersonItem();
	}

	@Override
	public Object createOSAlarmPriority() {
		return new OSAlarmPriority();
	}

	@Override
	public Object createOSAlarmQueueInfo() {
		return new OSAlarmQueueInfo();
	}

	@Override
	public Object createOSAlarmResourceGroupInfo() {
		return new OSAlarmResourceGroupInfo();
	}

	@Override
	public Object createOSAlarmSysServiceInfo() {
		return new AlarmSysServiceItem();
	}

	@Override
	public Object createOSAlarmTemperatureInfo() {
		return new OSAlarmTemperatureInfo();
	}

	@Override
	public Object createOSAlarmUserDefinedEventRuleListResult() {
		return new OSAlarmUserDefinedEventRuleListResult();
	}

	@Override
	public Object createOSAlarmUserLoginInfo() {
		return new AlarmUserLoginItem();
	}

	@Override
	public Object createOSAlarmVCAInfo() {
		return new OSAlarmBehaviorVCAInfo();
	}
}
