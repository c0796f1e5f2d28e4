package hik.business.os.HikcentralMobile.video.contract;

import java.util.List;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingLockInfo;

/**
 * 门禁操作
 */
public interface DoorRecordContract {
    /**
     * 门禁操作
     */
    interface View2 extends MvpView<Presenter> {
        /**
         * 可用状态
         */
        void setEnabledState(boolean enabled);

        /**
         * 加载中
         */
        void setLoading(boolean loading);

        /**
         * Replaces the displayed parking locks with this list.
         */
        void showParkingLocks(List<ParkingLockInfo> items);

        /**
         * Reports whether the view's check control is on.
         */
        boolean isChecked();
    }

    /**
     * 操作门禁
     */
    interface Presenter extends BaseModel {
        /**
         * 操作门禁
         *
         * @param resource  资源
         * @param operation 操作
         */
        void operateDoor(ParkingLockInfo resource, DOOR_OPERATION operation);
    }
}
