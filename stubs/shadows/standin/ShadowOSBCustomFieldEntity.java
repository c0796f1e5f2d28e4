/*
 * Stand-in for a custom-field object of the native library: its definition and, when read from a
 * person, that person's value.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldPresetValue;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSBCustomFieldEntity.class)
public class ShadowOSBCustomFieldEntity {

    @RealObject
    private OSBCustomFieldEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected int getType() {
        return BaseData.num(record(), "type");
    }

    @Implementation
    protected String getValue() {
        return BaseData.str(record(), "value");
    }

    @Implementation
    protected ArrayList<OSBCustomFieldPresetValue> getPresetValueList() {
        ArrayList<OSBCustomFieldPresetValue> presets = new ArrayList<>();
        for (JsonObject preset : BaseData.objects(record().getAsJsonArray("presets"))) {
            presets.add(StandInServer.get().entity("preset:" + getID() + ":" + BaseData.str(preset, "id"), preset,
                    () -> (OSBCustomFieldPresetValue) BaseData.bridge().createOSBCustomFieldPresetValue()));
        }
        return presets;
    }
}
