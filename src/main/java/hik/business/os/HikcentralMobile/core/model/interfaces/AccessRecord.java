package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.ArrayList;

/**
 * 描述：门禁记录
 * 通过门禁获取到
 */

public interface AccessRecord {
    /**
     * 认证方式
     * @return
     */
    int getAuthType();

    /**
     * 获取发生时间
     * @return 格式化的时间
     */
    String getAccessTimeText();

    /**
     * 获取发生时间的时区偏移
     * @return 偏移
     */
    long getAccessTimeOffset();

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
     * Access time; its offset is getAccessTimeOffset.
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
     * Queues a request for the snapshot of this record.
     */
    void queueSnapPicture();

    /**
     * Queues a request for the person's or visitor's photo of this record.
     */
    void queuePhoto(boolean highDefinition);
}
