package hik.business.os.HikcentralMobile.map.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.DeviceInfo;

/**
 * Contract for hot zone details. loadEmap opens the map that the hot zone links to.
 */
public interface HotZoneDetailContract {

    interface IView extends MvpView<IControl> {
        void updateHotZoneDetail(DeviceInfo deviceInfo);

        void onScreenOrientationChanged(boolean isNotch);
    }

    interface IControl extends BaseModel {

        void loadEmap();

        void close();
    }

}
