package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;

/**
 * 回放控制
 */
public interface PlaybackContract {
    /**
     * 回放控制
     */
    interface View2 {

        void setRadarPresenter(Presenter presenter);

        void setRadarVisible(boolean show);

        void showArmingStatus(ArmingResource resource);

        void showArmingResult(ArmingResource resource, boolean isMandatoryArming);

        void showMandatoryArmingDialog();

        void showNoPermission();
    }

    /**
     * 回放控制
     */
    interface Presenter extends BaseModel {

        void switchArming();

        /**
         * Arms even when the radar reports zones that would trigger at once.
         */
        void mandatoryArming();
    }
}
