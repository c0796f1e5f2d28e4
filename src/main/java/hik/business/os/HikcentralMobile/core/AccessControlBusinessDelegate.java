/*
 * Extends the access control library's model factory so each entity the library asks for is
 * created as one of this module's control classes. Each method returns a new object on every call,
 * typed as the library's entity interface. Code that receives these entities can therefore cast
 * them to the control classes named here.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.AccessFloor;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;
import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordMsg;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.control.ElevatorItem;
import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;
import hik.common.os.acsbusiness.OSACModelFactory;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;
import hik.common.os.acsbusiness.domain.OSACVisitorEntity;

/**
 * 门禁业务模型工厂: 门、电梯、刷卡记录等对象为本模块的control类
 */
public class AccessControlBusinessDelegate extends OSACModelFactory {

    @Override
    public OSACCardSwipeRecordEntity createOSACCardSwipeRecordEntity() {
        // Card swipe records and their messages come from two separate methods and are separate
        // classes.
        return new CardSwipeRecordItem();
    }

    @Override
    public OSACCardSwipeRecordMsgEntity createOSACCardSwipeRecordMsgEntity() {
        return new CardSwipeRecordMsg();
    }

    @Override
    public OSACDoorEntity createOSACDoorEntity() {
        // Doors, elevators and floors each map to their own control class; floors come back as
        // AccessFloor.
        return new Door();
    }

    @Override
    public OSACElevatorEntity createOSACElevatorEntity() {
        return new ElevatorItem();
    }

    @Override
    public OSACFloorEntity createOSACFloorEntity() {
        return new AccessFloor();
    }

    @Override
    public OSACVisitorEntity createOSACVisitorEntity() {
        // Visitor entities are created as VisitorRecord objects.
        return new VisitorRecord();
    }
}
