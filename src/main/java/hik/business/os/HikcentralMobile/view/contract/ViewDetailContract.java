package hik.business.os.HikcentralMobile.view.contract;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;

import java.util.List;

public interface ViewDetailContract {

    /**
     * Page that shows the views of one favorite entry.
     */
    interface ViewDetailView {
        // 显示收藏视图
        void showViews(List<IUIView> views, boolean appendMode);

        // 设置回调接口
        void setCallback(ViewDetailCallback callback);

        // 设置收藏视图的ID
        void setViewId(int viewId);
    }

    /**
     * Implemented by the presenter to handle view clicks, paging and closing.
     */
    interface ViewDetailCallback {

        //点击视图
        void openVideo(IUIView firstView);

        //加载某一页
        void loadPage(PAGE_SERIAL serial);

        // 关闭界面
        void close();
    }
}
