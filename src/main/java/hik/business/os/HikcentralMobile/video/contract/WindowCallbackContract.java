package hik.business.os.HikcentralMobile.video.contract;

/**
 * 窗口处理
 */
public interface WindowCallbackContract {
    /**
     * Callbacks from the window area for drag, touch, exclusive and page events.
     */
    interface Callback {

        void onWindowDragStart();

        void onWindowDragEnd();

        void onTouchableChanged(boolean enabled);

        @Deprecated
        void onDoubleClickChanged(boolean enabled);

        void onExclusiveChanged(boolean enabled);

        /**
         * Receives the new page index.
         */
        void onPageChanged(int index);
    }
}
