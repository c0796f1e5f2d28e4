package hik.business.os.HikcentralMobile.map.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaInfo;

/**
 * Contract for site details.
 */
public interface SiteDetailContract {

    interface IView extends MvpView<IControl> {
        void updateSiteDetail(AreaInfo siteResource);

        void onScreenOrientationChanged(boolean isNotch);
    }

    interface IControl extends BaseModel {

        void goHistoryAlarm();

        /**
         * Switches the active site to the one shown.
         */
        void changeSite();

        void close();

    }

}
