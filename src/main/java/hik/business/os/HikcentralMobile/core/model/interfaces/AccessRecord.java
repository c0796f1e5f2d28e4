package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.ArrayList;

/**
 * 描述：门禁记录
 * 通过门禁获取到
 */

public interface AccessRecord {
    /**
     * 出入方向
     * @return
     */
    int getDirection();

    /**
     * 获取卡号
     * @return 卡号
     */
    String getCardNo();

    /**
     * 获取发生时间
     * @return 时间戳
     */
    long getRecordTime();

    /**
     * 获取验证结果
     * @return
     */
    int getStatus();

    /**
     * 获取发生的门禁点
     * @return 门禁
     */
    Resource getDoor();

    /**
     * 获取人员资料
     * @return 人员信息
     */
    PersonInfo getPersonInfo();


    /**
     * Cameras linked to the access point, for viewing footage.
     */
    ArrayList<CameraResource> getCameraResources();

    /**
     * Access time, separate from getRecordTime.
     */
    long getAccessTime();

    /**
     * When true, read getVisitor; otherwise read getPerson.
     */
    boolean isVisitor();

    VisitorInfo getVisitorInfo();

    String getCardReaderName();

    String getSnapUrl();

    /**
     * Drops the snapshot held for this record.
     */
    void clearSnap();

    /**
     * Selection state for list display.
     */
    void setSelected(boolean isSelected);
}
