package hik.business.os.HikcentralMobile.logicalresource.contract;

import android.graphics.Bitmap;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailContract;

import java.util.List;

/**
 * 资源列表View
 */
public interface ResourceListContract {

    interface View2 extends MvpView<Presenter> {

        View getListContainer();

        void setEditable(boolean edit);

        void bindThumbnailView(ThumbnailContract.ThumbnailView view);

        LOGICAL_RESOURCE_TYPE getResourceType();

        void showResourceTypes(List<LOGICAL_RESOURCE_TYPE> types);

        /**
         * The first flag tells the view to replace the list rather than add to it.
         */
        void showResources(List<Resource> resources, boolean first);

        /**
         * Adds a further page to the resources already shown.
         */
        void appendResources(List<Resource> resources);

        void setRefreshing(boolean refreshing);

        void setSearchMode(boolean search);

        void showResourceImage(Resource resource, Bitmap image);

        /**
         * Replaces the image of a resource already shown, in contrast to the first display.
         */
        void updateResourceImage(Resource resource, Bitmap image);

        void setNodeChecked(boolean checked, TreeNode resource);

        void setLoadMoreEnabled(boolean enabled);

        void showLoading();

        void hideLoading();

        void showEmptyView();

        void hideEmptyView();

        void setPullEnabled(boolean enabled);

        void hideRefresh();

    }

    interface Presenter extends BaseModel {

        /**
         * Pages are addressed by PAGE_SERIAL, and each onPage callback receives the page it
         * concerns.
         */
        void changePage(PAGE_SERIAL serial);

        void setEditMode(boolean edit);

        void setResourceChecked(boolean checked, Resource resource);

        void loadResources();

        void selectResource(Resource resource);

        void onResourceClick(Resource resource);

        void onResourceLongClick(Resource resource);

        void onResourceDrag(Resource resource);

        void onResourceRemove(Resource resource);

        void onPageTypeChanged(PAGE_SERIAL serial);

        void onPageSearch(PAGE_SERIAL serial);

        void onPageReset(PAGE_SERIAL serial);

        void onPageRefresh(PAGE_SERIAL serial);

        void onPageScrolled(PAGE_SERIAL serial);

        void loadPage(PAGE_SERIAL serial);
    }
}
