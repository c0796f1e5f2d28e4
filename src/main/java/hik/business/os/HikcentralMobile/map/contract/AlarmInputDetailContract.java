package hik.business.os.HikcentralMobile.map.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;

/**
 * Contract between the alarm input detail view and its controller.
 */
public interface AlarmInputDetailContract {

    interface IView extends MvpView<IControl> {
        /**
         * The view redraws the detail panel from this resource.
         */
        void updateAlarmInputDetail(ResourceRef ResourceRef);

        void onScreenOrientationChanged(boolean isNotch);
    }

    interface IControl extends BaseModel {

        void goHistoryAlarm();

        void close();
    }

}
