package hik.business.os.HikcentralMobile.video.contract;

/**
 * Holds only the lifecycle callback type.
 */
public class LifecycleHost {

    /**
     * The four calls follow the Android start, resume, pause and stop order.
     */
    public interface LifecycleListener {

        void onStart();

        void onResume();

        void onPause();

        void onStop();
    }
}
