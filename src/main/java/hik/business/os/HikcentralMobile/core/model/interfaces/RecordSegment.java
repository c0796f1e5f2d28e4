package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.xcfoundation.XCTime;

/**
 * 描述：录像片段
 */

public interface RecordSegment {
    /**
     * 获取相机
     *
     * @return 获取相机
     */
    CameraResource getCamera2();

    /**
     * 获取录像段名
     *
     * @return 录像段名
     */
    String getName();

    /**
     * 获取录像段开始时间
     * @return 录像段开始时间
     */
    long getStartTime();

    /**
     * 获取开始时间的XC的封装
     * @return
     */
    XCTime getXCTimeStartTime();


    /**
     * 获取录像段结束时间
     * @return 录像段结束时间
     */
    long getEndTime();

    /**
     * 获取结束时间的XC的封装
     * @return
     */
    XCTime getXCTimeEndTime();

    /**获取关联录像位置*/
    IUIRecordPosition getRecordPosition2();


}
