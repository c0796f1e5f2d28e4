package hik.business.os.HikcentralMobile.view.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.List;

/**
 * 资源列表契约接口
 */
public interface ResourceContract {
    /**
     * Implemented by list screens that show one resource type.
     */
    interface ResourceView {
        // 视图是否处于活动状态
        boolean isActive();

        // 隐藏加载View
        void hideLoading();

        // 显示资源
        void showResources(List<Resource> datas, boolean hasMore);

        // 显示图片
        void showImage(Resource camera, Bitmap image);
    }

    /**
     * Implemented by presenters driven by that view.
     */
    interface PageListener {
        // 释放资源
        void unregisterObserver();

        // 加载某一页
        void loadPage(PAGE_SERIAL serial);
    }
}
