/*
 * Stand-in for the native side of HiFilePlayer, a renderer that cannot be had here. It opens the
 * file the stream names, reads its length as a {@link StandInRecording}, draws a plain frame where
 * the surface can be drawn, and reports through the callback adapter the code registers. The play
 * time advances with the main looper's clock; at the end of the file it stops and reports the end.
 */
package standin;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import hik.common.os.hiplayer.error.HiPlayerError;
import hik.common.os.hiplayer.error.HiPlayerErrorDefines;
import hik.common.os.hiplayer.player.adapter.FilePlayerCallbackAdapter;
import hik.common.os.hiplayer.player.sdk.HiFilePlayer;
import hik.common.os.hiplayer.player.sdk.HiPlayerConfigParam;
import hik.common.os.hiplayer.player.sdk.HiPlayerSDKDefines;
import hik.common.os.hiplayer.player.stream.HiFileStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@Implements(HiFilePlayer.class)
public class ShadowHiFilePlayer {

    private static final Map<Long, ShadowHiFilePlayer> PLAYERS = new HashMap<>();
    private static long lastHandle;

    @RealObject
    private HiFilePlayer realPlayer;

    private SurfaceView[] views;
    private FilePlayerCallbackAdapter callbackAdapter;
    private int status = HiPlayerSDKDefines.PLAY_STATUS_STOPPED;
    private int durationSeconds;
    private long playedMillis;
    private long resumedAt;
    private long handle;
    private boolean audioOpen;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable endOfFile = this::finish;

    @Resetter
    public static synchronized void reset() {
        PLAYERS.clear();
    }

    /**
     * @return the player that owns the display-control handle, or null
     */
    static synchronized ShadowHiFilePlayer forHandle(long handle) {
        return PLAYERS.get(handle);
    }

    @Implementation
    protected void initNative(SurfaceView[] svs) {
        views = svs;
    }

    @Implementation
    protected synchronized void setHiFilePlayerCallbackAdapterNative(FilePlayerCallbackAdapter adapter) {
        callbackAdapter = adapter;
    }

    @Implementation
    protected synchronized boolean startNative(HiPlayerConfigParam param, HiFileStream hiFileStream,
                                               HiPlayerError error) {
        String path = hiFileStream == null ? null : hiFileStream.getFilePath();
        File opened = path == null ? null : new File(path);
        if (opened == null || !opened.isFile() || !opened.canRead()) {
            fail(error, HiPlayerErrorDefines.ERROR_CODE_OPEN_FILE, "cannot open file: " + path);
            return false;
        }
        durationSeconds = StandInRecording.secondsOf(opened);
        synchronized (ShadowHiFilePlayer.class) {
            handle = ++lastHandle;
            PLAYERS.put(handle, this);
        }
        playedMillis = 0;
        play();
        return true;
    }

    @Implementation
    protected synchronized boolean pauseNative(HiPlayerError error) {
        if (status != HiPlayerSDKDefines.PLAY_STATUS_PLAYING) {
            fail(error, HiPlayerErrorDefines.ERROR_CODE_NOT_PLAYING, "not playing");
            return false;
        }
        playedMillis = playedMillis();
        mainHandler.removeCallbacks(endOfFile);
        status = HiPlayerSDKDefines.PLAY_STATUS_PAUSED;
        return true;
    }

    @Implementation
    protected synchronized boolean resumeNative(HiPlayerError error) {
        if (status != HiPlayerSDKDefines.PLAY_STATUS_PAUSED) {
            fail(error, HiPlayerErrorDefines.ERROR_CODE_NOT_PLAYING, "not paused");
            return false;
        }
        play();
        return true;
    }

    @Implementation
    protected synchronized boolean seekNative(int time, HiPlayerError error) {
        if (!isOpen()) {
            fail(error, HiPlayerErrorDefines.ERROR_CODE_NOT_PLAYING, "not playing");
            return false;
        }
        if (time < 0 || time > durationSeconds) {
            fail(error, HiPlayerErrorDefines.ERROR_CODE_PARAM_INVALID, "time out of file: " + time);
            return false;
        }
        playedMillis = time * 1000L;
        if (status == HiPlayerSDKDefines.PLAY_STATUS_PLAYING) {
            play();
        } else {
            display();
        }
        return true;
    }

    @Implementation
    protected synchronized void stopNative(HiFileStream hiFileStream) {
        close();
    }

    @Implementation
    protected synchronized void recycleNative(HiFileStream hiFileStream) {
        close();
        views = null;
    }

    @Implementation
    protected synchronized long getDisplayControlNative() {
        return isOpen() ? handle : 0;
    }

    @Implementation
    protected synchronized int getStatusNative() {
        return status;
    }

    synchronized int getDurationSeconds() {
        return durationSeconds;
    }

    synchronized long playedMillis() {
        if (status != HiPlayerSDKDefines.PLAY_STATUS_PLAYING) {
            return playedMillis;
        }
        long played = playedMillis + SystemClock.uptimeMillis() - resumedAt;
        return Math.min(played, durationSeconds * 1000L);
    }

    synchronized void setAudioOpen(boolean open) {
        audioOpen = open && isOpen();
    }

    synchronized boolean isAudioOpen() {
        return audioOpen;
    }

    private boolean isOpen() {
        return status == HiPlayerSDKDefines.PLAY_STATUS_PLAYING
                || status == HiPlayerSDKDefines.PLAY_STATUS_PAUSED;
    }

    private void play() {
        status = HiPlayerSDKDefines.PLAY_STATUS_PLAYING;
        resumedAt = SystemClock.uptimeMillis();
        mainHandler.removeCallbacks(endOfFile);
        mainHandler.postDelayed(endOfFile, Math.max(0, durationSeconds * 1000L - playedMillis));
        display();
    }

    /** Draws a plain frame where the surface can be drawn and reports it. */
    private void display() {
        SurfaceView view = views == null || views.length == 0 ? null : views[0];
        if (view == null) {
            return;
        }
        SurfaceHolder holder = view.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawColor(Color.DKGRAY);
                holder.unlockCanvasAndPost(canvas);
            }
        }
        if (callbackAdapter != null) {
            callbackAdapter.displayCallBack(realPlayer, view);
        }
    }

    private synchronized void finish() {
        if (status != HiPlayerSDKDefines.PLAY_STATUS_PLAYING) {
            return;
        }
        playedMillis = durationSeconds * 1000L;
        close();
        if (callbackAdapter != null) {
            callbackAdapter.didFinishPlay(realPlayer,
                    (HiPlayerError) ShadowHiPlayerSDK.bridge().createError());
        }
    }

    private void close() {
        mainHandler.removeCallbacks(endOfFile);
        if (isOpen()) {
            playedMillis = playedMillis();
        }
        status = HiPlayerSDKDefines.PLAY_STATUS_STOPPED;
        audioOpen = false;
        synchronized (ShadowHiFilePlayer.class) {
            PLAYERS.remove(handle);
        }
    }

    private static void fail(HiPlayerError error, int code, String description) {
        if (error != null) {
            error.setErrorCode(code);
            error.setErrorModule(HiPlayerErrorDefines.ERROR_MODULE_HIPLAYERSDK);
            error.setErrorDes(description);
        }
    }
}
