/*
 * Stand-in for an e-map object of the native library: its fields are its record's (see MapData);
 * its picture is a plain light-grey JPEG of the map's size.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(OSMEmapEntity.class)
public class ShadowOSMEmapEntity {

    @RealObject
    private OSMEmapEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected float getScale() {
        return record().has("scale") ? record().get("scale").getAsFloat() : 1f;
    }

    @Implementation
    protected void setScale(float scale) {
        record().addProperty("scale", scale);
    }

    @Implementation
    protected String getFilePath() {
        return BaseData.str(record(), "filePath");
    }

    @Implementation
    protected int getViewXpos() {
        return BaseData.num(record(), "viewX");
    }

    @Implementation
    protected int getViewYpos() {
        return BaseData.num(record(), "viewY");
    }

    @Implementation
    protected OSBSiteEntity getSite() {
        return BaseData.site(BaseData.findSite(BaseData.str(record(), "site")));
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected void setName(String name) {
        record().addProperty("name", name);
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected byte[] requestPicture(XCError e) {
        if (!requestEmapInfo(e)) {
            return null;
        }
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.LTGRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    @Implementation
    protected boolean requestEmapInfo(XCError error) {
        if (BaseData.find("emaps", getID()) == null) {
            BaseData.fail(error, 19, "no such e-map");
            return false;
        }
        BaseData.ok(error);
        return true;
    }
}
