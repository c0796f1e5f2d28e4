package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;

import java.util.List;

/**
 * 播放视图
 */
public interface PlayViewContract {
    /**
     * 播放视图
     */
    interface View2 extends MvpView<Presenter> {
        /**
         * 播放视图
         */
        List<SurfaceView> getSurfaces();

        /**
         * Returns the window's position as an int array.
         */
        int[] getPosition();

        /**
         * 是否全屏
         */
        boolean isFullScreen();

        /**
         * Sub-views attached to this play window.
         */
        StreamSelectContract.View2 getStreamContract();

        PlaybackContract.View2 getPlaybackContract();

        /**
         * 窗口索引
         */
        int getWindowIndex();

        /**
         * 流
         */
        int getStreamType();

        /**
         * 播放器
         */
        boolean isPlaying();

        /**
         * 播放
         */
        void showPlaying();

        /**
         * Binds the resource this window shows.
         */
        void setResource(Resource resource);

        /**
         * 暂停
         */
        boolean isPaused();

        /**
         * 暂停
         */
        void setPaused(boolean paused);

        /**
         * 静音
         */
        void setSoundOn(boolean enabled);

        /**
         * 静音
         */
        void setAudioEnabled(boolean muted);

        /**
         * 流畅
         */
        void setSmoothing(boolean smooth);

        /**
         * 是否去鱼眼
         */
        void setFisheyeCorrection(boolean enabled);

        /**
         * The text setters only update what is displayed. They do not change playback.
         */
        void setTitle(String title);

        void setSubtitle(String subTitle);

        /**
         * The view has its own setObservable, which is separate from the presenter's method of the
         * same name.
         */
        void setObservable(boolean observable);

        void setStatusText(String text);

        void setErrorMessage(String text);

        void setInfoText(String text);

        /**
         * 是否是录像
         */
        void setRecording(boolean recording);

        /**
         * 是否是录制
         */
        void setMutedView(boolean mutedView);

        /**
         * 播放画面
         */
        void saveSnapshot(SubscriptionMessage message, Bitmap bitmap);

        /**
         * 播放布局
         */
        int getPlayMode();

        /**
         * 全屏
         */
        void onFullScreenChanged(boolean fullScreen, boolean mirror);

        /**
         * 是否锁屏
         */
        void setLocked(boolean locked);

        /**
         * 重新播放
         */
        void resetView();

        /**
         * 是否可见
         */
        void setControlsVisible(boolean visible, boolean landscape);

        /**
         * Show message.
         *
         * @param messageId Message id
         */
        @Override
        void showToast(int messageId);

        /**
         * 门禁
         */
        DoorControlContract.View2 getDoorContract();

        /**
         * 设置显示
         */
        void setSurface(SurfaceView visible);

        /**
         * 获取捕获
         */
        CaptureContract.View2 getCaptureContract();
    }

    /**
     * 播放视图
     */
    interface Presenter extends BaseModel {
        /**
         * 区域
         */
        void setRegion(int x, int y, int width, int height);

        /**
         * 预览
         */
        void setViewport(float top, float left, float right, float bottom);

        /**
         * 旋转
         */
        void rotateTo(float pitch, float yaw, float speed);

        /**
         * 移动
         */
        void moveTo(float direction, float angle);

        /**
         * 缩放
         */
        void setZoom(float factor);

        /**
         * 播放
         */
        void play();

        /**
         * Mirrors the view's setObservable flag on the presenter side.
         */
        void setObservable(boolean observable);

        /**
         * 展示消息
         */
        void showMessageDetail(Context context, SubscriptionMessage message);

        /**
         * 刷新状态
         */
        void refreshAlarmState();
    }
}
