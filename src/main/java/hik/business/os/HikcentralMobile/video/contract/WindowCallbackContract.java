package hik.business.os.HikcentralMobile.video.contract;

/**
 * 窗口处理
 */
public interface WindowCallbackContract {
    /**
     * Callbacks from the window area for drag, touch, exclusive and page events.
     */
    interface Callback {

        void onWindowCountChanged(int count);

        /**
         * Sync mode expands the playback toolbar.
         */
        void onSyncChanged(boolean sync);

        void onPipChanged(boolean pip);

        /**
         * The PTZ panel opened or closed in landscape.
         */
        void onPtzStateChanged(boolean active);

        void openMessageList();

        void openMap();
    }
}
