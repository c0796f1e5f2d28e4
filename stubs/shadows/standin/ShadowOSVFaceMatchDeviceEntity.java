/*
 * Stand-in for a face match device of the server (a face recognition server or camera).
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSVFaceMatchDeviceEntity.class)
public class ShadowOSVFaceMatchDeviceEntity {

    @RealObject
    private OSVFaceMatchDeviceEntity real;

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
    protected boolean isOnline() {
        return BaseData.flag(record(), "online");
    }
}
