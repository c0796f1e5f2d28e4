package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;

/**
 * 选择码流
 */
public interface StreamSelectContract {
    /**
     * 展示
     */
    interface View2 extends MvpView<Presenter> {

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

    /**
     * Receives the resource the user picked in the stream view.
     */
    interface Presenter extends BaseModel {

        void onMarkClick(VehicleSubscriptionMsg msg);
    }
}
