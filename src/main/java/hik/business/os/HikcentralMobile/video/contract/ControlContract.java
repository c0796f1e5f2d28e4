package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;

/**
 * Arming panel view and its presenter.
 */
public interface ControlContract {

    interface ControlPresenter extends BaseModel {

        void switchArming();

        void mandatoryArming();
    }

    /**
     * Declares setPresenter itself because it does not extend MvpView.
     */
    interface ControlView {

        void setPresenter(ControlPresenter presenter);

        void setRadarVisible(boolean visible);

        void showArmingState(ArmingResource resource);

        void showArmingResult(ArmingResource resource, boolean result);

        void showArmingDialog();

        void showNoPermission();
    }
}
