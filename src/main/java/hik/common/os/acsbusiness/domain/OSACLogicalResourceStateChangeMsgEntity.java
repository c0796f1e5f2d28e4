package hik.common.os.acsbusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * 逻辑资源状态变更消息
 */
public class OSACLogicalResourceStateChangeMsgEntity implements IOSBMessageEntity {
    /**
     * 当前消息类型
     *
     * @return 消息类型，具体请参考OSBMessagConstants定义的常量
     */
    @Override
    public native int getType();

    /**
     * 获取逻辑资源
     *
     * @return 关联的逻辑资源实体
     */
    @Override
    public native IOSBLogicalResourceEntity getLogicalResource();
}
