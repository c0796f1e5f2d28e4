package hik.business.os.alarmlog.alarm.view.interfaces;

import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceMatch;

/**
 * Requests the view of the person panel hands to its controller.
 */
public interface IAlarmPersonControl {

    void requestPersonImage(PersonInfo personInfo);

    void requestPersonDetail(FaceMatch alarm);

    void onDestroy();

}
