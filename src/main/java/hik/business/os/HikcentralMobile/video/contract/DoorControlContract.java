package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;
import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;

/**
 * 门禁管理
 */
public interface DoorControlContract {
    /**
     * 门禁管理
     */
    interface View2 extends MvpView<Presenter> {
        /**
         * 可见状态
         */
        void setVisibleState(boolean visibility);

        /**
         * 可用状态
         */
        void setEnabledState(boolean enabled);

        /**
         * 操作
         */
        void setOpenEnabled(boolean enabled);

        /**
         * 操作
         */
        void setCloseEnabled(boolean enabled);

        /**
         * 操作
         */
        void setStopEnabled(boolean enabled);

        /**
         * 设置门禁
         */
        void setDoorState(boolean state);

        /**
         * 门禁
         */
        void setResource(ControlResource selected);

        /**
         * 门禁
         */
        void setSelectedResource(ControlResource selected);

        /**
         * 显示消息
         */
        void showAccessMessage(AccessSubscriptionMsg bitmap);

        /**
         * 加载中
         */
        void setLoading(boolean loading);

        /**
         * 设置图片
         */
        void setDoorImage(Bitmap bitmap);
    }

    /**
     * Loads the doors and runs door operations for the bound view.
     */
    interface Presenter extends BaseModel {
        /**
         * 加载门
         */
        void loadDoors();

        /**
         * 操作门
         *
         * @param operation 操作类型
         * @param direction 门户类型
         */
        void operateDoor(DOOR_OPERATION operation, DOOR_DIRECTION_TYPE direction);

        /**
         * 门
         */
        void initialize(Context context);
    }
}
