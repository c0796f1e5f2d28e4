package hik.common.os.acsintegratemoudle.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Panel that exposes the area list and the search bar as sub-views.
 */
public interface PanelContract {

    interface PanelView extends MvpView<PanelPresenter> {
        AcsContract.AcsView getAreaView();

        SearchContract.SearchView getSearchView();

        void showPermissionDialog();
    }

    /**
     * Carries no methods beyond those of BaseModel.
     */
    interface PanelPresenter extends BaseModel {
    }
}
