package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;

/**
 * Arming panel view and its presenter.
 */
public interface ControlContract {

    interface ControlPresenter extends BaseModel {

        /**
         * start and stop bound the presenter's active period and should be called as a pair.
         */
        void start();

        void stop();
    }

    /**
     * Declares setPresenter itself because it does not extend MvpView.
     */
    interface ControlView {

        void showArming(ArmingResource armingResource);

        /**
         * When scrollToCurrentTime is true the panel also scrolls to the present time.
         */
        void showArming(ArmingResource armingResource, boolean scrollToCurrentTime);

        void hidePanel();

        void setPresenter(ControlPresenter presenter);

        void setEnabled(boolean enabled);

        void clear();
    }
}
