package hik.business.os.HikcentralMobile.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * 资源信息模块接口
 */
public interface ResourceInfoContract {
    interface View2 extends MvpView<Presenter> {
        /**
         * 更新资源信息界面
         */
        void setInfoVisible(boolean visible);

        void showInfoTitle(String title);
    }

    /**
     * The title bar's multi-select, site and search buttons.
     */
    interface Presenter extends BaseModel {
        /**
         * 打开搜索界面
         */
        void openSearch();

        /**
         * 多选
         */
        void onMultiSelect();

        /**
         * 打开站点选择界面
         */
        void openSiteSelect();
    }
}
