package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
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
    interface View2 {

        void setPresenter(BasePresenter presenter);

        void showToast(int messageId);

        List<SurfaceView> getSurfaceViews();

        void setCurrentSurfaceView(SurfaceView surfaceView);

        int getWindowSerial2();

        boolean isWindowVisible();

        void setWindowVisible(boolean visible);

        boolean isSubWindowSelected();

        void deselectWindow();

        int[] getRootLocation();

        int getRootMeasuredWidth();

        int getRootMeasuredHeight();

        /**
         * Layout of the window and its control bar for the orientation.
         */
        void updateWindowLayout(boolean isLandscapeOrientation, boolean selected);

        boolean isLeftWrapShown();

        /**
         * Overlays of the gestures and states the window is in.
         */
        void setLoadingVisible(boolean visible);

        void setTimeCounterVisible(boolean visible);

        void setPtz3DZoomVisible(boolean visible);

        void setFishEyeVisible(boolean visible);

        void setEnlargeGestureVisible(boolean visible);

        /**
         * Status texts: osd while loading, status once playing, failure and error with a refresh button.
         */
        void showOsdMessage(String osdText);

        void showStatusMessage(String statusText);

        void showFailureMessage(String osdText);

        void showErrorMessage(String errorText);

        void showTemporaryMessage(String msg);

        void clearWindow();

        void setResourceEmptyVisible(boolean visible);

        void setDoorTypeIcon(Resource resource);

        void setDoorSwitchState(boolean visible, boolean isSuccess);

        void setPersonInfo(SubscriptionMessage message, Bitmap bitmap);

        void updateDoorCaptureLayout(boolean isVisible);

        void updateDoorCaptureSize(boolean isPortrait);

        /**
         * Panels over the window for vehicles, doors, faces and radars.
         */
        StreamSelectContract.View2 getAnprPanel();

        DoorControlContract.View2 getDoorPanel();

        CaptureContract.View2 getFacePanel();

        PlaybackContract.View2 getRadarPanel();
    }

    /**
     * 播放视图
     */
    interface Presenter extends BaseModel {

        void refresh();

        void onScale(float scale);

        void onDrag(float dx, float dy);

        void onZoom(float x, float y, float scale);

        void onMove(float startX, float startY, float endX, float endY);

        void onZoomRegion(int startX, int startY, int endX, int endY);

        void onCaptureClick(Context context, SubscriptionMessage message);

        /**
         * A window became or stopped being the selected one, which the other parts follow.
         */
        void onWindowSelectedChanged(boolean selected);

        void switchDoor();
    }
}
