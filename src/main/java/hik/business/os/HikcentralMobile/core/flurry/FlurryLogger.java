package hik.business.os.HikcentralMobile.core.flurry;

import com.flurry.android.FlurryAgent;

public class FlurryLogger {

    /**
     * Counting happens only when enabled, but the event is sent to Flurry either way.
     */
    public static final void logEvent(FlurryAnalysisEnum event) {
        // Any Throwable, including the missing-key error from counting, is swallowed, and the
        // Flurry call is then skipped.
        try {
            if (FlurryEventCounter.getInstance().isEnabled()) {
                FlurryEventCounter.getInstance().countEvent(event);
            }
            FlurryAgent.logEvent(event.mKey);
        } catch (Throwable t) {

        }

    }

    public static final void logTimedEvent(FlurryAnalysisEnum event) {
        try {
            if (FlurryEventCounter.getInstance().isEnabled()) {
                FlurryEventCounter.getInstance().countEvent(event);
            }
            // true starts a timed event, which endTimedEvent later closes by the same key.
            FlurryAgent.logEvent(event.mKey, true);
        } catch (Throwable t) {

        }

    }

    /**
     * Nothing is counted here, so a timed event counts once, at its start.
     */
    public static final void endTimedEvent(FlurryAnalysisEnum event) {
        try {
            FlurryAgent.endTimedEvent(event.mKey);
        } catch (Throwable t) {

        }
    }

}
