package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the tag search of the server: the tags of the camera whose name holds the keyword,
 * of the tag type asked (0 for all) and that overlap the time range. The app passes the record
 * stream type after the name, and the tag type and its time type after the range.
 */
@Implements(OSVTagService.class)
public class ShadowOSVTagService {

    private static OSVTagResult search(OSVCameraEntity camera, OSVRecordPositionEntity recordPosition, String tagName,
                                       XCTime startTime, XCTime endTime, int tagType, XCError error) {
        OSVTagResult result = InvestigationData.create(InvestigationData.videoBridge, "createTagResult");
        result.tagList = new ArrayList<>();
        String cameraId = InvestigationData.id(camera);
        for (JsonObject tag : InvestigationData.list("tags")) {
            long begin = InvestigationData.time(tag, "begin");
            long end = InvestigationData.time(tag, "end");
            if (BaseData.str(tag, "camera").equals(cameraId) && BaseData.contains(BaseData.str(tag, "name"), tagName)
                    && (tagType == 0 || BaseData.num(tag, "type") == tagType)
                    && (startTime == null || end >= startTime.timeStamp) && (endTime == null || begin <= endTime.timeStamp)) {
                JsonObject record = tag.deepCopy();
                record.addProperty("position", InvestigationData.id(recordPosition));
                result.tagList.add(InvestigationData.entity(InvestigationData.videoBridge, "createTagEntity", record));
            }
        }
        result.totalNum = result.tagList.size();
        BaseData.ok(error);
        return result;
    }

    @Implementation
    protected static OSVTagResult tagSearch(OSVCameraEntity camera, OSVRecordPositionEntity recordPosition, String tagName,
                                            int streamType, XCTime startTime, XCTime endTime, XCError error) {
        return search(camera, recordPosition, tagName, startTime, endTime, 0, error);
    }

    @Implementation
    protected static OSVTagResult tagSearch(OSVCameraEntity camera, OSVRecordPositionEntity recordPosition, String tagName,
                                            int streamType, XCTime startTime, XCTime endTime, int tagType, int timeType, XCError error) {
        return search(camera, recordPosition, tagName, startTime, endTime, tagType, error);
    }
}
