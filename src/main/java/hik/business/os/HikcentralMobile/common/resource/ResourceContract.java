package hik.business.os.HikcentralMobile.common.resource;

import android.view.View;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.List;

/**
 * Contract between the resource picker view and whoever hosts it.
 */
public interface ResourceContract {

    interface ResourceView {

        // 设置已选数量
        void setSelectedCount(int count);

        // 设置回调
        void setPresenter(ResourceCallback callback);

        // 设置Site
        void showSite(OSBSiteEntity osbSiteEntity);

        // 设置已选资源
        void updateSelectedResources(List<Resource> resources);

        // 设置展示资源
        void updateResources(List<Resource> resources);

        /**
         * hasMore tells the list whether a further page can be loaded.
         */
        void showResources(List<Resource> resources, boolean hasMore);

        // 设置区域名称, reset shows the plain area label
        void setAreaName(boolean reset, TreeNode node);

        // 区域列表显示
        void setAreaListVisible(boolean show);

        /**
         * Marks the site filter as open or closed.
         */
        void setSiteFilterSelected(boolean show);

        /**
         * unSelect true offers deselect-all, false offers select-all.
         */
        void setSelectAllState(boolean unSelect);

        // 关闭面板
        void closePanel(boolean animate);

        // 结束刷新与加载
        void stopRefresh();

        // 获取站点选择布局
        View getSiteSelectLayout();

        /**
         * The area list container, which the area selector fills with its pages.
         */
        View getAreaList();
    }

    interface ResourceCallback {

        /**
         * Loads the given page of the current resource type.
         */
        void loadPage(PAGE_SERIAL index);

        void onConfirm();

        void setLoadingState(boolean areaListShown);

        void onSearchToggled(boolean siteListShown);

        void onSelectAllChanged(boolean all);

        /**
         * Reports a selection change; selected is the new state.
         */
        void onResourceSelected(boolean selected, Resource resource);
    }
}
