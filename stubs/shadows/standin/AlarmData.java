/*
 * Stand-in for the server side of the alarm log library (libHCMSDK): alarms, their priorities
 * and categories and the custom-event rules, read from the "alarmLog" section of
 * stubs/data/server.json. Objects reach the app as the native library hands them over: made once
 * through the factory the host gave HCMAlarmLogSDK.init, then reused, each tied to its record.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.alarmlog.IOSAlarmObjectFactory;
import hik.common.os.alarmlog.datatype.OSAlarmCategory;
import hik.common.os.alarmlog.datatype.OSAlarmPriority;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.robolectric.shadows.ShadowSystem;

public final class AlarmData {

    /** The module of the library's errors. */
    static final String MODULE = "HCProtocolModule";
    /** The server has no such alarm or rule (any more). */
    static final int NOT_EXIST = 952;

    static IOSAlarmObjectFactory factory;

    private AlarmData() {
    }

    static IOSAlarmObjectFactory factory() {
        if (factory == null) {
            throw new IllegalStateException("HCMAlarmLogSDK.init was not called");
        }
        return factory;
    }

    static JsonObject section() {
        JsonObject data = StandInServer.get().data();
        if (!data.has("alarmLog")) {
            data.add("alarmLog", new JsonObject());
        }
        return data.getAsJsonObject("alarmLog");
    }

    static List<JsonObject> list(String name) {
        JsonObject section = section();
        if (!section.has(name)) {
            section.add(name, new JsonArray());
        }
        return BaseData.objects(section.getAsJsonArray(name));
    }

    static JsonObject find(String name, String key, String value) {
        for (JsonObject record : list(name)) {
            if (value != null && value.equals(BaseData.str(record, key))) {
                return record;
            }
        }
        return null;
    }

    static void fail(XCError error, int code, String des) {
        if (error != null) {
            error.setErrorCode(code);
            error.setErrorModule(MODULE);
            error.setErrorDes(des);
        }
    }

    /**
     * @return when the alarm occurred: "time" (HH:mm, local) on today or "day" days from it, by
     * the clock the app runs on
     */
    static XCTime occurTime(JsonObject alarm) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ShadowSystem.currentTimeMillis());
        String[] time = BaseData.str(alarm, "time").split(":");
        calendar.add(Calendar.DAY_OF_MONTH, BaseData.num(alarm, "day"));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long millis = calendar.getTimeInMillis();
        return new XCTime(millis, TimeZone.getDefault().getOffset(millis));
    }

    static IOSAlarmLogEntity alarm(JsonObject record) {
        return StandInServer.get().entity("alarm:" + BaseData.str(record, "id"), record,
                () -> (IOSAlarmLogEntity) factory().createIOSAlarmLogEntity());
    }

    static OSAlarmPriority priority(int level) {
        JsonObject record = find("priorities", "level", String.valueOf(level));
        return record == null ? null : StandInServer.get().entity("alarmPriority:" + level, record,
                () -> (OSAlarmPriority) factory().createOSAlarmPriority());
    }

    static OSAlarmCategory category(int number) {
        JsonObject record = find("categories", "number", String.valueOf(number));
        return record == null ? null : StandInServer.get().entity("alarmCategory:" + number, record,
                () -> (OSAlarmCategory) factory().createOSAlarmCategory());
    }

    /**
     * @return the record's value under {@code key} when the object came from the server, or null
     * for one the app made itself (which filters nothing)
     */
    static JsonElement chosen(Object entity, String key) {
        return entity == null ? null : StandInServer.get().record(entity).get(key);
    }

    /**
     * Acknowledges the alarm for the session's user, unless someone already has.
     */
    static boolean affirm(JsonObject alarm, OSAlarmPriority priority, OSAlarmCategory category, String remark,
            XCError error) {
        if (alarm == null || !exists(alarm) || BaseData.flag(alarm, "acknowledged")) {
            fail(error, NOT_EXIST, "alarm gone or already acknowledged");
            return false;
        }
        alarm.addProperty("acknowledged", true);
        alarm.addProperty("acknowledgedBy", ShadowOSAUPortalService.sessionUser());
        JsonElement level = chosen(priority, "level");
        JsonElement number = chosen(category, "number");
        if (level != null) {
            alarm.add("priority", level);
        }
        if (number != null) {
            alarm.add("category", number);
        }
        alarm.addProperty("remark", remark);
        BaseData.ok(error);
        return true;
    }

    /**
     * @return whether the alarm is still on the server (it may have been deleted since it was
     * listed)
     */
    static boolean exists(JsonObject alarm) {
        for (JsonObject record : list("alarms")) {
            if (record == alarm) {
                return true;
            }
        }
        return false;
    }
}
