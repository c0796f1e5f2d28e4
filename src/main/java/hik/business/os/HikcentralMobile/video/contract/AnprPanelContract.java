package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;

/**
 * 车牌识别面板: the vehicle message list shown over a play window.
 */
public interface AnprPanelContract {

    interface View2 extends MvpView<StreamSelectContract.Presenter> {

        void setVisible(boolean visible);

        /**
         * Full layout shows the whole list; compact layout shows only the newest message.
         */
        void setFullscreen(boolean show);

        void setCompactMode(boolean show);

        void setItem(VehicleSubscriptionMsg msg);

        /**
         * Redraws the given message after its mark changed.
         */
        void removeItem(VehicleSubscriptionMsg msg);

        int getSelectedIndex();
    }
}
