/*
 * Stand-in for the clip of an alarm: one file on the server, a {@link StandInRecording} of
 * "seconds"; a "broken" clip cannot be downloaded.
 */
package standin;

import hik.common.os.alarmlog.entity.OSALAlarmLogFileEntity;
import hik.common.os.alarmlog.param.OSALUrlInfo;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSALAlarmLogFileEntity.class)
public class ShadowOSALAlarmLogFileEntity {

    @RealObject
    private OSALAlarmLogFileEntity real;

    @Implementation
    protected ArrayList<OSALUrlInfo> getUrlInfos() {
        ArrayList<OSALUrlInfo> urls = new ArrayList<>();
        urls.add(StandInServer.get().entity("alarmClipUrl:" + System.identityHashCode(real),
                StandInServer.get().record(real), () -> (OSALUrlInfo) AlarmData.factory().createOSALUrlInfo()));
        return urls;
    }

    @Implementation
    protected byte[] downloadFile(OSALUrlInfo downloadInfo, XCError error) {
        if (BaseData.flag(StandInServer.get().record(real), "broken")) {
            AlarmData.fail(error, AlarmData.NOT_EXIST, "clip not found");
            return null;
        }
        byte[] recording = new byte[BaseData.num(StandInServer.get().record(real), "seconds")
                * StandInRecording.BYTES_PER_SECOND];
        BaseData.ok(error);
        return recording;
    }
}
