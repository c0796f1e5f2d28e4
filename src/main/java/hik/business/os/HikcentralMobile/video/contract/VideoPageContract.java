package hik.business.os.HikcentralMobile.video.contract;

import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.video.view.TagToolbarView;

/**
 * 视频页面
 */
public interface VideoPageContract {
    /**
     * 视频页面
     */
    interface View2 extends MvpView<Presenter> {


        /**
         * Each getter returns the sub-view the page presenter drives. The method name and its
         * return type do not always match, so go by the declared type.
         */
        DoorRecordContract.View2 getPlaybackView();

        /**
         * 标签
         */
        TagToolbarView getPreviewView();

        /**
         * The declared return type is CaptureContract2.CaptureView, even though the name says
         * time.
         */
        CaptureContract2.CaptureView getTimeContract();

        /**
         * 获取标签
         */
        TagInputContract.View2 getTagContract();

        SnapshotContract.SnapshotView getPlayerContract();

        /**
         * getAudioContract and getSeekContract both return PtzContract.View2.
         */
        PtzContract.View2 getAudioContract();

        CalendarContract.CalendarView2 getDoorContract();

        PlaybackContract2.PlaybackView getCaptureContract();

        TimebarContract.TimebarView getStreamContract();

        PlayFunctionContract.View2 getFunctionContract();

        /**
         * 获取模式
         */
        PlayModeContract.View2 getModeContract();

        /**
         * 获取云台
         */
        PtzContract.View2 getSeekContract();

        /**
         * 获取图像
         */
        PictureContract.View2 getZoomContract();

        /**
         * 获取窗口
         */
        ViewGroup[] getWindowViews();

        /**
         * 获取视图
         */
        VideoContainerContract.View2 getPtzContract();

        /**
         * Returns the window group that holds the play windows.
         */
        WindowGroupContract.View2 getWindowContract();

        ToolbarContract.ToolbarView getPlaybackContract();
    }

    /**
     * 视频页面
     */
    interface Presenter extends BaseModel {

    }
}
