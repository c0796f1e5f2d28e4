package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;

/**
 * 选择码流
 */
public interface StreamSelectContract {
    /**
     * 展示
     */
    interface View2 extends AnprPanelContract.View2 {
    }

    /**
     * Receives the resource the user picked in the stream view.
     */
    interface Presenter extends BaseModel {

        void onMarkClick(VehicleSubscriptionMsg msg);
    }
}
