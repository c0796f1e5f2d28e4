package hik.business.os.HikcentralMobile.common.control.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.interfaces.ParkingLockInfo;

import java.util.List;

/**
 * Contract between the elevator control dialog and its presenter, which operates floor-level
 * access and pushes updated floor states back.
 */
public interface ElevatorContract {

    interface ElevatorPresenter extends BaseModel {
        /**
         * 释放订阅和定时器
         */
        void release();

        /**
         * 操作楼层对应的层控权限
         */
        void operateFloorDoor(ParkingLockInfo lockInfo, DOOR_OPERATION operation);
    }

    /**
     * View side that only needs to redraw the floor list.
     */
    interface ElevatorView {


        /**
         * 更新楼层信息
         */
        void showFloors(List<ParkingLockInfo> floors);

    }
}
