package hik.business.os.HikcentralMobile.video.control;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.StorageUtil;
import hik.business.os.HikcentralMobile.video.business.observable.MediaObservable;
import hik.business.os.HikcentralMobile.video.business.observable.param.MediaEvent;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.common.hi.core.function.media.item.MediaItem;
import hik.common.hi.core.function.media.manager.MediaManager;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

/**
 * @类描述 播放窗口的录像与抓图控制 <p>
 */
public class RecordController {

    private PlayWindowPresenter view;
    private OSVPlayer player;
    private Handler handler = new Handler();
    private MediaItem mediaFile;

    public RecordController(PlayWindowPresenter view, OSVPlayer player) {
        this.view = view;
        this.player = player;
    }

    /**
     * A media item is created first so its paths exist for the caller. The method always returns
     * true.
     */
    private boolean takeSnapshot(OSVPlayer player, PlayWindowPresenter view) {
        mediaFile = MediaManager.getInstance().captureVideo(null);
        // With hardware decoding below Lollipop, the snapshot is skipped but the item is still created.
        if (PlayControlState.isHardDecode() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        XCError error = new XCError();
        player.snapshot(mediaFile.getExtra(),error);
        return true;
    }

    private boolean canRecord() {
        if (view.getStatus() != WindowStatus.PLAYING) {
            // 不支持录像，因为未在播放
            return false;
        }
        if (view.getState().getCurrentResource() == null) {
            // 通道ID不对
            return false;
        }
        OSVCameraEntity cameraInfo = (OSVCameraEntity) view.getState().getPlayTarget();
        if (cameraInfo == null) {
            return false;
        }
        if (!cameraInfo.getPermission(3)) {
            view.showToastMessage(R.string.os_hcm_CannotRecord);
            return false;
        }
        if (!StorageUtil.isExternalStorageMounted()) {
            view.showToastMessage(R.string.os_hcm_ExternalStoragyDisable);
            return false;
        }
        // Needs at least 58720256 bytes (56 MiB) free before recording starts.
        if (StorageUtil.getAvailableExternalBytes() < 58720256L) {
            view.showToastMessage(R.string.os_hcm_SDCardNospace);
            return false;
        }
        return true;
    }

    private void setRecording() {
        view.setRecording(true);
    }

    /**
     * After release, captureSnapshot returns an empty string because view is null.
     */
    public void release() {
        player = null;
        view = null;
    }

    public void stopRecording() {
        if (!view.getState().isRecording()) {
            // 没在录像，停止个毛线
            return;
        }
        if (player != null) {
            player.stopRecord();
        }
        view.setRecording(false);
        // Bounds are the view position plus its size: (10,20) with 300x200 gives (10,20,310,220).
        int[] location = view.getViewLocation();
        int topLeftX = location[0];
        int topLeftY = location[1];
        int viewWidth = view.getViewWidth();
        int viewHeight = view.getViewHeight();
        Rect rect = new Rect(topLeftX, topLeftY, topLeftX + viewWidth, topLeftY + viewHeight);
        // The thumbnail comes from the item's extra path, which the snapshot writes, and the video
        // from its source.
        MediaEvent event = new MediaEvent(mediaFile.getExtra(), mediaFile.getSource(), MediaEvent.FileType.MP4);
        event.setBounds(rect);
        MediaObservable.getInstance().notifyMedia(event);
    }

    public void startRecording() {
        if (!canRecord()) {
            return;
        }
        // The recording flag is set only if the player accepted the start.
        if (player.startRecord()) {
            setRecording();
        }
    }

    public String captureSnapshot() {
        String path = null;
        // Returns an empty string when there is no view or no current resource.
        if (view == null || view.getState().getCurrentResource() == null) {
            return "";
        }
        if (takeSnapshot(player, view)) {
            XCError error = new XCError();
            path = mediaFile.getSource();
            if (error.getErrorCode() == 0) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRecording();
                    }
                });
            }
        }
        return path;
    }
}
