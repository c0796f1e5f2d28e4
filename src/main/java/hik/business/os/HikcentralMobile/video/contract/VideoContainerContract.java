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
        /**
         * 获取视图
         */
        ControlContract.ControlView getControlView();

        /**
         * 获取视图
         */
        ConfigContract.ConfigView getConfigView();

        /**
         * 获取视图
         */
        DoorContract.DoorView getDoorView();

        /**
         * 获取视图
         */
        RecordContract.RecordView getRecordView();

        /**
         * The function and mode views are returned here so the container presenter can drive them
         * directly.
         */
        PlayFunctionContract.View2 getPlayFunctionView();

        /**
         * 设置加载
         */
        void setLoading(boolean loading);

        /**
         * Returns the play-mode view held by this container.
         */
        PlayModeContract.View2 getPlayModeView();
    }

    /**
     * 视频容器
     */
    interface Presenter extends BaseModel {

    }
}
