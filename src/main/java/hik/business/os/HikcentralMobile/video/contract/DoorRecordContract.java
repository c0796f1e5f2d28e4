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

        void showFloors(List<ParkingLockInfo> floors);

        void setPortraitVisible(boolean visible);

        void setLandscapeVisible(boolean visible);

        boolean isAnyVisible();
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


    /**
     * The name the floor list panel implements.
     */
    interface FloorView extends View2 {
    }
}
