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

        // 设置类型
        void setType(int mode);

        // 设置回调
        void setCallback(ResourceCallback callback);

        // 设置Site
        void setSite(OSBSiteEntity osbSiteEntity);

        // 设置已选资源
        void setSelectedResources(List<Resource> resources);

        // 设置展示资源
        void setResources(List<Resource> resources);

        /**
         * expand controls whether tree nodes open when the list is shown.
         */
        void setResources(List<Resource> resources, boolean expand);

        // 设置资源选中状态
        void setTreeNodeSelected(boolean selected, TreeNode node);

        // 设置加载状态
        void showLoading(boolean show);

        /**
         * Toggles whether selections can be changed.
         */
        void setEditable(boolean editable);

        /**
         * Toggles whether area nodes can be used.
         */
        void setAreaEnabled(boolean areaEnabled);

        // 设置按钮可用
        void setConfirmEnabled(boolean enabled);

        // 重置资源列表状态
        void reset();

        // 获取ContentView
        View getContentView();

        /**
         * The search bar view, which the host can place apart from the content view.
         */
        View getSearchView();
    }

    interface ResourceCallback {

        /**
         * Called when a page of results has been loaded.
         */
        void onPageLoaded(PAGE_SERIAL index);

        void onDataChanged();

        void setLoading(boolean loading);

        void setRefreshing(boolean refreshing);

        void setEmpty(boolean empty);

        /**
         * Reports a selection change; selected is the new state.
         */
        void onItemSelected(boolean selected, Resource resource);
    }
}
