package hik.business.os.HikcentralMobile.video.control;

import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.StorageUtil;
import hik.business.os.HikcentralMobile.core.util.ThreadUtils;
import hik.business.os.HikcentralMobile.video.business.observable.MediaObservable;
import hik.business.os.HikcentralMobile.video.business.observable.param.MediaEvent;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.common.hi.core.function.media.manager.MediaManager;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

import java.io.File;
import java.io.IOException;

/**
 * Takes a JPEG snapshot of one play window on a background thread, then publishes it as a media
 * event and plays a shutter sound.
 */
public class SnapshotControl
{
    private OSVPlayer osvPlayer;
    private MediaPlayer shutterPlayer;
    private PlayWindowPresenter window;

    public SnapshotControl(PlayWindowPresenter window, OSVPlayer osvPlayer)
    {
        this.window = window;
        this.osvPlayer = osvPlayer;
    }

    /**
     * The event bounds are the window's on-screen rectangle, built from the position array plus
     * width and height; for example, a position of (0, 100) with a 720x405 view gives Rect(0, 100,
     * 720, 505).
     */
    private void onSnapshotSaved(String path)
    {
        int[] location = this.window.getViewLocation();
        int width = this.window.getViewWidth();
        int height = this.window.getViewHeight();
        Rect bounds = new Rect(location[0], location[1], width + location[0], height + location[1]);
        MediaEvent event = new MediaEvent(path, path, MediaEvent.FileType.JPEG);
        event.setBounds(bounds);
        MediaObservable.getInstance().notifyMedia(event);
        playShutterSound();
    }

    /**
     * Returns false, after showing at most one toast, unless the window is playing or paused and
     * external storage is mounted with enough room.
     */
    private boolean checkSnapshotAllowed()
    {
        WindowStatus status = this.window.getStatus();
        if ((this.window == null) || ((WindowStatus.PLAYING != status) && (WindowStatus.PAUSE != status))) {
            return false;
        }
        PlayWindowPresenter target;
        int messageId;
        if ((PlayControlState.isHardDecode()) && (Build.VERSION.SDK_INT < 21) && (!isLollipopOrLater()))
        {
            target = this.window;
            messageId = R.string.os_hcm_NotSupportEnlarge;
        }
        else if (StorageUtil.isExternalStorageMounted())
        {
            // at least 56 MB of free external storage is required
            long availableBytes = StorageUtil.getAvailableExternalBytes();
            if (availableBytes >= 58720256L) {
                return true;
            }
            target = this.window;
            messageId = R.string.os_hcm_SDCardNospace;
        }
        else
        {
            target = this.window;
            messageId = R.string.os_hcm_ExternalStoragyDisable;
        }
        target.showToastMessage(messageId);
        return false;
    }

    /**
     * One MediaPlayer is reused across snapshots; reset must run before setDataSource, or the
     * second snapshot would throw IllegalStateException.
     */
    private void playShutterSound()
    {
        try
        {
            if (this.shutterPlayer == null) {
                this.shutterPlayer = new MediaPlayer();
            }
            this.shutterPlayer.reset();
            AssetFileDescriptor descriptor = HiFrameworkApplication.getInstance().getResources().openRawResourceFd(R.raw.paizhao);
            this.shutterPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor can be closed once setDataSource has returned, before prepare.
            descriptor.close();
            this.shutterPlayer.prepare();
            this.shutterPlayer.start();
        }
        catch (IllegalStateException|IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The shutter player is released but left non-null, so playShutterSound after release would
     * reuse a released player.
     */
    public void release()
    {
        if (this.shutterPlayer != null) {
            this.shutterPlayer.release();
        }
    }

    public void snapshot()
    {
        if (!checkSnapshotAllowed()) {
            return;
        }
        // Capture runs off the UI thread; the result is delivered in onPostExecute.
        ThreadUtils.execute(4, new SnapshotTask());
    }

    private class SnapshotTask extends ThreadUtils.Task
    {
        private String snapshotPath;

        @Override
        public void onPostExecute(Object result)
        {
            onSnapshotComplete((Boolean) result);
        }

        @Override
        public Object doInBackground()
        {
            return captureSnapshot();
        }

        /**
         * A snapshot counts as saved only when the player reported success and the file exists and
         * is not empty.
         */
        public void onSnapshotComplete(Boolean complete)
        {
            if (Boolean.TRUE.equals(complete))
            {
                File file = new File(snapshotPath);
                if ((file.exists()) && (file.length() > 0L)) {
                    SnapshotControl.this.onSnapshotSaved(snapshotPath);
                }
            }
        }

        /**
         * The path comes from MediaManager; an empty or null path fails without calling the
         * player.
         */
        public Boolean captureSnapshot()
        {
            snapshotPath = MediaManager.getInstance().captureJpegPicture().getSource();
            if ((this.snapshotPath != null) && (this.snapshotPath.length() != 0))
            {
                XCError error = new XCError();
                // Electric-zoom snapshots are used only without hardware decoding and when electric zoom is on
                // for the window.
                if ((!PlayControlState.isHardDecode()) && (SnapshotControl.this.window.getState().isElectricZoomOn())) {
                    SnapshotControl.this.osvPlayer.snapshotForElectricZoom(snapshotPath, error);
                } else {
                    SnapshotControl.this.osvPlayer.snapshot(snapshotPath, error);
                }
                // Success means the player left error code 0.
                return error.getErrorCode() == 0;
            }
            return false;
        }
    }

    private boolean isLollipopOrLater(){
        return 21 <= android.os.Build.VERSION.SDK_INT;
    }
}
