package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a tag on a camera's recording: name, description, type, stream, camera, record
 * position and its time span, from its record (a found tag's, or what the app set on a new one).
 */
@Implements(OSVTagEntity.class)
public class ShadowOSVTagEntity {

    @RealObject
    private OSVTagEntity real;

    private OSVCameraEntity camera;
    private OSVRecordPositionEntity position;
    private XCTime begin;
    private XCTime end;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected XCTime getXCTimeStartTime() {
        return begin != null ? begin : InvestigationData.xcTime(InvestigationData.time(record(), "begin"));
    }

    @Implementation
    protected XCTime getXCTimeEndTime() {
        return end != null ? end : InvestigationData.xcTime(InvestigationData.time(record(), "end"));
    }

    @Implementation
    protected long getStartTime() {
        return getXCTimeStartTime().timeStamp;
    }

    @Implementation
    protected long getEndTime() {
        return getXCTimeEndTime().timeStamp;
    }

    @Implementation
    protected void setBeginTime(XCTime beginXctime) {
        begin = beginXctime;
    }

    @Implementation
    protected void setEndTime(XCTime endXctime) {
        end = endXctime;
    }

    @Implementation
    protected String getDescription() {
        return BaseData.str(record(), "description");
    }

    @Implementation
    protected void setDescription(String description) {
        record().addProperty("description", description);
    }

    @Implementation
    protected OSVCameraEntity getCamera() {
        return camera != null ? camera : (OSVCameraEntity) InvestigationData.resource(BaseData.str(record(), "camera"));
    }

    @Implementation
    protected void setCamera(OSVCameraEntity cameraEntity) {
        camera = cameraEntity;
    }

    @Implementation
    protected int getTagType() {
        return BaseData.num(record(), "type");
    }

    @Implementation
    protected void setTagType(int tagType) {
        record().addProperty("type", tagType);
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected void setName(String name) {
        record().addProperty("name", name);
    }

    @Implementation
    protected OSVRecordPositionEntity getRecordPosition() {
        if (position == null && getCamera() != null) {
            position = getCamera().getRecordPositionList().get(0);
        }
        return position;
    }

    @Implementation
    protected void setRecordPosition(OSVRecordPositionEntity recordPositionEntity) {
        position = recordPositionEntity;
    }

    @Implementation
    protected int getStreamType() {
        return BaseData.num(record(), "streamType");
    }

    @Implementation
    protected void setStreamType(int streamType) {
        record().addProperty("streamType", streamType);
    }
}
