/*
 * Stand-in for a video tag object: it keeps its own fields; {@code id} ties it to the tag on the
 * stand-in server once it is saved there or found by a search.
 */
package standin;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVTagEntity.class)
public class ShadowOSVTagEntity {

    String id;
    private XCTime begin = new XCTime();
    private XCTime end = new XCTime();
    private String name;
    private String description;
    private OSVCameraEntity camera;
    private OSVRecordPositionEntity recordPosition;
    private int tagType;
    private int streamType;

    @Implementation
    protected XCTime getXCTimeStartTime() {
        return new XCTime(begin.timeStamp, begin.timeOffset);
    }

    @Implementation
    protected XCTime getXCTimeEndTime() {
        return new XCTime(end.timeStamp, end.timeOffset);
    }

    @Implementation
    protected long getStartTime() {
        return begin.timeStamp;
    }

    @Implementation
    protected long getEndTime() {
        return end.timeStamp;
    }

    @Implementation
    protected void setBeginTime(XCTime time) {
        begin = new XCTime(time.timeStamp, time.timeOffset);
    }

    @Implementation
    protected void setEndTime(XCTime time) {
        end = new XCTime(time.timeStamp, time.timeOffset);
    }

    @Implementation
    protected String getDescription() {
        return description;
    }

    @Implementation
    protected void setDescription(String description) {
        this.description = description;
    }

    @Implementation
    protected OSVCameraEntity getCamera() {
        return camera;
    }

    @Implementation
    protected void setCamera(OSVCameraEntity camera) {
        this.camera = camera;
    }

    @Implementation
    protected int getTagType() {
        return tagType;
    }

    @Implementation
    protected void setTagType(int tagType) {
        this.tagType = tagType;
    }

    @Implementation
    protected String getName() {
        return name;
    }

    @Implementation
    protected void setName(String name) {
        this.name = name;
    }

    @Implementation
    protected OSVRecordPositionEntity getRecordPosition() {
        return recordPosition;
    }

    @Implementation
    protected void setRecordPosition(OSVRecordPositionEntity recordPosition) {
        this.recordPosition = recordPosition;
    }

    @Implementation
    protected int getStreamType() {
        return streamType;
    }

    @Implementation
    protected void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
