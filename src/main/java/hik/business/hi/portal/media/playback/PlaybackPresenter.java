package hik.business.hi.portal.media.playback;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.Toast;

import hik.business.hi.portal.R;
import hik.business.hi.portal.media.player.FilePlayerManager;
import hik.business.hi.portal.media.preview.PlayContract;
import hik.business.hi.portal.media.view.browse.MediaBrowseFragment;
import hik.common.hi.core.function.action.Action;
import hik.common.hi.core.function.action.ActionManager;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.io.IOException;

/**
 * @desc 回放功能的Presenter层
 */

public class PlaybackPresenter implements PlayContract.Player2 {
    private PlayContract.PlayView view;

    // 进度更新定时器
    private Handler handler;
    private ProgressTask progressTask;
    private FilePlayerManager filePlayer = FilePlayerManager.getInstance();
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    //播放开始时间设置
    private long startTime;
    private boolean paused = false;
    private boolean stopped = false;
    private boolean seeking = false;
    private boolean capturing = false;
    /**
     * Starts at 1, not 0, so the position/totalTime division in seek and release never divides by
     * zero before a file is loaded.
     */
    private int totalTime = 1;

    //播放任务队列
    private ActionManager taskQueue = new ActionManager();

    public PlaybackPresenter(MediaBrowseFragment view) {
        this.view = view;
        handler = new Handler();
    }

    /**
     * 启动录像文件回放
     *
     * @param recordFilePath 回放录像文件路径
     * @param surfaceViews   surface view数组
     */
    public boolean startPlayback(String recordFilePath, SurfaceView[] surfaceViews) {
        // Runs from the task queue through PlayCommand. The Toast and view calls assume this
        // happens on a thread with a Looper.
        boolean started = filePlayer.startPlay(recordFilePath, surfaceViews);
        Log.e("123", started + "");

        if (!started) {
            if (null != HiFrameworkApplication.getInstance().getCurrentActivity()) {
                Toast.makeText(HiFrameworkApplication.getInstance().getCurrentActivity(), HiFrameworkApplication.getInstance().getCurrentActivity().getResources().getString(R.string.hi_portal_kPlayFailed), Toast.LENGTH_SHORT).show();
            }
            view.setLoading(false);
            return false;
        }

        view.setLoading(true);
        view.showAudioOpen(true);
        totalTime = (int) filePlayer.getFileTime();
        view.onTimeChanged(filePlayer.getPlayedTime(), totalTime);
        view.onPlayStateChanged(filePlayer.getPlayState());
        // The progress poller starts only after a successful start. stopPlayback cancels it.
        progressTask = new ProgressTask(filePlayer.getPlayState());
        progressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return true;
    }

    @Override
    public void stop() {
        // Only a non-stopped player is stopped. release runs in both cases, after which the player
        // must be restarted.
        if (filePlayer.getPlayState() != 0) {
            stopPlayback();

            stopped = false;
        }
        if (filePlayer != null) {
            filePlayer.release();
        }
    }

    /**
     * 暂停状态下恢复播放，否则加入播放队列
     */
    @Override
    public void startPreview(String recordFilePath, SurfaceView[] surfaceViews) {
        paused = false;
        // A paused player resumes in the background. In any other state a fresh play command is
        // queued instead.
        if (2 == filePlayer.getPlayState()) {
            startResumeTask();
        } else {
            taskQueue.addAction(new PlayCommand(recordFilePath, surfaceViews));
        }
    }

