/*
 * Stand-in for the native player of the video library (stream from the server, decoder and
 * renderer), which cannot be had here. Opening a stream reports through the callback adapter the
 * player was made with, in the order the native library does (the start result of a live view,
 * playback, seek or transcoded playback comes as didFinishStart); it draws a plain frame on the
 * first surface. A camera the server reports offline fails to connect. Playback time advances on
 * the main looper's clock at the chosen speed over the camera's recordings on the stand-in server,
 * skipping the gaps; at the end it asks for the next stream and reports the end of playback.
 * Capture writes a real JPEG of the frame; recording writes a growing {@link StandInRecording}
 * into the file the app names. The stream comes at a fixed rate; its traffic is read as the bytes
 * received since the last reading.
 */
package standin;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.hcmvideobusiness.param.OSVPlayBackInfo;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.hcmvideobusiness.player.adapter.OSVAndroidPlayM4Adapter;
import hik.common.os.hcmvideobusiness.player.adapter.OSVPlayerCallbackAdapter;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

@Implements(OSVPlayer.class)
public class ShadowOSVPlayer {

    private static final int STOPPED = 0;
    private static final int PLAYING = 3;
    private static final int PAUSED = 4;
    private static final long BYTES_PER_SECOND = 64 * 1024;

    @RealObject
    private OSVPlayer real;

    private OSVPlayerCallbackAdapter callback;
    private SurfaceView[] views;
    private int playMode;
    private OSVCameraEntity camera;
    private int quality;
    private int status = STOPPED;
    private boolean audio;
    private boolean privateData;
    private boolean electricZoom;
    private boolean fisheye;

    private List<long[]> spans = new ArrayList<>();
    private int[] transcoding;
    private long osdAt;
    private long since;
    private int speedIndex;
    private long traffic;
    private long read;

    private File recordFile;
    private long recordSince;

    private static final List<ShadowOSVPlayer> PLAYERS = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable endOfRecords = this::endOfRecords;
    private final Runnable recordTick = this::recordTick;

    @Implementation
    protected boolean init(OSVAndroidPlayM4Adapter physicalPlayer, OSVPlayerCallbackAdapter callback,
                           int playMode, SurfaceView[] views, boolean displaySound, boolean fitImage) {
        this.callback = callback;
        this.playMode = playMode;
        this.views = views;
        synchronized (PLAYERS) {
            PLAYERS.add(this);
        }
        return true;
    }

    // ---- live view

    @Implementation
    protected synchronized boolean startLiveView(OSVCameraEntity camera, int quality, String cmd) {
        if (camera == null) {
            return false;
        }
        if (!connect(camera, quality)) {
            return true;
        }
        spans = new ArrayList<>();
        play(VideoData.now());
        callback.didFinishStart(real, view(), new XCError());
        return true;
    }

    @Implementation
    protected synchronized boolean changeVideoQuality(OSVCameraEntity camera, int quality) {
        this.quality = quality;
        draw();
        callback.didFinishChangingVideoQuality(real, quality, view(), new XCError());
        return true;
    }

    @Implementation
    protected synchronized boolean changeVideoQuality(OSVCameraEntity camera, OSVRecordPositionEntity position,
            OSVRecordSegmentEntity segment, XCTime start, XCTime end, int quality) {
        return changeVideoQuality(camera, quality);
    }

    @Implementation
    protected synchronized int getStreamType() {
        return quality;
    }

    /** @return the bytes received since the last reading, as the app's traffic counter adds them */
    @Implementation
    protected synchronized long getByteTraffic() {
        long received = traffic();
        long unread = received - read;
        read = received;
        return unread;
    }

    /** @return the bytes received since the player was made */
    private long traffic() {
        return traffic + (status == PLAYING ? (SystemClock.uptimeMillis() - since) * BYTES_PER_SECOND / 1000 : 0);
    }

    // ---- playback

    @Implementation
    protected synchronized boolean startPlayback(OSVCameraEntity camera, int quality, OSVRecordSegmentEntity segment,
            XCTime begin, XCTime end, OSVRecordPositionEntity position, String cmd, boolean dst) {
        return open(camera, quality, begin, end);
    }

