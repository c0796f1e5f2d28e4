/*
 * Stand-in for a preset value of a custom field, read from its record.
 */
package standin;

import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldPresetValue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSBCustomFieldPresetValue.class)
public class ShadowOSBCustomFieldPresetValue {

    @RealObject
    private OSBCustomFieldPresetValue real;

    @Implementation
    protected String getID() {
        return BaseData.str(StandInServer.get().record(real), "id");
    }

    @Implementation
    protected String getValue() {
        return BaseData.str(StandInServer.get().record(real), "value");
    }
}
