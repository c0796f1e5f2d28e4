package hik.business.os.alarmlog.alarm.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.alarmlog.alarm.view.AlarmInformationViewModule;
import hik.business.os.alarmlog.common.business.actions.LogicResourceAction;
import hik.business.os.alarmlog.common.business.actions.base.InterActionTask;
import hik.business.os.alarmlog.common.business.model.enums.ZONE_TYPE;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hcmalarmdevicebusiness.constant.OSADDeviceType;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADAlarmInputEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads the logical resource behind an alarm and, for zone inputs, shows the zone type as the
 * defence type.
 */
public class AlarmInformationControl extends BasePresenter implements LogicResourceAction.onLogicResourceRequestListener {
    private AlarmInformationViewModule mModule;
    private IOSBLogicalResourceEntity mLogicalResourceEventSource;

    public AlarmInformationControl(AlarmInformationViewModule module) {
        mModule = module;
        module.setControl(this);
    }

    public void getDefendTypeData(AlarmEvent alarm) {
        // Clears the previous text first, so an alarm whose source does not qualify shows an empty
        // value instead of stale data.
        mModule.showDefendTypeData("");
        mLogicalResourceEventSource = ((IOSAlarmLogEntity) alarm).getLogicalResourceEventSource();
        // The source is saved in a field because the callback reads the same object once the
        // request has loaded it.
        InterActionTask interActionTask = new InterActionTask(new LogicResourceAction(mLogicalResourceEventSource, this));
        interActionTask.execute();
    }

    @Override
    public void onLogicResourceRequestFinished(XCError error) {
        // Errors are ignored on purpose here; the text stays empty.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError)) {
            if (mLogicalResourceEventSource instanceof OSADAlarmInputEntity) {
                // Only alarm-host inputs have a zone type to show; other types leave the text empty.
                if (((OSADAlarmInputEntity) mLogicalResourceEventSource).getDeviceType() == OSADDeviceType.ALARMINPUT_DEVICE_ALARMHOST) {
                    int zoneType = ((OSADAlarmInputEntity) mLogicalResourceEventSource).getZoneType();
                    mModule.showDefendTypeData(ZONE_TYPE.getDescription(zoneType));
                }
            }
        }
    }
}
