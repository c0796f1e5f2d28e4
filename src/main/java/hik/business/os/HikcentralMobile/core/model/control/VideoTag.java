package hik.business.os.HikcentralMobile.core.model.control;

import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.model.interfaces.RecordSegment;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hikcentral.widget.timebar.TimeSegment;
import hik.common.os.hikcentral.widget.timebar.TimeTag;

import java.util.TimeZone;

/**
 * Tag shown on the time bar as a segment and as a tag, with times shifted into the zone the tag was recorded in.
 */
public class VideoTag extends OSVTagEntity implements RecordSegment, TimeSegment, TimeTag {
    @Override
    public CameraResource getCamera2() {
        return (CameraResource) super.getCamera();
    }

    @Override
    public IUIRecordPosition getRecordPosition2() {
        return (IUIRecordPosition) super.getRecordPosition();
    }

    // Shift the stamp from the local zone offset to the offset it was recorded with
    @Override
    public long getEndTime() {
        long endTime = super.getEndStampTime() - (TimeZone.getDefault().getOffset(super.getEndStampTime()) - super.getEndOffestTime());
        return endTime;
    }

    @Override
    public long getStartTime() {
        long startTime = super.getStartStampTime() - (TimeZone.getDefault().getOffset(super.getStartStampTime()) - super.getStartOffsetTime());
        return startTime;
    }
}
