package hik.common.os.hcmalarmdevicebusiness.domain;

import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarTrail;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

import java.util.ArrayList;

/**
 *  Description: 雷达轨迹消息
 *
 */

public class OSADRadarTrailMsgEntity implements IOSBMessageEntity {
    /*
     * 获取雷达轨迹信息
     */
    public native ArrayList<OSADRadarTrail> getRadarTrails();

    /*
     * 获取资源对象
     */
    @Override
    public native IOSBLogicalResourceEntity getLogicalResource();

    /**
     * 获取消息类型
     * @return 消息类型
     */
    @Override
    public native int getType();
}
