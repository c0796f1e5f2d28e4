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

        void setAreaListExpanded(boolean expanded);

        void setListener(ThumbnailContract.ThumbnailView view);

        LOGICAL_RESOURCE_TYPE getResourceType();

        void showResourceTypes(List<LOGICAL_RESOURCE_TYPE> types);

        /**
         * The hasMore flag tells the list whether a further page can be loaded.
         */
        void showResources(List<Resource> resources, boolean hasMore);

        /**
         * Marks the given resources as the checked ones.
         */
        void appendResources(List<Resource> resources);

        void setFilterEnabled(boolean enabled);

        void setSelectable(boolean selectable);

        void setResourceBitmap(Resource resource, Bitmap image);

        /**
         * Applies the image of a third-party resource, in contrast to a camera thumbnail.
         */
        void setResourceCover(Resource resource, Bitmap image);

        void showArea(boolean isAll, TreeNode area);

        void setAreaListVisible(boolean visible);

        void destroyList();

        void refresh();

        void showFavoriteResult();

        void completeLoading();

        void setTypeListVisible(boolean visible);

        void refreshAdapter();

    }

    interface Presenter extends BaseModel {

        /**
         * Each load method pages one resource type; PAGE_SERIAL says which page to load.
         */
        void loadCameras(PAGE_SERIAL serial);

        void setEditMode(boolean edit);

        void setResourceChecked(boolean checked, Resource resource);

        void playSelected();

        void openLiveView(Resource resource);

        void openPlayback(Resource resource);

        void toggleFavorite(Resource resource);

        void openMap(Resource resource);

        void openThirdPartyOperation(Resource resource);

        void loadDoors(PAGE_SERIAL serial);

        void loadElevators(PAGE_SERIAL serial);

        void loadThirdParties(PAGE_SERIAL serial);

        void loadRadars(PAGE_SERIAL serial);

        void loadUvss(PAGE_SERIAL serial);

        void loadPage(PAGE_SERIAL serial);
    }
}
