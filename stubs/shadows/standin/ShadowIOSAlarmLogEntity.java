/*
 * Stand-in for an alarm of the native library: its fields are its server record (type, source,
 * time, priority, category, mark and acknowledge states, pictures, linked cameras, clip, person);
 * marking and acknowledging change that record.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPersonInfo;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.alarmlog.entity.OSALAlarmLogFileEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(IOSAlarmLogEntity.class)
public class ShadowIOSAlarmLogEntity {

    @RealObject
    private IOSAlarmLogEntity real;

    static JsonObject recordOf(Object alarm) {
        return StandInServer.get().record(alarm);
    }

    private JsonObject record() {
        return recordOf(real);
    }

    @Implementation
    protected String getAlarmID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected String getAlarmName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected int getEventType() {
        return BaseData.num(record(), "type");
    }

    @Implementation
    protected String getTriggerEventName() {
        return BaseData.str(record(), "triggerEvent");
    }

    @Implementation
    protected String getSourceName() {
        return BaseData.str(record(), "sourceName");
    }

    @Implementation
    protected int getEventSourceType() {
        return BaseData.num(record(), "sourceType");
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResourceEventSource() {
        JsonObject resource = BaseData.findResource(BaseData.str(record(), "sourceId"));
        return resource == null ? null : BaseData.resource(resource);
    }

    @Implementation
    protected XCTime getOccurTime() {
        return AlarmData.occurTime(record());
    }

    @Implementation
    protected String getLocKey() {
        return BaseData.str(record(), "locKey");
    }

    @Implementation
    protected int getPreRecordTime() {
        return BaseData.num(record(), "preRecord");
    }

    @Implementation
    protected boolean isMarked() {
        return BaseData.flag(record(), "marked");
    }

    @Implementation
    protected boolean editAlarmMark(boolean isMark, XCError error) {
        if (!AlarmData.exists(record())) {
            AlarmData.fail(error, AlarmData.NOT_EXIST, "no such alarm");
            return false;
        }
        record().addProperty("marked", isMark);
        BaseData.ok(error);
        return true;
    }

    @Implementation
    protected boolean isAffirmed() {
        return BaseData.flag(record(), "acknowledged");
    }

    @Implementation
    protected String getAffirmUserName() {
        return BaseData.str(record(), "acknowledgedBy");
    }

    @Implementation
    protected byte[] getComment() {
        String remark = BaseData.str(record(), "remark");
        return remark == null ? null : remark.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected boolean affirmAlarm(OSAlarmPriority priority, OSAlarmCategory category, byte[] comment, int state,
            XCError error) {
        if (state > 4) {
            // the handling of an intercom call: answered (5), hung up (6), ignored (7)
            record().addProperty("callState", state);
            BaseData.ok(error);
            return true;
        }
        return AlarmData.affirm(record(), priority, category,
                comment == null ? "" : new String(comment, StandardCharsets.UTF_8), error);
    }

    @Implementation
    protected OSAlarmPriority getAlarmPriority() {
        return AlarmData.priority(BaseData.num(record(), "priority"));
    }

    @Implementation
    protected OSAlarmCategory getAlarmCategory() {
        return AlarmData.category(BaseData.num(record(), "category"));
    }

    @Implementation
    protected boolean requestAlarmInfo(XCError error) {
        if (!AlarmData.exists(record())) {
            AlarmData.fail(error, AlarmData.NOT_EXIST, "no such alarm");
            return false;
        }
        BaseData.ok(error);
        return true;
    }

    @Implementation
    protected ArrayList<IOSAlarmPictureEntity> getLinkedPictures() {
        ArrayList<IOSAlarmPictureEntity> pictures = new ArrayList<>();
        if (record().has("pictures")) {
            int i = 0;
            for (JsonObject picture : BaseData.objects(record().getAsJsonArray("pictures"))) {
                pictures.add(StandInServer.get().entity("alarmPicture:" + getAlarmID() + ":" + i++, picture,
                        () -> (IOSAlarmPictureEntity) AlarmData.factory().createIOSAlarmPictureEntity()));
            }
        }
        return pictures;
    }

    @Implementation
    protected boolean isLinkedPictures() {
        return !getLinkedPictures().isEmpty();
    }

    @Implementation
    protected ArrayList<OSVCameraEntity> getLinkedCameras() {
        ArrayList<OSVCameraEntity> cameras = new ArrayList<>();
        if (record().has("cameras")) {
            for (JsonElement id : record().getAsJsonArray("cameras")) {
                cameras.add((OSVCameraEntity) BaseData.resource(BaseData.findResource(id.getAsString())));
            }
        }
        return cameras;
    }

    @Implementation
    protected boolean isLinkedCameras() {
        return record().has("cameras");
    }

    @Implementation
    protected OSALAlarmLogFileEntity getLinkedVideo() {
        JsonObject clip = record().getAsJsonObject("clip");
        return clip == null ? null : StandInServer.get().entity("alarmClip:" + getAlarmID(), clip,
                () -> (OSALAlarmLogFileEntity) AlarmData.factory().createOSALAlarmLogFileEntity());
    }

    @Implementation
    protected boolean isLinkedVideo() {
        return record().has("clip");
    }

    @Implementation
    protected OSAlarmPersonInfo getPersonInfo() {
        JsonObject person = record().getAsJsonObject("person");
        return person == null ? null : StandInServer.get().entity("alarmPerson:" + getAlarmID(), person,
                () -> (OSAlarmPersonInfo) AlarmData.factory().createOSAlarmPersonInfo());
    }
}
