package hik.business.os.HikcentralMobile.view.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailContract;

import java.util.List;
import java.util.Map;

/**
 * 资源列表契约接口
 */
public interface ResourceListContract {
    /**
     * Implemented by the list page that shows resources, groups and favorite views.
     */
    interface ResourceListView {
        // 显示资源列表为空的状态
        void showEmpty();

        // 显示资源
        void showResources(List<Resource> datas);

        // 显示资源，按分组
        void showResourceGroups(List<Resource> cameras, Map<Integer, List<IUIView>> attachedGroupMap);

        // 显示收藏视图
        void showViews(List<IUIView> views, boolean appendMode, int totalCount);

        // 设置响应事件的监听器
        void setCallback(ResourceListCallback callback);

        // 设置缩略图监听器
        void setListener(ThumbnailContract.ThumbnailView listener);

        // 显示图片
        void showImage(Resource camera, Bitmap image);
    }

    /**
     * Implemented by the presenter to receive user actions from the list page.
     */
    interface ResourceListCallback {
        //点击视图
        void onViewClick(IUIView view);

        //加载某一页视图
        void onPageLoad(PAGE_SERIAL serial);

        // 选中一个视图
        void onViewSelected(int position);

        // 点击资源
        void onResourceClick(Resource resource);

        // 刷新某一页
        void onRefreshPage(PAGE_SERIAL serial);

        // 加载某一页资源，根据ID
        void onPageLoadById(PAGE_SERIAL cache, int id);

        /**
         * Called when the list screen should finish.
         */
        void onFinish();
    }
}
