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
         * Each getter returns the sub-view the page presenter drives.
         */
        DoorRecordContract.View2 getFloorListContract();

        /**
         * 标签
         */
        TagToolbarView getTagToolbarContract();

        CaptureContract2.CaptureView getRecordPlayContract();

        TagInputContract.View2 getCaptureBrowseContract();

        SnapshotContract.SnapshotView getDelayContract();

        PtzContract.View2 getLandscapePtzContract();

        CalendarContract.CalendarView2 getPlaybackDateContract();

        PlaybackContract2.PlaybackView getPlaybackSettingContract();

        TimebarContract.TimebarView getTimeContract();

        PlayFunctionContract.View2 getFunctionContract();

        PlayModeContract.View2 getModeContract();

        PtzContract.View2 getPtzContract();

        PictureContract.View2 getPlaylistContract();

        /**
         * The two containers of the custom event list, portrait first.
         */
        ViewGroup[] getCustomEventContainers();

        VideoContainerContract.View2 getWindowViews();

        WindowGroupContract.View2 getWindowContract();

        ToolbarContract.ToolbarView getTitleContract();
    }


    /**
     * 视频页面
     */
    interface Presenter extends BaseModel {

    }
}
