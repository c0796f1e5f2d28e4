package hik.business.os.HikcentralMobile.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Selection screen pairing an info panel with a resource list.
 */
public interface ResourceSelectContract {

    interface Presenter extends BaseModel {

    }

    interface View2 extends MvpView<Presenter> {

        void showPermissionDialog();

        ResourceInfoContract.View2 getTitleBarView();

        ResourceListContract.View2 getResourceListView();
    }

}
