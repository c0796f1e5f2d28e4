/*
 * Stand-in for what a download left undone, as the access-group stand-in counted it: each door
 * that was offline is a failure of the "other" kind (0).
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACAccessUndownloadEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACAccessUndownloadEntity.class)
public class ShadowOSACAccessUndownloadEntity {

    @RealObject
    private OSACAccessUndownloadEntity real;

    private JsonObject info() {
        return StandInServer.get().record(real).getAsJsonObject("undownload");
    }

    @Implementation
    protected int getDownloadFailCount() {
        return BaseData.num(info(), "failed");
    }

    @Implementation
    protected int getErrorType() {
        return 0;
    }
}
