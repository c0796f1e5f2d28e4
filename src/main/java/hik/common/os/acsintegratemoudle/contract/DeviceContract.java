package hik.common.os.acsintegratemoudle.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.List;

/**
 * Device list contract; the presenter is told which page direction to load.
 */
public interface DeviceContract {
    interface DeviceView extends MvpView<DevicePresenter> {
        void showDevices(List<Resource> resourceList);

        void showDevice(ControlResource device);

        /**
         * hasMore tells the list whether another page can be loaded.
         */
        void appendDevices(List<Resource> deviceList, boolean hasMore);

        void reload();
    }

    interface DevicePresenter extends BaseModel {
        void onPageChanged(PAGE_SERIAL levelPageSerial);
    }

}
