package hik.business.os.HikcentralMobile.messagelist.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIBE_EVENT_MAIN_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.List;

/**
 * SubscriptionContract, used as the interface contract for showing subscription information.
 */
public interface SubscriptionContract {

    /**
     * Checked and unchecked resources are passed as separate lists for the same message type.
     */
    interface View {
        void showSubscription(SUBSCRIPTION_MSG_TYPE msgType,
                              List<Resource> checkedResources,
                              List<Resource> uncheckedResources,
                              List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes);
    }

    interface Presenter extends BaseModel {
        void loadSubscriptionSettings();

        /**
         * getResources gives the resources selected in the current filter; getOtherResources gives
         * the ones filtered out.
         */
        List<Resource> getResources(SUBSCRIPTION_MSG_TYPE msgType);

        List<Resource> getOtherResources(SUBSCRIPTION_MSG_TYPE msgType);
    }
}
