package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.video.view.component.SubWindow;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;

import java.util.List;

/**
 * 窗口组件
 */
public interface WindowGroupContract {
    /**
     * 窗口组件
     */
    interface View2 {

        void setPresenter(Presenter presenter);

        void setPlayMode(PLAY_MODE mode);

        /**
         * Windows are inflated on the first call; updateWindowCount adds the ones missing later.
         */
        void setWindowCount(int count);

        void updateWindowCount(int count);

        void setMaxWindowMode(WindowGroup.WINDOW_MODE mode);

        WindowGroup.WINDOW_MODE getMaxWindowMode();

        WindowGroup.WINDOW_MODE getCurrentPageWindowMode();

        WindowGroup.WINDOW_MODE getDisplayedWindowMode();

        int getPageIndex();

        void setSelectWindow(int index);

        void setDoubleClicked(boolean doubleClicked);

        void setExclusive(boolean exclusive);

        void setPageIndicatorVisible(boolean visible);

        void updateLayout(boolean portrait);

        void slideWindowGroup(boolean playPanelExpand, boolean stretch);

        void updateMsgListImageMargin(boolean selected);

        int[] getWindowGroupLocation();

        int getWindowGroupWidth();

        int getWindowGroupHeight();

        List<PlayViewContract.View2> getPlayWindowViews();

        PlayViewContract.View2 getPipView();
    }

    /**
     * 窗口组件
     */
    interface Presenter extends BaseModel {

        void onPageChanged(int page);

        void onWindowSwapped(int fromIndex, int toIndex);

        void onWindowRemoved(int index, SubWindow window);

        /**
         * show and overlap tell whether a window is being dragged and whether it is over the delete strip.
         */
        void onDragStateChanged(boolean show, boolean overlap);

        void onDoubleClickChanged(boolean doubleClicked);

        void setExclusive(boolean exclusive);

        void onPipDoubleClick();

        void onMsgListClick();
    }
}
