/*
 * Supplies the video library with this module's model classes. Each OSVModelFactory hook is
 * overridden to return a new instance of a local subtype. This covers cameras, the stream
 * parameter entries for resolution, frame rate and bitrate, tags, record positions,
 * play-conversion ability, and facial-match groups, devices and messages. No state is shared
 * between calls. Every returned object is fresh, and its concrete class is what casts elsewhere in
 * the module depend on.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.FaceMatchDeviceItem;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchMessage;
import hik.business.os.HikcentralMobile.core.model.control.RecordPosition;
import hik.business.os.HikcentralMobile.core.model.control.VideoBitrateItem;
import hik.business.os.HikcentralMobile.core.model.control.VideoFrameRateItem;
import hik.business.os.HikcentralMobile.core.model.control.VideoPlayAbility;
import hik.business.os.HikcentralMobile.core.model.control.VideoResolutionItem;
import hik.business.os.HikcentralMobile.core.model.control.VideoTag;
import hik.common.os.hcmvideobusiness.OSVModelFactory;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.hcmvideobusiness.param.OSVPlayConvertAbility;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.param.OSVVideoBitrate;
import hik.common.os.hcmvideobusiness.param.OSVVideoFrameRate;
import hik.common.os.hcmvideobusiness.param.OSVVideoResolutionEntry;

/**
 * 视频业务模型工厂: 监控点、录像、人脸比对等对象为本模块的control类
 */
public class VideoBusinessDelegate extends OSVModelFactory {

    @Override
    public OSVCameraEntity createCameraEntity() {
        return new CameraItem();
    }

    /**
     * Resolution, frame rate and bitrate entries are the param-package types. Each is built as its
     * own local item class.
     */
    @Override
    public OSVVideoResolutionEntry createVideoResolutionEntry() {
        return new VideoResolutionItem();
    }

    @Override
    public OSVVideoFrameRate createVideoFrameRate() {
        return new VideoFrameRateItem();
    }

    @Override
    public OSVVideoBitrate createVideoBitrate() {
        return new VideoBitrateItem();
    }

    @Override
    public OSVTagEntity createTagEntity() {
        return new VideoTag();
    }

    @Override
    public OSVRecordPositionEntity createRecordPositionEntity() {
        return new RecordPosition();
    }

    /**
     * The play-conversion ability comes from the param package but is still returned as a local
     * class, VideoPlayAbility.
     */
    @Override
    public OSVPlayConvertAbility createPlayConvertAbility() {
        return new VideoPlayAbility();
    }

    /**
     * The three facial-match hooks return FacialMatchGroupControl, FaceMatchDeviceItem and
     * FacialMatchMessage respectively.
     */
    @Override
    public OSVFacialMatchGroup createFacialMatchGroup() {
        return new FacialMatchGroupControl();
    }

    @Override
    public OSVFaceMatchDeviceEntity createFacialMatchDevice() {
        return new FaceMatchDeviceItem();
    }

    @Override
    public OSVFacialMatchMsgEntity createFacialMatchMsgEntity() {
        return new FacialMatchMessage();
    }
}
