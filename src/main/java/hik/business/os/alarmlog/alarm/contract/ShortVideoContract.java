package hik.business.os.alarmlog.alarm.contract;

import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.ItemContainer;

/**
 * 快速录像的Contract（View,Presenter)
 *
 */
public interface ShortVideoContract {

    /**
     * View side of the short video screen; the presenter draws playback on the returned surface.
     */
    interface IView {
        SurfaceView getSurfaceView();

        void promptErrorInfo(String errorInfo);

        /**
         * Failed state is separate from stop so the view can show an error.
         */
        void setFailedState();

        /**
         * Set the maximum before calling updateProgress, so progress values fit that range.
         */
        void setMaxProgress(int maxProgress);

        void setStartFinishState(boolean isStartFinish);

        void setStartState();

        void setStopState();

        void updateProgress(int progress);
    }

    /**
     * Presenter side of the short video screen; destroy releases playback and download work.
     */
    interface IPresenter extends BaseModel {
        void destroy();

        /**
         * 下载文件
         * @param container 视频数据
         */
        void downloadFile(ItemContainer container);

        /**
         * 点击了快速录像界面上的取消按钮
         */
        void onCancel();

        /**
         * 开始播放视频
         * @param filePath 视频文件路径
         */
        void startPlay(String filePath);
    }
}
