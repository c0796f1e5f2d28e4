package hik.business.os.HikcentralMobile.video.contract;

/**
 * Holds only the lifecycle callback type.
 */
public class LifecycleHost {

    /**
     * The tag toolbar's button callbacks.
     */
    public interface LifecycleListener {

        void onPauseResumeClick();

        void onFinishClick();

        void onCancelClick();

        void onSpeedClick();
    }
}
