/*
 * Stand-in for a camera's record position (where its video is stored): the search answers with
 * the camera's recordings of the stand-in server that overlap the asked time, cut to it.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

@Implements(OSVRecordPositionEntity.class)
public class ShadowOSVRecordPositionEntity {

    private JsonObject record = new JsonObject();

    void setRecord(JsonObject record) {
        this.record = record;
    }

    @Implementation
    protected int getRecordStreamType() {
        return BaseData.num(record, "streamType");
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record, "name");
    }

    @Implementation
    protected boolean isRemote() {
        return false;
    }

    @Implementation
    protected int getType() {
        return BaseData.num(record, "type");
    }

    @Implementation
    protected int getStoragePlaceType() {
        return BaseData.num(record, "storagePlace");
    }

    @Implementation
    protected boolean[] searchMonthlyRecord(OSVCameraEntity camera, int year, int month, int streamType, XCError error) {
        VideoData.ok(error);
        return VideoData.monthlyRecords(camera.getID(), year, month, VideoData.now());
    }

    @Implementation
    protected List<OSVRecordSegmentEntity> searchRecordSegments(OSVCameraEntity camera, int streamType,
            XCTime beginTime, XCTime endTime, int timeZoneMode, XCError error) {
        List<OSVRecordSegmentEntity> segments = new ArrayList<>();
        for (long[] span : VideoData.recordings(camera.getID(), beginTime.timeStamp, endTime.timeStamp, VideoData.now())) {
            OSVRecordSegmentEntity segment = (OSVRecordSegmentEntity) VideoData.bridge().createRecordSegmentEntity();
            ShadowOSVRecordSegmentEntity shadow = Shadow.extract(segment);
            shadow.begin = VideoData.time(span[0], camera.getID());
            shadow.end = VideoData.time(span[1], camera.getID());
            segments.add(segment);
        }
        VideoData.ok(error);
        return segments;
    }
}