    @Implementation
    protected synchronized boolean seek(OSVCameraEntity camera, int quality, OSVRecordSegmentEntity segment,
            XCTime begin, XCTime end, OSVRecordPositionEntity position, String cmd, boolean dst) {
        return open(camera, quality, begin, end);
    }

    @Implementation
    protected synchronized boolean playConvert(OSVCameraEntity camera, OSVRecordPositionEntity position,
            OSVRecordSegmentEntity segment, XCTime start, XCTime end, int quality, int resolution,
            int bitrate, int frameRate) {
        boolean opened = open(camera, quality, start, end);
        transcoding = new int[]{resolution, bitrate, frameRate};
        return opened;
    }

    @Implementation
    protected synchronized void pause() {
        if (status == PLAYING) {
            osdAt = osd();
            traffic = traffic();
            status = PAUSED;
            main.removeCallbacks(endOfRecords);
        }
        callback.didFinishPause(real, new XCError());
    }

    @Implementation
    protected synchronized void resume() {
        if (status == PAUSED) {
            play(osdAt);
        }
        callback.didFinishResume(real, new XCError());
    }

    @Implementation
    protected synchronized void changePlaySpeed(int speedIndex) {
        if (status == PLAYING) {
            osdAt = osd();
            traffic = traffic();
            this.speedIndex = speedIndex;
            play(osdAt);
        } else {
            this.speedIndex = speedIndex;
        }
        callback.didFinishChangeSpeed(real, speedIndex, new XCError());
    }

    @Implementation
    protected synchronized int getPlaySpeed() {
        return speedIndex;
    }

    @Implementation
    protected synchronized XCTime getOsdDate() {
        return new XCTime(osd(), camera == null ? 0 : VideoData.offsetOf(camera.getID()));
    }

    @Implementation
    protected boolean openSynchronousPlayBackForMedia(int milliSeconds, XCError error) {
        VideoData.ok(error);
        return true;
    }

    @Implementation
    protected void openSyncGroup(int groupId, OSVPlayer moderator) {
        callback.didFinishOpenSycGroup(real, view(), new XCError());
    }

    @Implementation
    protected void closeSyncGroup() {
        callback.didFinishCloseSycGroup(real);
    }

    // ---- both

    @Implementation
    protected void stop() {
        synchronized (this) {
            close();
        }
        callback.didFinishStop(real, new XCError());
    }

    @Implementation
    protected void stopForMedia() {
        synchronized (this) {
            close();
        }
    }

    @Implementation
    protected synchronized int getPlayMode() {
        return playMode;
    }

    @Implementation
    protected synchronized int getPlayState() {
        return status;
    }

    @Implementation
    protected synchronized boolean snapshot(String filePath, XCError error) {
        return isShowing(error) && VideoData.writeJpeg(filePath, VideoData.frame(camera.getName(), caption(), 640, 360), error);
    }

    @Implementation
    protected boolean snapshotForElectricZoom(String filePath, XCError error) {
        return snapshot(filePath, error);
    }

    @Implementation
    protected synchronized boolean startRecord() {
        if (status == STOPPED || recordFile != null) {
            return false;
        }
        String path = callback.needAnotherFile(real);
        if (path == null || path.isEmpty()) {
            return false;
        }
        recordFile = new File(path);
        recordSince = SystemClock.uptimeMillis();
        recordTick();
        return recordFile != null;
    }

    @Implementation
    protected synchronized void stopRecord() {
        if (recordFile != null) {
            main.removeCallbacks(recordTick);
            writeRecording(true);
            recordFile = null;
        }
    }

    @Implementation
    protected synchronized boolean getRecordState() {
        return recordFile != null;
    }

    @Implementation
    protected synchronized boolean openAudio() {
        audio = status != STOPPED;
        return audio;
    }

    @Implementation
    protected synchronized void closeAudio() {
        audio = false;
    }

    @Implementation
    protected synchronized boolean openRenderPrivateData(XCError error) {
        privateData = true;
        VideoData.ok(error);
        return true;
    }

