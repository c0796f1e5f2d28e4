package hik.business.os.HikcentralMobile.messagelist.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;

/**
 * MessageFilterContract, used as the interface contract for the message filter settings.
 */
public interface MessageFilterContract {

    interface View {
        void showFilter(boolean isDoorEnabled,
                        boolean isFacialEnabled,
                        boolean isAlarmEnabled,
                        boolean isCardSwipeEnabled);

        /**
         * isSucceeded is true only when every flag came back enabled.
         */
        void showFilterResult(boolean isSucceeded,
                              boolean isDoorEnabled,
                              boolean isFacialEnabled,
                              boolean isAlarmEnabled,
                              boolean isCardSwipeEnabled);

        boolean isActive();
    }

    interface Presenter extends BaseModel {
        /**
         * Filtering is offered only on servers newer than a fixed protocol version.
         */
        boolean isVersionSupported();

        void applyFilter(boolean isDoorEnabled,
                         boolean isFacialEnabled,
                         boolean isAlarmEnabled,
                         boolean isCardSwipeEnabled);
    }
}
