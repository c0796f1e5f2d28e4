package hik.business.os.HikcentralMobile.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Top-level logical resource screen; its view exposes the toolbar and list sub-views.
 */
public interface LogicalResourceContract {

    interface Presenter extends BaseModel {

    }

    interface View2 extends MvpView<Presenter> {

        ResourceToolbarContract.View2 getToolbarView();

        ResourceListContract.View2 getResourceListView();
    }
}
