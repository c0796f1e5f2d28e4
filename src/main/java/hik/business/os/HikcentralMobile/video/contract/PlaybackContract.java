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
        /**
         * 设置资源
         */
        void setResource(ArmingResource resource);

        /**
         * 设置资源
         */
        void setResource(ArmingResource resource, boolean clickedBroadcast);

        /**
         * 展示
         */
        void onPlaybackStarted();

        /**
         * 展示
         */
        void onPlaybackStopped();

        /**
         * 设置展示
         */
        void setPresenter(Presenter presenter);

        /**
         * 设置加载
         */
        void setLoading(boolean loading);
    }

    /**
     * 回放控制
     */
    interface Presenter extends BaseModel {
        /**
         * 开始
         */
        void startPlayback();


        /**
         * 停止
         */
        void stopPlayback();
    }
}
