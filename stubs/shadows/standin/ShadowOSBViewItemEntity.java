package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBViewItemEntity;
import hik.common.os.xcfoundation.XCRect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for one window of a view: its resource, stream and optional preset, cruise, track and
 * zoom ("preset", "cruise", "track", "zoom": [left, top, right, bottom]).
 */
@Implements(OSBViewItemEntity.class)
public class ShadowOSBViewItemEntity {

    @RealObject
    private OSBViewItemEntity real;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected int getWindowNo() {
        return BaseData.num(record(), "window");
    }

    @Implementation
    protected boolean existPresetPointIndex() {
        return record().has("preset");
    }

    @Implementation
    protected int getPresetPointIndex() {
        return BaseData.num(record(), "preset");
    }

    @Implementation
    protected boolean existCruiseIndex() {
        return record().has("cruise");
    }

    @Implementation
    protected int getCruiseIndex() {
        return BaseData.num(record(), "cruise");
    }

    @Implementation
    protected boolean existTrackIndex() {
        return record().has("track");
    }

    @Implementation
    protected int getTrackIndex() {
        return BaseData.num(record(), "track");
    }

    @Implementation
    protected boolean existElectricZoom() {
        return record().has("zoom");
    }

    @Implementation
    protected XCRect getElectricZoom() {
        if (!existElectricZoom()) {
            return null;
        }
        XCRect rect = (XCRect) BaseData.bridge().createXCRect();
        rect.setLeft(record().getAsJsonArray("zoom").get(0).getAsFloat());
        rect.setTop(record().getAsJsonArray("zoom").get(1).getAsFloat());
        rect.setRight(record().getAsJsonArray("zoom").get(2).getAsFloat());
        rect.setBottom(record().getAsJsonArray("zoom").get(3).getAsFloat());
        return rect;
    }

    @Implementation
    protected int getStreamType() {
        return BaseData.num(record(), "streamType");
    }

    @Implementation
    protected IOSBLogicalResourceEntity getLogicalResource() {
        JsonObject resource = BaseData.findResource(BaseData.str(record(), "resource"));
        return resource == null ? null : BaseData.resource(resource);
    }
}
