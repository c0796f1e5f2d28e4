package hik.business.os.HikcentralMobile.logicalresource.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * 资源面板
 */
public interface ResourcePanelContract {

    interface Presenter extends BaseModel {

    }

    /**
     * Panel split into a header view and a content view.
     */
    interface View2 extends MvpView<Presenter> {

        View getPanelContent();

        View getPanelHeader();
    }
}
