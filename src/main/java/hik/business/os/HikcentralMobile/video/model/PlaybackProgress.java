package hik.business.os.HikcentralMobile.video.model;

/**
 * Playback progress: start, end, offset and an active flag.
 */
public class PlaybackProgress {

    private long playbackStart, playbackEnd, offset;
    private boolean active;

    public long getPlaybackStart() {
        return playbackStart;
    }

    public void setPlaybackStart(long playbackStart) {

        this.playbackStart = playbackStart;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getPlaybackEnd() {

        return playbackEnd;
    }

    public void setPlaybackEnd(long playbackEnd) {

        this.playbackEnd = playbackEnd;
    }

    public void setOffset(long offset) {

        this.offset = offset;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Back to the default state: inactive, with all times set to 0.
     */
    public void reset() {

        this.active = false;
        this.playbackEnd = 0;
        this.playbackStart = 0;
        this.offset = 0;
    }

    public long getOffset() {
        return offset;
    }
}
