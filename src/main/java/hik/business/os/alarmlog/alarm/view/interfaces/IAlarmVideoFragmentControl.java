package hik.business.os.alarmlog.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

/**
 * Controller for the alarm video fragment.
 */
public interface IAlarmVideoFragmentControl {

    void requestImage(Resource resource);
}
