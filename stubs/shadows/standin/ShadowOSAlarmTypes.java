/*
 * Stand-in for libAlarmTypes, the table of alarm codes: read from stubs/data/alarmtypes.json
 * (code, description, mobile key, products). An unknown code gives a type with no key.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hik.common.os.alarmtypes.AlarmType;
import hik.common.os.alarmtypes.OSAlarmTypes;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSAlarmTypes.class)
public class ShadowOSAlarmTypes {

    private static JsonObject table;

    @Implementation
    protected static synchronized AlarmType getAlarmTypeWithCode(int alarmCode) {
        if (table == null) {
            try (InputStreamReader reader = new InputStreamReader(
                    new FileInputStream("stubs/data/alarmtypes.json"), StandardCharsets.UTF_8)) {
                table = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the alarm types", e);
            }
        }
        AlarmType type = new AlarmType();
        JsonObject record = table.getAsJsonObject(String.valueOf(alarmCode));
        if (record != null) {
            type.setCode(alarmCode);
            type.setDescription(BaseData.str(record, "description"));
            type.setMobileKey(BaseData.str(record, "mobileKey"));
            type.setProduct(BaseData.num(record, "product"));
        }
        return type;
    }
}
