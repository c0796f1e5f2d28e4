package hik.common.os.hcmbasebusiness.domain;

/**
 * 消息模型协议
 */
public interface IOSBMessageEntity {
    /**
     * 消息类型，由具体的子类实现
     */
    int getType();

    /**
     * 逻辑资源
     */
    IOSBLogicalResourceEntity getLogicalResource();
}
