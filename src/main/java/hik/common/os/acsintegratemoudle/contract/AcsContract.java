package hik.common.os.acsintegratemoudle.contract;

import android.graphics.Bitmap;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;

import java.util.List;

/**
 * Contract between the access-control list view and its presenter; the view renders resources and
 * the presenter drives paging.
 */
public interface AcsContract {
    interface AcsView extends MvpView<AcsPresenter> {
        View getContentView();

        LOGICAL_RESOURCE_TYPE getResourceType();

        void showTypes(List<LOGICAL_RESOURCE_TYPE> types);

        void setFiltersEnabled(boolean enabled);

        /**
         * hasMore tells the list whether another page can be loaded.
         */
        void showItems(List<Resource> resourceList, boolean hasMore);

        void reset();

        void showSelection(boolean reset, TreeNode area);


        void appendItems(List<Resource> resourceList);

        void showCover(Resource camera, Bitmap bitmap);

        void showTypeList(boolean show);

        void showAreaList(boolean show);

        void showDetail(final ControlResource control);

        void redrawItems();

        void refresh();

        void setChecked(boolean isChecked);

        void showEmpty();
    }

    interface AcsPresenter extends BaseModel {

        /**
         * Paging requests take the direction to load, as PAGE_FIRST, PAGE_NEXT or PAGE_PREVIOUS.
         */
        void loadDoors(PAGE_SERIAL levelPageSerial);

        void loadCameras(PAGE_SERIAL levelPageSerial);

        void loadUvss(PAGE_SERIAL levelPageSerial);

        void onAreaListShown(boolean shown);

        void loadAllResources(PAGE_SERIAL levelPageSerial);
    }
}
