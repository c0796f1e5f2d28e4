/*
 * Stand-in for the download state the native library reports: what the access-group stand-in
 * computed when it was asked.
 */
package standin;

import com.google.gson.JsonObject;

import hik.common.os.acsbusiness.domain.OSACAccessDownloadStatusEntity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSACAccessDownloadStatusEntity.class)
public class ShadowOSACAccessDownloadStatusEntity {

    @RealObject
    private OSACAccessDownloadStatusEntity real;

    private JsonObject status() {
        return StandInServer.get().record(real).getAsJsonObject("status");
    }

    @Implementation
    protected int getAccessDownloadProgress() {
        return BaseData.num(status(), "progress");
    }

    @Implementation
    protected int getAccessDownloadStatus() {
        return BaseData.num(status(), "status");
    }
}
