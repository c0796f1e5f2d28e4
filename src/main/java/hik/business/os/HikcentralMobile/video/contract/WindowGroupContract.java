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
        /**
         * Returns the window that currently has focus, taken from the window views below.
         */
        PlayViewContract.View2 getCurrentWindow();

        /**
         * The page count works together with setPageIndex and getPageIndex. The index is expected
         * to stay within this count.
         */
        int getPageCount();

        /**
         * 获取窗口规模
         */
        int[] getWindowSize();

        /**
         * 设置播放模式
         */
        void setPlayMode(PLAY_MODE mode);

        /**
         * 设置窗口模式
         */
        void setWindowMode(WindowGroup.WINDOW_MODE mode);

        /**
         * 设置页面数量
         */
        void setPageCount(int count);

        /**
         * 设置分页
         */
        void setPageIndex(int index);

        /**
         * 设置触控
         */
        @Deprecated
        void setTouchable(boolean enabled);

        /**
         * 设置双击
         */
        void setDoubleClickEnabled(boolean enabled);

        /**
         * 设置独占
         */
        void setExclusive(boolean enabled);

        /**
         * 获取分页
         */
        int getPageIndex();

        /**
         * 是否可见
         */
        void setControlsEnabled(boolean visible, boolean videoOnly);

        /**
         * 设置加载
         */
        void setLoading(boolean loading);

        /**
         * 设置展示
         */
        void setPresenter(Presenter presenter);

        /**
         * 获取页面
         */
        WindowGroup.WINDOW_MODE getPageMode();

        /**
         * 设置替换
         */
        void setReplaceable(boolean enabled);

        /**
         * 获取模式
         */
        WindowGroup.WINDOW_MODE getMaxMode();

        /**
         * 设置间距
         */
        void setSpacing(int spacing);

        /**
         * 获取窗口模式
         *
         * @return 窗口模式
         */
        WindowGroup.WINDOW_MODE getWindowMode();

        /**
         * 获取间距
         */
        int getSpacing();

        /**
         * 获取窗口视图
         *
         * @return 窗口视图
         */
        List<PlayViewContract.View2> getWindowViews();
    }

    /**
     * 窗口组件
     */
    interface Presenter extends BaseModel {

        /**
         * 窗口改变事件
         */
        void onWindowsChanged();

        /**
         * 窗口移除事件
         */
        void onWindowRemoved();

        /**
         * 页面改变事件
         */
        void onPageSelected(int page);

        /**
         * 窗口选择事件
         */
        void onWindowSwapped(int source, int target);

        /**
         * 窗口选择事件
         */
        void onWindowChanged(int page, SubWindow window);

        /**
         * 触控是否可用
         */
        void onTouchableChanged(boolean enabled);

        /**
         * 否已双击
         *
         * @param  enabled true if can be double clicked
         */
        void onDoubleClickChanged(boolean enabled);

        /**
         * 是否独占
         *
         * @param  exclusive 是否独占
         */
        void onExclusiveChanged(boolean exclusive, boolean fullScreen);
    }
}
