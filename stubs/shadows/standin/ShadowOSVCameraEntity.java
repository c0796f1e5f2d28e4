package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTimeZoneTemplateEntity;
import hik.common.os.hcmvideobusiness.param.OSVElementLocation;
import hik.common.os.hcmvideobusiness.param.OSVPlayConvertAbility;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a camera object of the native video library: what it is comes from its server
 * record (sites -> areas -> cameras) and the camera's entry in the "video" section; the user may
 * do everything with it; its picture is a plain frame with its name.
 */
@Implements(OSVCameraEntity.class)
public class ShadowOSVCameraEntity {

    @RealObject
    private OSVCameraEntity real;

    private List<OSVRecordPositionEntity> recordPositions;

    private JsonObject record() {
        return StandInServer.get().record(real);
    }

    @Implementation
    protected String getName() {
        return BaseData.str(record(), "name");
    }

    @Implementation
    protected String getID() {
        return BaseData.str(record(), "id");
    }

    @Implementation
    protected String getRemoteID() {
        return getID();
    }

    @Implementation
    protected boolean isEhomeDevice() {
        return false;
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        return BaseData.area(BaseData.findArea(BaseData.str(record(), "area")));
    }

    @Implementation
    protected boolean isOnline() {
        return BaseData.flag(record(), "online");
    }

    @Implementation
    protected boolean isFavorite() {
        return BaseData.isFavourite(getID());
    }

    @Implementation
    protected boolean isRelatedFRServer() {
        return false;
    }

    @Implementation
    protected boolean isAdaption() {
        return false;
    }

    @Implementation
    protected int getLogicalResourceType() {
        return 0;
    }

    @Implementation
    protected String getSnapshotIdentifier() {
        return getID();
    }

    @Implementation
    protected int getCameraType() {
        return 1;
    }

    @Implementation
    protected boolean isAddedToEmap() {
        return false;
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        if (BaseData.findResource(getID()) == null) {
            VideoData.fail(error, 952, "HCProtocolModule", "no such camera");
            return false;
        }
        VideoData.ok(error);
        return true;
    }

    @Implementation
    protected boolean isTheSameDevice(OSVCameraEntity camera) {
        return camera != null && getID().equals(camera.getID());
    }

    @Implementation
    protected boolean getAbility(int ability) {
        return VideoData.hasAbility(getID(), ability);
    }

    @Implementation
    protected boolean getPermission(int permission) {
        return true;
    }

    @Implementation
    protected boolean isSupportStreamType(int streamType) {
        return true;
    }

    @Implementation
    protected boolean getIsSupportMAG() {
        return false;
    }

    @Implementation
    protected int getFecPlaceType() {
        JsonObject camera = VideoData.camera(getID());
        return camera.has("fecPlaceType") ? camera.get("fecPlaceType").getAsInt() : -1;
    }

    @Implementation
    protected OSVElementLocation requestElementLocation() {
        return null;
    }

    @Implementation
    protected OSVPlayConvertAbility getPlayConvertAbility(OSVRecordPositionEntity recordPosition, XCError error) {
        OSVPlayConvertAbility ability = (OSVPlayConvertAbility) VideoData.bridge().createPlayConvertAbility();
        ability.playConvert = VideoData.camera(getID()).has("transcoding");
        VideoData.ok(error);
        return ability;
    }

    @Implementation
    protected byte[] snapshot(int scaling, int quality) {
        if (!isOnline()) {
            return null;
        }
        return VideoData.jpeg(VideoData.frame(getName(), "", 320, 180));
    }

    @Implementation
    protected boolean requestRecordPosition() {
        return true;
    }

    @Implementation
    protected synchronized List<OSVRecordPositionEntity> getRecordPositionList() {
        if (recordPositions == null) {
            recordPositions = new ArrayList<>();
            if (VideoData.child(VideoData.section(), "records").has(getID())) {
                OSVRecordPositionEntity position = (OSVRecordPositionEntity) VideoData.bridge().createRecordPositionEntity();
                ShadowOSVRecordPositionEntity shadow = Shadow.extract(position);
                shadow.setRecord(VideoData.child(VideoData.section(), "recordPosition"));
                recordPositions.add(position);
            }
        }
        return recordPositions;
    }

    @Implementation
    protected boolean editFavoriteStatus(boolean favoriteStatus, XCError error) {
        BaseData.setFavourite(getID(), favoriteStatus);
        VideoData.ok(error);
        return true;
    }

    @Implementation
    protected int getManufacturer() {
        return 0;
    }

    @Implementation
    protected OSVTimeZoneTemplateEntity requestDeviceTimeZone(XCError error) {
        OSVTimeZoneTemplateEntity zone = (OSVTimeZoneTemplateEntity) VideoData.bridge().createTimeZoneTemplateEntity();
        ((ShadowOSVTimeZoneTemplateEntity) Shadow.extract(zone)).offset = VideoData.offsetOf(getID());
        VideoData.ok(error);
        return zone;
    }
}