    @Implementation
    protected synchronized boolean closeRenderPrivateData(XCError error) {
        privateData = false;
        VideoData.ok(error);
        return true;
    }

    @Implementation
    protected synchronized boolean isRenderPrivateDataOpen() {
        return privateData;
    }

    @Implementation
    protected synchronized boolean electricZoom(XCRect originalRect, XCRect virtualRect, XCError error) {
        electricZoom = isShowing(error);
        return electricZoom;
    }

    @Implementation
    protected synchronized boolean getElectricZoomState() {
        return electricZoom;
    }

    @Implementation
    protected synchronized void closeElectricZoom() {
        electricZoom = false;
    }

    @Implementation
    protected synchronized boolean fecCorrect_Open(int mode, int correctType, XCError error) {
        fisheye = isShowing(error);
        return fisheye;
    }

    @Implementation
    protected synchronized boolean fecCorrect_3DRotate_Scale(float fov, XCError error) {
        VideoData.ok(error);
        return fisheye;
    }

    @Implementation
    protected synchronized boolean fecCorrect_3DRotate_Position(XCPoint point, XCError error) {
        VideoData.ok(error);
        return fisheye;
    }

    @Implementation
    protected synchronized void fecCorrect_Close() {
        fisheye = false;
    }

    @Implementation
    protected XCSize getPictureSize(XCError error) {
        XCSize size = (XCSize) VideoData.bridge().createSize();
        size.setWidth(1920);
        size.setHeight(1080);
        VideoData.ok(error);
        return size;
    }

    // ---- what a test may read

    @Resetter
    public static void reset() {
        synchronized (PLAYERS) {
            PLAYERS.clear();
        }
    }

    /**
     * @return the player that shows the camera's stream now (live or playback), or null
     */
    public static ShadowOSVPlayer showing(String cameraId, int playMode) {
        synchronized (PLAYERS) {
            for (ShadowOSVPlayer player : PLAYERS) {
                synchronized (player) {
                    if (player.playMode == playMode && player.status != STOPPED && cameraId.equals(player.camera.getID())) {
                        return player;
                    }
                }
            }
        }
        return null;
    }

    public synchronized int getQuality() {
        return quality;
    }

    /** @return resolution, bit rate and frame rate (numbers) of the transcoded stream, or null */
    public synchronized int[] getTranscoding() {
        return transcoding;
    }

    public synchronized boolean isAudioOpen() {
        return audio;
    }

    public synchronized boolean isPaused() {
        return status == PAUSED;
    }

    /** @return the time the picture shows, UTC millis */
    public synchronized long getTime() {
        return osd();
    }

    /**
     * @return whether this player shows a stream (playing or paused)
     */
    public synchronized boolean isOpen() {
        return status != STOPPED;
    }

    public synchronized boolean isFisheye() {
        return fisheye;
    }

    public synchronized boolean isElectricZoom() {
        return electricZoom;
    }

    // ---- inside

    /** @return whether a stream shows; if not, the error says so */
    private boolean isShowing(XCError error) {
        if (status == STOPPED) {
            VideoData.fail(error, 6, "PlayCore", "not playing");
            return false;
        }
        return true;
    }

    /**
     * Closes what the player showed and connects to the camera's device; an offline one fails as
     * the network library reports it.
     */
    private boolean connect(OSVCameraEntity camera, int quality) {
        close();
        this.camera = camera;
        this.quality = quality;
        if (camera.isOnline()) {
            return true;
        }
        callback.didFinishStart(real, view(), new XCError(7, "HCNetSDK", "connect device failed"));
        return false;
    }

    private boolean open(OSVCameraEntity camera, int quality, XCTime begin, XCTime end) {
        if (camera == null || begin == null || end == null) {
            return false;
        }
        if (!connect(camera, quality)) {
            return true;
        }
        spans = VideoData.recordings(camera.getID(), begin.timeStamp, end.timeStamp, VideoData.now());
        if (spans.isEmpty()) {
            callback.didFinishStart(real, view(), new XCError(19, "HCPIntegrateModule", "no record"));
            return true;
        }
        play(Math.max(begin.timeStamp, spans.get(0)[0]));
        callback.didFinishStart(real, view(), new XCError());
        return true;
    }

