/*
 * Stand-in for the server's video tags: the tags of each camera (the "tags" of the "video"
 * section, of a type, 3 when none is given; one given there by day and time of day is fixed to a
 * time on first use) are searched by name, time and type, added, renamed and deleted there.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;

@Implements(OSVTagService.class)
public class ShadowOSVTagService {

    /** The code the server gives for a tag that is not (or no longer) there. */
    static final int NO_SUCH_TAG = 952;

    private static int lastId;

    @Implementation
    protected static OSVTagEntity addTag(OSVTagEntity tag, XCError error) {
        OSVCameraEntity camera = tag.getCamera();
        XCTime begin = tag.getXCTimeStartTime();
        XCTime end = tag.getXCTimeEndTime();
        if (camera == null || tag.getName() == null || tag.getName().isEmpty() || end.timeStamp < begin.timeStamp) {
            VideoData.fail(error, 2, "HCPIntegrateModule", "invalid tag");
            return null;
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", "tag-new-" + (++lastId));
        record.addProperty("name", tag.getName());
        record.addProperty("description", tag.getDescription());
        record.addProperty("from", begin.timeStamp);
        record.addProperty("to", end.timeStamp);
        tags(camera.getID()).add(record);
        ((ShadowOSVTagEntity) Shadow.extract(tag)).id = record.get("id").getAsString();
        VideoData.ok(error);
        return tag;
    }

    @Implementation
    protected static boolean editTag(OSVTagEntity tag, XCError error) {
        JsonObject record = find(tag, error);
        if (record == null) {
            return false;
        }
        record.addProperty("name", tag.getName());
        record.addProperty("description", tag.getDescription());
        VideoData.ok(error);
        return true;
    }

    @Implementation
    protected static boolean deleteTag(OSVTagEntity tag, XCError error) {
        JsonObject record = find(tag, error);
        if (record == null) {
            return false;
        }
        tags(tag.getCamera().getID()).remove(record);
        VideoData.ok(error);
        return true;
    }

    @Implementation
    protected static OSVTagResult tagSearch(OSVCameraEntity camera, OSVRecordPositionEntity position, String name,
            int streamType, XCTime start, XCTime end, XCError error) {
        return search(camera, position, name, start, end, 0, error);
    }

    @Implementation
    protected static OSVTagResult tagSearch(OSVCameraEntity camera, OSVRecordPositionEntity position, String name,
            int streamType, XCTime start, XCTime end, int tagType, int timeMode, XCError error) {
        return search(camera, position, name, start, end, tagType, error);
    }

    @Implementation
    protected static OSVTagResult tagSearch(OSVCameraEntity camera, OSVRecordPositionEntity position, String name,
            XCTime start, XCTime end, XCError error) {
        return search(camera, position, name, start, end, 0, error);
    }

    /**
     * @return the camera's tags, each with its id and its start and end ("from", "to") as UTC millis
     */
    static JsonArray tags(String cameraId) {
        JsonObject all = VideoData.child(VideoData.section(), "tags");
        if (!all.has(cameraId)) {
            all.add(cameraId, new JsonArray());
        }
        JsonArray tags = all.getAsJsonArray(cameraId);
        long offset = VideoData.offsetOf(cameraId);
        for (int i = 0; i < tags.size(); i++) {
            JsonObject tag = tags.get(i).getAsJsonObject();
            if (!tag.has("from")) {
                long day = VideoData.dayStart(VideoData.now(), offset, BaseData.num(tag, "daysAgo"));
                tag.addProperty("id", "tag-" + cameraId + "-" + i);
                tag.addProperty("from", day + VideoData.timeOfDay(BaseData.str(tag, "begin")));
                tag.addProperty("to", day + VideoData.timeOfDay(BaseData.str(tag, "end")));
            }
        }
        return tags;
    }

    private static JsonObject find(OSVTagEntity tag, XCError error) {
        String id = ((ShadowOSVTagEntity) Shadow.extract(tag)).id;
        if (id != null && tag.getCamera() != null) {
            for (int i = 0; i < tags(tag.getCamera().getID()).size(); i++) {
                JsonObject record = tags(tag.getCamera().getID()).get(i).getAsJsonObject();
                if (id.equals(BaseData.str(record, "id"))) {
                    return record;
                }
            }
        }
        VideoData.fail(error, NO_SUCH_TAG, "HCProtocolModule", "no such tag");
        return null;
    }

    private static OSVTagResult search(OSVCameraEntity camera, OSVRecordPositionEntity position, String name,
            XCTime start, XCTime end, int tagType, XCError error) {
        OSVTagResult result = (OSVTagResult) VideoData.bridge().createTagResult();
        result.tagList = new ArrayList<>();
        long offset = VideoData.offsetOf(camera.getID());
        JsonArray tags = tags(camera.getID());
        for (int i = 0; i < tags.size(); i++) {
            JsonObject record = tags.get(i).getAsJsonObject();
            long from = record.get("from").getAsLong();
            long to = record.get("to").getAsLong();
            int type = record.has("type") ? BaseData.num(record, "type") : 3;
            if (to < start.timeStamp || from > end.timeStamp || !BaseData.contains(BaseData.str(record, "name"), name)
                    || (tagType != 0 && type != tagType)) {
                continue;
            }
            OSVTagEntity tag = (OSVTagEntity) VideoData.bridge().createTagEntity();
            ((ShadowOSVTagEntity) Shadow.extract(tag)).id = BaseData.str(record, "id");
            tag.setName(BaseData.str(record, "name"));
            tag.setDescription(BaseData.str(record, "description"));
            tag.setBeginTime(new XCTime(from, offset));
            tag.setEndTime(new XCTime(to, offset));
            tag.setCamera(camera);
            tag.setRecordPosition(position);
            tag.setTagType(type);
            result.tagList.add(tag);
        }
        result.totalNum = result.tagList.size();
        VideoData.ok(error);
        return result;
    }
}
