package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.play.PTZ;
import hik.business.os.HikcentralMobile.video.constant.PTZ_MODE;

/**
 * 云台控制
 */
public interface PtzContract {
    /**
     * PTZ control view.
     */
    interface View2 extends MvpView<Presenter> {

        /**
         * setVisible shows the portrait panel; setActionVisible slides the landscape one.
         */
        void setVisible(boolean visible);

        boolean isVisible();

        void setActionVisible(boolean visible);

        void setModeSelected(PTZ_MODE mode, boolean selected);
    }

    /**
     * Each call sends one PTZ command to the current window.
     */
    interface Presenter extends BaseModel {

        void move(PTZ.MOVE move);

        void iris(PTZ.IRIS iris);

        void focus(PTZ.FOCUS focus);

        void zoom(PTZ.ZOOM zoom);

        void gotoPreset(int presetIndex);

        void autoPatrol();

        void zoom3d();

        void close();
    }


    /**
     * The name the portrait and landscape PTZ panels implement.
     */
    interface PtzView extends View2 {
    }
}
