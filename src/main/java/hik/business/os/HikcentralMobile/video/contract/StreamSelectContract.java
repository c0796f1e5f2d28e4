package hik.business.os.HikcentralMobile.video.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleSubscriptionMsg;

/**
 * 选择码流
 */
public interface StreamSelectContract {
    /**
     * 展示
     */
    interface View2 extends MvpView<Presenter> {

        /**
         * 设置可用状态
         */
        void setEnabledState(boolean enabled);

        /**
         * 设置加载中
         */
        void setLoading(boolean loading);

        /**
         * 是否静音
         */
        void setMutedState(boolean muted);

        /**
         * 设置资源
         */
        void setResource(VehicleSubscriptionMsg resource);

        /**
         * 获取类型
         */
        int getStreamType();

        /**
         * 默认资源
         */
        void setDefaultResource(VehicleSubscriptionMsg resource);
    }

    /**
     * Receives the resource the user picked in the stream view.
     */
    interface Presenter extends BaseModel {

        /**
         * 选择资源
         */
        void selectStream(VehicleSubscriptionMsg resource);
    }
}
