package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.SurfaceView;

import androidx.core.content.FileProvider;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.video.business.observable.StringPairObservable;
import hik.business.os.HikcentralMobile.video.business.observable.DelayedTrigger;
import hik.business.os.HikcentralMobile.video.business.observable.DelayedTrigger.TimeoutListener;
import hik.business.os.HikcentralMobile.video.business.observable.param.MediaPaths;
import hik.business.os.HikcentralMobile.video.contract.CaptureContract2.CapturePresenter;
import hik.business.os.HikcentralMobile.video.contract.CaptureContract2.CaptureView;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvideobusiness.player.IOSVFilePlayerCallback;
import hik.common.os.hcmvideobusiness.player.OSVFilePlayer;
import hik.common.os.xcfoundation.XCError;

import java.io.File;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

/**
 * @类描述 录像详情presenter<p>
 */

public class RecordBrowsePresenter extends BasePresenter implements CapturePresenter, TimeoutListener,IOSVFilePlayerCallback, Observer {
    private CaptureView view;
    private Navigable navigator;
    private PLAY_STATUS playStatus = PLAY_STATUS.STOPPED;
    private OSVFilePlayer player;
    private DelayedTrigger timer;
    private ProgressTask progressTask;
    private MediaPaths mediaPaths;

    public RecordBrowsePresenter(Navigable navigable, CaptureView captureView) {
        // Ten-second limit for a start. displayCallBack cancels it once frames appear.
        timer = new DelayedTrigger(10000L, this);
        navigator = navigable;
        view = captureView;
        view.setPresenter(this);
        // The multi-window layout is applied now if play control is already set up. Later changes
        // go through updateLayout.
        if (PlayControlState.isLandscape()) {
            updateLayout();
        }
        registerObserver();
    }

    /**
     * 显示录像回放面板
     *
     * @param paths
     */
    private void startPlayback(MediaPaths paths) {
        // Paths must be stored before setViewVisible, which decodes the thumbnail from them.
        mediaPaths = paths;
        setViewVisible(true);
    }

    private void setViewVisible(boolean visible) {
        view.setPlayerVisible(visible);
        // The player is created on first show and reused for every later recording.
        ensurePlayer();
        if (visible) {
            Bitmap bitmap = BitmapFactory.decodeFile(mediaPaths.thumbnailPath);
            view.showCover(bitmap);
        }
    }

    /**
     * 恢复播放
     */
    private void resumePlayback() {
        if (player == null) {
            return;
        }
        XCError xcError = new XCError();
        int posSec = player.getPlayedTime();
        // Resume rewinds five seconds, clamped at zero: played 12 seeks to 7, and played 3 seeks
        // to 0.
        int seconds = posSec <= 5 ? 0 : posSec - 5;
        player.seekToTime(seconds, xcError);
        player.resume(xcError);
    }

    private void ensurePlayer() {
        if (player == null) {
            SurfaceView surfaceView = view.getSurfaceView();
            player = new OSVFilePlayer(this, surfaceView, PlayControlState.isHardDecode(), AppPreferences.getInstance().isRenderPrivateDataOpening());
        }
    }

    private void startPlayer() {
        playStatus = PLAY_STATUS.STARTING;
        view.showPlayingSurface();
        // A failed start goes through stopPlayer, so the view and status return to stopped.
        if (!player.start(mediaPaths.filePath, "", new XCError())) {
            stopPlayer();
            return;
        }
        timer.start();
        // Progress polling runs until stopPlayer or didFinishPlay cancels it.
        progressTask = new ProgressTask();
        progressTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 停止播放
     */
    private void stopPlayer() {
        view.showCoverAndStart();
        timer.cancel();
        if (player != null) {
            // The player is only stopped once a start was attempted, so stopping twice does not
            // reach it.
            if (playStatus == PLAY_STATUS.PLAYING || playStatus == PLAY_STATUS.STARTING) {
                player.stop();
            }
        }
        playStatus = PLAY_STATUS.STOPPED;
        if (progressTask != null) {
            progressTask.cancel(true);
            progressTask = null;
        }
    }

    private void registerObserver() {
        StringPairObservable.getInstance().addObserver(this);
    }

    private void unregisterObserver() {
        StringPairObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onTimeout() {
        // The timeout only matters while the player is still starting.
        if (playStatus == PLAY_STATUS.STARTING) {
            stopPlayer();
        }
    }

    @Override
    public void onEmailClick() {
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The authority must match the FileProvider declared as the package name plus
        // ".fileprovider".
        Uri uri = FileProvider.getUriForFile(context, HiFrameworkApplication.getInstance().getPackageName() + ".fileprovider", new File(mediaPaths.filePath));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("video/*");
        Intent chooser = Intent.createChooser(intent, null);
        navigator.goForward(chooser);
    }

    @Override
    public void onStartClick() {
        startPlayer();
    }

    @Override
    public void onRootClick() {
        stopPlayer();
        setViewVisible(false);
    }

    /**
     * 回放结束
     *
     * @param player
     */
    @Override
    public void didFinishPlay(OSVFilePlayer player) {
        view.showCoverAndStart();
        if (progressTask != null) {
            progressTask.cancel(true);
            progressTask = null;
        }
    }

    @Override
    public void displayCallBack(OSVFilePlayer player) {
        // First frame shown: drop the start timeout, then show the total length.
        timer.cancel();
        view.setCoverVisible(true);
        view.setProgressMax(this.player.getFileTime());
    }

    /**
     * 向进度条显示当前进度
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Publishes every 200 ms. onProgressUpdate then reads the played time on the main
            // thread.
            while (!isCancelled()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignored) {
                }
                if (!isCancelled()) {
                    publishProgress();
                }
                else {
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            int curPos = player.getPlayedTime();
            view.setProgress(curPos);
        }
    }

    /**
     * 停止录像回放。
     */
    public boolean hidePanel() {
        // The player is stopped even if the panel was already hidden. The result tells the caller
        // whether the panel was showing.
        boolean result = view.isViewVisible();
        if (result) {
            view.setPlayerVisible(false);
        }
        stopPlayer();
        return result;
    }

    public void updateLayout() {
        boolean isLandscape = PlayControlState.isLandscape();
        view.setFullScreen(isLandscape);
    }

    @Override
    public void onDestroy() {
        stopPlayer();
        unregisterObserver();
    }

    /**
     * 暂停播放
     */
    @Override
    public void onPause() {
        if (player == null) {
            return;
        }
        XCError xcError = new XCError();
        player.pause(xcError);
    }

    /**
     * 恢复播放
     */
    @Override
    public void onResume() {
        // The same five-second rewind as resumePlayback keeps the progress bar in step with the
        // seek.
        int position = view.getProgress();
        if (position <= 5) {
            position = 0;
        }
        else {
            position = position - 5;
        }
        view.setProgress(position);
        resumePlayback();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof StringPairObservable) {
            // The arg is taken to be the MediaPaths that StringPairObservable sends.
            startPlayback((MediaPaths) arg);
        }
    }

    enum PLAY_STATUS {
        STARTING, // 正在开始播放
        PLAYING, // 已开始播放
        STOPPED // 已停止播放
    }
}
