package hik.business.os.HikcentralMobile.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * 逻辑资源工具栏
 */
public interface ResourceToolbarContract {

    /**
     * Toolbar view whose title and enabled state are driven by the presenter.
     */
    interface View2 extends MvpView<Presenter> {
        void setToolbarTitle(String title);

        void setToolbarEnabled(boolean enabled);
    }

    interface Presenter extends BaseModel {
        void onToolbarHide();

        void onToolbarShow();
    }
}