    @Override
    public void registerPlayEndListener() {

        // This only registers the end-of-file listener. The callback comes on a
        // player thread, so the reset is posted to the UI handler.
        filePlayer.setListener(new FilePlayerManager.PlayEndListener() {
            @Override
            public void onFilePlayEnd() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.resetState();
                    }
                });
            }
        });
    }

    @Override
    public void rewind() {
        // Rewinds 5 time units, clamped at 0. For example, with a played time of 12 and a total of
        // 100, it seeks to ratio 0.07.
        int newTime = filePlayer.getPlayedTime();
        if (newTime > 5) {
            newTime = newTime - 5;
        } else {
            newTime = 0;
        }

        view.onTimeChanged(filePlayer.getPlayedTime(), totalTime);
        filePlayer.seekToRatio(newTime * 1.0 / totalTime);
        view.onPlayStateChanged(filePlayer.getPlayState());
    }

    @Override
    public void togglePause() {
        // Toggles the player: playing (1) pauses, and paused (2) resumes. When the player is
        // stopped, nothing happens.
        if (1
                == filePlayer.getPlayState()) {
            paused = true;
            pausePlayback();
        } else if (2
                == filePlayer.getPlayState()) {
            paused = false;
            startResumeTask();
        }
    }

    @Override
    public void seek(final int position) {
        // Seeking to or past the end stops playback. The seek thread below still runs afterwards
        // against a player that has already stopped.
        if (position >= this.totalTime) {
            stopPlayback();
            view.resetState();
        }
        // While seeking is true, progress updates are held back so the bar does not jump back to
        // the old position until the seek finishes.
        this.seeking = true;
        (new Thread(new Runnable() {
            @Override
            public void run() {
                filePlayer.seekToRatio((double) position * 1.0 / (double) totalTime);
                seeking = false;
            }
        })).start();
    }

    /**
     * 截图并播放截图提示音
     */
    @Override
    public void capture(String url) {
        if (filePlayer.getPlayState() == 0) {
            return;
        }

        // The capturing flag drops repeated snapshot requests until the previous CaptureTask has
        // finished. Snapshots are also ignored while stopped.
        if (capturing) {
            return;
        }

        capturing = true;
        new CaptureTask(url)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        view.showCaptureFlash();
        playAsset();
    }

    /**
     * 声音播放/关闭
     */
    @Override
    public void setAudioOpen(boolean open) {
        // Closing reports the negated result, so a successful close yields false. Opening reports
        // the open result.
        boolean ret = (!open) ? !filePlayer.closeAudio() : filePlayer.openAudio();
        view.showAudioOpen(ret);
    }

    @Override
    public void setSurfaces(SurfaceView[] surfaceViews) {
        filePlayer.setDisplayViews(surfaceViews);
    }

    /**
     * 播放截图提示音
     */
    private void playAsset() {
        AssetFileDescriptor afd = null;
        try {
            // The reset lets the single MediaPlayer be reused for each snapshot sound.
            mediaPlayer.reset();
            if (HiFrameworkApplication.getInstance().getCurrentActivity() == null) return;
            afd = HiFrameworkApplication.getInstance().getCurrentActivity().getResources()
                    .openRawResourceFd(R.raw.captrue);
            if (afd == null) return;
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // afd is null here when no activity was current or opening failed, and a successful
            // path closes it twice.
            try {
                if (afd != null) {
                    afd.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 停止录像回放
     */
    private void stopPlayback() {
        if (progressTask != null) {
            // cancel(false) lets the current 200 ms sleep finish. The loop checks isCancelled
            // after waking and exits.
            progressTask.cancel(false);
            progressTask = null;
        }
        // 处于非停止状态时，退出时进行停止操作
        if (filePlayer.getPlayState()
                != 0) {
            filePlayer.stop();
            view.onPlayStateChanged(filePlayer.getPlayState());
        }

    }

    /**
     * 暂停录像回放
     */
    private void pausePlayback() {
        if (!filePlayer.pause()) {
            return;
        }

        view.onPlayStateChanged(filePlayer.getPlayState());
    }

    /**
     * 恢复录像回放
     */
    private void startResumeTask() {
        ResumeTask resumeTask = new ResumeTask();
        resumeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 进度监听回调
     */
    private class ProgressTask extends AsyncTask<Void, Void, Void> {
        public int playState;
        public int playedTime;

        public ProgressTask(int playStatus) {
            playState = playStatus;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Polls every 200 ms until cancelled. The sleep is not ended early by cancel(false).
            while (!isCancelled()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }

                if (isCancelled()) {
                    break;
                }
                publishProgress();
            }
            Log.e("123", "doInBackground");

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    playState = filePlayer.getPlayState();
                    playedTime = filePlayer.getPlayedTime();
                }
            }))
                    .start();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!seeking) {
                        view.onProgress(playState, playedTime, startTime);
                    }

                }
            });
        }
    }

    /**
     * 播放命令
     */
    private class PlayCommand implements Action {
        private String filePath;
        private SurfaceView[] views;

        public PlayCommand(String filePath, SurfaceView[] views) {
            this.filePath = filePath;
            this.views = views;
        }

        @Override
        public void execute() {
            startPlayback(filePath, views);
        }

        @Override
        public int getOperationType() {
            return 0;
        }
    }

    private class ResumeTask extends
            AsyncTask<Void, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs off the UI thread. The view updates only when resume succeeds.
            return filePlayer.resume();
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (result) {
                view.onPlayStateChanged(filePlayer.getPlayState());
            }
        }
    }

    private class CaptureTask extends
            AsyncTask<Void, Boolean, Boolean> {
        private String filePath;

        public CaptureTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return filePlayer.takeSnapshot(filePath);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Cleared before the result is checked, so a failed snapshot also allows the next
            // request.
            capturing = false;

            if (result) {
                view.onCaptureSucceeded();
            }
        }
    }
}
