/*
 * Stand-in for an alarm picture of the native library: the server hands out a JPEG of one
 * colour (the record's "color"); a "broken" picture cannot be fetched.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(IOSAlarmPictureEntity.class)
public class ShadowIOSAlarmPictureEntity {

    @RealObject
    private IOSAlarmPictureEntity real;

    @Implementation
    protected String getPictureName() {
        return BaseData.str(StandInServer.get().record(real), "name");
    }

    @Implementation
    protected int getType() {
        return BaseData.num(StandInServer.get().record(real), "type");
    }

    @Implementation
    protected byte[] requestPictureData(XCError error) {
        if (BaseData.flag(StandInServer.get().record(real), "broken")) {
            AlarmData.fail(error, AlarmData.NOT_EXIST, "picture not found");
            return null;
        }
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.parseColor(BaseData.str(StandInServer.get().record(real), "color")));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        BaseData.ok(error);
        return jpeg.toByteArray();
    }
}
