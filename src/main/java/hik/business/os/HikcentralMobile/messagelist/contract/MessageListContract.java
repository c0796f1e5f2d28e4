package hik.business.os.HikcentralMobile.messagelist.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIBE_EVENT_MAIN_TYPE;
import hik.business.os.HikcentralMobile.core.constant.SUBSCRIPTION_MSG_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;

import java.util.List;

/**
 * MessageListContract, used as the interface contract for showing message list.
 */
public interface MessageListContract {
    /**
     * Views must answer isActive so late asynchronous results can be ignored.
     */
    interface View {
        void showMessages(List<SubscriptionMessage> messages);

        void showError(String message);

        void addMessage(SubscriptionMessage message);

        void updateMessage(SubscriptionMessage message);

        boolean isActive();
    }

    interface Presenter extends BaseModel {
        void unsubscribe();

        /**
         * Flips the mark state of a message; the outcome comes back through updateMessage or
         * showError.
         */
        void toggleMark(SubscriptionMessage message);

        /**
         * Query messages.
         *
         * @param msgType message type
         * @param resources resources
         * @param eventTypes event types
         * @return messages queried
         */
        List<SubscriptionMessage> queryMessages(boolean stopWhenSucceeded,
                                                SUBSCRIPTION_MSG_TYPE msgType,
                                                List<Resource> resources,
                                                List<SUBSCRIBE_EVENT_MAIN_TYPE> eventTypes);
    }
}