    private void play(long from) {
        osdAt = from;
        since = SystemClock.uptimeMillis();
        status = PLAYING;
        main.removeCallbacks(endOfRecords);
        if (!spans.isEmpty()) {
            main.postDelayed(endOfRecords, (long) (remaining(osdAt) / speed()));
        }
        draw();
    }

    private void close() {
        main.removeCallbacks(endOfRecords);
        stopRecord();
        if (status == PLAYING) {
            traffic = traffic();
        }
        status = STOPPED;
        transcoding = null;
        audio = false;
        electricZoom = false;
        fisheye = false;
    }

    private double speed() {
        return speedIndex > 0 ? speedIndex : speedIndex < 0 ? 1.0 / -speedIndex : 1.0;
    }

    /**
     * @return the time the picture shows: live, the clock; in playback, the position reached from
     * where it started, at the speed, through the recordings
     */
    private long osd() {
        if (status != PLAYING) {
            return osdAt;
        }
        long elapsed = (long) ((SystemClock.uptimeMillis() - since) * speed());
        if (spans.isEmpty()) {
            return osdAt + elapsed;
        }
        return advance(spans, osdAt, elapsed);
    }

    /**
     * @return the time reached after playing {@code elapsed} millis of the recordings from
     * {@code from}; gaps between recordings are skipped, and the end of the last is the limit
     */
    static long advance(List<long[]> spans, long from, long elapsed) {
        long position = from;
        for (long[] span : spans) {
            if (span[1] <= position) {
                continue;
            }
            long start = Math.max(position, span[0]);
            if (elapsed <= span[1] - start) {
                return start + elapsed;
            }
            elapsed -= span[1] - start;
            position = span[1];
        }
        return position;
    }

    private long remaining(long from) {
        long left = 0;
        for (long[] span : spans) {
            if (span[1] > from) {
                left += span[1] - Math.max(from, span[0]);
            }
        }
        return left;
    }

    /** At the end of the asked recordings: the next stream the app names, or the end. */
    private void endOfRecords() {
        OSVPlayBackInfo next;
        synchronized (this) {
            if (status != PLAYING) {
                return;
            }
            osdAt = osd();
            traffic = traffic();
            status = PAUSED;
        }
        next = callback.getNextPlayBackStream(real);
        if (next != null && next.m_camera != null) {
            synchronized (this) {
                open(next.m_camera, quality, next.m_startTime, next.m_endTime);
            }
        } else {
            callback.didFinishPlayBack(real);
        }
    }

    private void recordTick() {
        synchronized (this) {
            if (recordFile == null) {
                return;
            }
            writeRecording(false);
        }
        main.postDelayed(recordTick, 1000);
    }

    private void writeRecording(boolean last) {
        long seconds = (SystemClock.uptimeMillis() - recordSince) / 1000;
        try {
            StandInRecording.write(recordFile, (int) (last ? Math.max(1, seconds) : seconds));
        } catch (IOException e) {
            XCError error = new XCError(5, "PlayCore", e.getMessage());
            recordFile = null;
            callback.recordErrorOccurred(real, error);
        }
    }

    private SurfaceView view() {
        return views == null || views.length == 0 ? null : views[0];
    }

    private String caption() {
        if (spans.isEmpty()) {
            return "LIVE " + (quality == 0 ? "main" : "sub");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(new SimpleTimeZone((int) VideoData.offsetOf(camera.getID()), "device"));
        return format.format(new Date(osd()));
    }

    /** Draws the frame where the surface can be drawn. */
    private void draw() {
        SurfaceView view = view();
        if (view == null) {
            return;
        }
        SurfaceHolder holder = view.getHolder();
        Surface surface = holder.getSurface();
        if (surface != null && surface.isValid()) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                VideoData.draw(canvas, camera.getName(), caption());
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
