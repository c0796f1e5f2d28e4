package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.constant.play.FEC_CORRECT_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.WALKIE_STATUS;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.video.business.observable.PlayFunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayModeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.WindowModeObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.model.PlayState;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;

/**
 * Per-window play state is held in instance fields, while the static fields below are shared by
 * every window.
 */
public class PlayControlState {
    private Resource currentResource;
    private CameraResource playTarget;
    private int windowIndex;
    private FEC_CORRECT_TYPE fecCorrectType = FEC_CORRECT_TYPE.FEC_CORRECT_TYPE_NONE;
    private STREAM_TYPE streamType = STREAM_TYPE.STREAM_SUB;
    private boolean frozen;
    private boolean recording;
    private boolean soundOn = false;
    private boolean fisheyeCorrection;
    private boolean switching;
    private boolean ptzLocked = false;
    private boolean electricZoomOn;
    private PtzState options = new PtzState();
    private PlaybackTimeState playState = new PlaybackTimeState();
    private WALKIE_STATUS walkieState = WALKIE_STATUS.NONE;

    /**
     * Static state is process-wide: every window reads the same play mode, window mode and toggles
     * until reset() runs.
     */
    private static boolean landscape;
    private static PLAY_MODE playMode = PLAY_MODE.PLAY_MODE_LIVEVIEW;
    private static WindowGroup.WINDOW_MODE windowMode = WindowGroup.WINDOW_MODE.ONE;
    private static boolean hardDecode = false;
    private static boolean privateDataEnabled = false;
    private static boolean ptzActive = false;
    private static WALKIE_STATUS walkieStatus = WALKIE_STATUS.NONE;
    private static boolean locked = false;
    private static PlayState playbackCache = new PlayState();
    private static boolean multiWindow = false;

    /**
     * Restores the shared defaults but leaves landscape and multiWindow as they were;
     * playbackCache is reset in place, so references held elsewhere stay valid.
     */
    public static void reset() {
        playMode = PLAY_MODE.PLAY_MODE_LIVEVIEW;
        windowMode = WindowGroup.WINDOW_MODE.ONE;
        hardDecode = false;
        privateDataEnabled = false;
        ptzActive = false;
        walkieStatus = WALKIE_STATUS.NONE;
        locked = false;
        playbackCache.reset();
    }

    /**
     * Observers are notified on every call, even when the mode is unchanged.
     */
    public static void setPlayMode(PLAY_MODE playMode) {
        PlayControlState.playMode = playMode;
        PlayModeObservable.getInstance().notifyPlayMode(playMode);
    }

    /**
     * The mode is stored before observers are notified, so listeners that read getWindowMode()
     * already see the new value.
     */
    public static void setWindowMode(WindowGroup.WINDOW_MODE windowMode) {
        PlayControlState.windowMode = windowMode;
        WindowModeObservable.getInstance().notifyWindowMode(windowMode);
    }

    public static void setMultiWindow(boolean multiWindow) {
        PlayControlState.multiWindow = multiWindow;
    }

    public static boolean isMultiWindow() {
        return multiWindow;
    }

    public static void setWalkieStatus(WALKIE_STATUS walkieStatus) {
        PlayControlState.walkieStatus = walkieStatus;
    }

    public static void setLandscape(boolean landscape) {
        PlayControlState.landscape = landscape;
    }

    public static void setHardDecode(boolean hardDecode) {
        PlayControlState.hardDecode = hardDecode;
    }

    public static void setPrivateDataEnabled(boolean privateDataEnabled) {
        PlayControlState.privateDataEnabled = privateDataEnabled;
    }

    public static void setPtzActive(boolean ptzActive) {
        PlayControlState.ptzActive = ptzActive;
    }

    public static void setLocked(boolean locked) {
        PlayControlState.locked = locked;
    }

    public static boolean isLandscape() {
        return landscape;
    }

    public static PLAY_MODE getPlayMode() {
        return playMode;
    }

    public static WindowGroup.WINDOW_MODE getWindowMode() {
        return windowMode;
    }

    public static boolean isHardDecode() {
        return hardDecode;
    }

    public static boolean isPrivateDataEnabled() {
        return privateDataEnabled;
    }

    public static boolean isPtzActive() {
        return ptzActive;
    }

    public static WALKIE_STATUS getWalkieStatus() {
        return walkieStatus;
    }

    public static boolean isLocked() {
        return locked;
    }

    public static PlayState getPlaybackCache() {
        return playbackCache;
    }

    public void setWindowIndex(int windowIndex) {
        this.windowIndex = windowIndex;
    }

    public void setFecCorrectType(FEC_CORRECT_TYPE fecCorrectType) {
        this.fecCorrectType = fecCorrectType;
    }

    public void setStreamType(STREAM_TYPE streamType) {
        this.streamType = streamType;
    }

    /**
     * Also writes the shared static walkie status, so the last window to change its walkie state
     * decides what getWalkieStatus() returns.
     */
    public void setWalkieState(WALKIE_STATUS walkieState) {
        this.walkieState = walkieState;
        setWalkieStatus(walkieState);
    }

    /**
     * A null resource also clears the play target, and either way the playback time state is reset
     * through setPlayTarget.
     */
    public void setCurrentResource(Resource currentResource) {
        this.currentResource = currentResource;
        setPlayTarget(currentResource != null ? currentResource.getCamera3() : null);
    }

    /**
     * A new target always ends any pending stream switch and resets playback time state, even when
     * the target is unchanged.
     */
    public void setPlayTarget(CameraResource playTarget) {
        this.playTarget = playTarget;
        this.switching = false;
        playState.reset();
    }

    /**
     * The second reset is redundant after setCurrentResource(null) but harmless.
     */
    public void clearResource() {
        setCurrentResource((Resource) null);
        playState.reset();
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public Resource getCurrentResource() {
        return currentResource;
    }

    /**
     * Observers receive the new recording flag on every call, not only on a change.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
        PlayFunctionObservable.getInstance().notifyPlayFunction(PlayFunction.RECORD, this.recording);
    }

    public CameraResource getPlayTarget() {
        return playTarget;
    }

    public void setFisheyeCorrection(boolean fisheyeCorrection) {
        this.fisheyeCorrection = fisheyeCorrection;
        PlayFunctionObservable.getInstance().notifyPlayFunction(PlayFunction.FISHEYE_CORRECTION, this.fisheyeCorrection);
    }

    public void setSwitching(boolean switching) {
        this.switching = switching;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public PtzState getOptions() {
        return options;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public void setElectricZoomOn(boolean electricZoomOn) {
        this.electricZoomOn = electricZoomOn;
    }

    public boolean isRecording() {
        return recording;
    }

    public WALKIE_STATUS getWalkieState() {
        return walkieState;
    }

    public void setPtzLocked(boolean ptzLocked) {
        this.ptzLocked = ptzLocked;
    }

    /**
     * True only for SUCCESS; any other walkie status counts as not succeeded.
     */
    public boolean isWalkieSucceeded() {
        return getWalkieState() == WALKIE_STATUS.SUCCESS;
    }

    public boolean isFisheyeCorrection() {
        return fisheyeCorrection;
    }

    public boolean isSwitching() {
        return switching;
    }

    public STREAM_TYPE getStreamType() {
        return streamType;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public boolean isElectricZoomOn() {
        return electricZoomOn;
    }

    public boolean isPtzLocked() {
        return ptzLocked;
    }

    public PlaybackTimeState getPlayState() {
        return playState;
    }

    public int getWindowIndex() {
        return windowIndex;
    }
}
