package hik.business.os.HikcentralMobile.video.model;

import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.video.business.observable.PlayFunctionObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.control.PlayWindowPresenter;
import hik.common.os.hikcentral.widget.timebar.CalendarRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared playback state: player, play flag, synchronous mode, speed and time ranges.
 */
public class PlayState {

    private PlayWindowPresenter player;
    private boolean playing, synchronous;
    private PLAYBACK_SPEED playbackSpeed = PLAYBACK_SPEED.ONE;
    private List<CalendarRange> timeRanges = new ArrayList<>();

    /**
     * Goes through setSynchronous so that observers are told synchronous mode is off.
     */
    public void reset() {

        setSynchronous(false);
        this.player = null;
        this.playing = false;
        this.playbackSpeed = PLAYBACK_SPEED.ONE;
        this.timeRanges.clear();
    }

    public void setPlaybackSpeed(PLAYBACK_SPEED playbackSpeed) {

        this.playbackSpeed = playbackSpeed;
    }

    public void setPlayer(PlayWindowPresenter player) {

        this.player = player;
    }

    /**
     * Only this method is synchronized; the remove and get calls are not guarded by the same lock.
     */
    public synchronized void addTimeRanges(List<CalendarRange> timeRanges) {

        this.timeRanges.addAll(timeRanges);
    }

    public void setPlaying(boolean playing) {

        this.playing = playing;
    }

    public PlayWindowPresenter getPlayer() {
        return player;
    }

    public void removeTimeRanges(List<CalendarRange> timeRanges) {

        // removeAll uses equals, so an entry is removed only if it matches.
        this.timeRanges.removeAll(timeRanges);
    }

    public void setSynchronous(boolean synchronous) {

        this.synchronous = synchronous;
        // Every set sends the change to observers, even when the value stays the same.
        PlayFunctionObservable.getInstance().notifyPlayFunction(PlayFunction.SYNCHRONOUS, this.synchronous);
    }

    public boolean isPlaying() {
        return playing;
    }

    public PLAYBACK_SPEED getPlaybackSpeed() {
        return playbackSpeed;
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    /**
     * The toolbars show synchronous mode as frozen; the same flag as isSynchronous.
     */
    public boolean isFrozen() {
        return synchronous;
    }

    public List<CalendarRange> getTimeRanges() {
        // Returns the live list, not a copy, so callers' changes alter this state.
        return timeRanges;
    }

    /**
     * The time ranges the synchronous time bar shows; the same list as getTimeRanges.
     */
    public List<CalendarRange> getOptions() {
        return timeRanges;
    }
}
