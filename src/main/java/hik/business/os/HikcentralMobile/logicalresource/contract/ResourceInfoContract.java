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
     * Start and stop bracket the info panel's active period; refresh reloads it in between.
     */
    interface Presenter extends BaseModel {
        /**
         * 刷新
         */
        void onInfoRefresh();

        /**
         * 开始源信息界面
         */
        void onInfoStart();

        /**
         * 停止资源信息界面
         */
        void onInfoStop();
    }
}
