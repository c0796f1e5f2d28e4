package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * 视频容器
 */
public interface VideoContainerContract {
    /**
     * 视频容器
     */
    interface View2 extends MvpView<Presenter> {

        void setVisible(boolean visible);

        PlayModeContract.View2 getPlayControl();

        PlayFunctionContract.View2 getTopTool();

        RecordContract.RecordView getAnprView();

        DoorContract.DoorView getDoorView();

        ConfigContract.ConfigView getFaceView();

        ControlContract.ControlView getRadarView();
    }

    /**
     * 视频容器
     */
    interface Presenter extends BaseModel {

    }
}
