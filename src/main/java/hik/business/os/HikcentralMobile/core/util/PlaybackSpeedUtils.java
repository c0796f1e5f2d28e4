package hik.business.os.HikcentralMobile.core.util;

import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;

@Deprecated
public class PlaybackSpeedUtils {
    /**
     * The cycle runs QUARTER, HALF, ONE, DOUBLE, FOURFOLD, and after FOURFOLD it returns to
     * QUARTER. Any other value, including null, gives ONE.
     */
    public static PLAYBACK_SPEED getNextSpeed(PLAYBACK_SPEED current) {
        if (current == PLAYBACK_SPEED.QUARTER) {
            return PLAYBACK_SPEED.HALF;
        } else if (current == PLAYBACK_SPEED.HALF) {
            return PLAYBACK_SPEED.ONE;
        } else if (current == PLAYBACK_SPEED.ONE) {
            return PLAYBACK_SPEED.DOUBLE;
        } else if (current == PLAYBACK_SPEED.DOUBLE) {
            return PLAYBACK_SPEED.FOURFOLD;
        } else if (current == PLAYBACK_SPEED.FOURFOLD) {
            return PLAYBACK_SPEED.QUARTER;
        } else {
            return PLAYBACK_SPEED.ONE;
        }
    }
}
