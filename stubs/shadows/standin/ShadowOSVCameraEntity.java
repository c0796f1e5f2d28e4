/*
 * Stand-in for a camera object of the native video library: what it is comes from its server
 * record (sites -> areas -> cameras: name, area, online state, favourite state, permissions), the
 * camera's entry in the "video" section (abilities, fisheye, transcoding, records) and its
 * analyses; its snapshot is a JPEG the stand-in makes (none while the camera is offline).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTimeZoneTemplateEntity;
import hik.common.os.hcmvideobusiness.param.OSVElementLocation;
import hik.common.os.hcmvideobusiness.param.OSVPlayConvertAbility;
import hik.common.os.hcmvideobusiness.param.OSVVideoBitrate;
import hik.common.os.hcmvideobusiness.param.OSVVideoFrameRate;
import hik.common.os.hcmvideobusiness.param.OSVVideoResolutionEntry;
import hik.common.os.xcfoundation.XCError;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

@Implements(OSVCameraEntity.class)
public class ShadowOSVCameraEntity {

    @RealObject
    private OSVCameraEntity real;

    private List<OSVRecordPositionEntity> recordPositions;

    @Implementation
    protected String getID() {
        return ResourceData.id(real);
    }

    @Implementation
    protected String getName() {
        return ResourceData.name(real);
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        return ResourceData.area(real);
    }

    @Implementation
    protected boolean isOnline() {
        return ResourceData.online(real);
    }

    @Implementation
    protected boolean isFavorite() {
        return ResourceData.favourite(real);
    }

    @Implementation
    protected int getLogicalResourceType() {
        return ResourceData.type(real);
    }

    @Implementation
    protected boolean editFavoriteStatus(boolean favoriteStatus, XCError error) {
        return ResourceData.setFavourite(real, favoriteStatus, error);
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        return ResourceData.requestInfo(real, error);
    }

    @Implementation
    protected boolean getPermission(int permission) {
        return ResourceData.permitted(real, permission);
    }

    @Implementation
    protected String getSnapshotIdentifier() {
        return ResourceData.id(real);
    }

    @Implementation
    protected byte[] snapshot(int scaling, int quality) {
        return ResourceData.snapshot(real, scaling, quality);
    }

    @Implementation
    protected String getRemoteID() {
        return ResourceData.id(real);
    }

    @Implementation
    protected boolean getAbility(int ability) {
        return AnalysisData.hasAbility(ResourceData.id(real), ability) || VideoData.hasAbility(ResourceData.id(real), ability);
    }

    @Implementation
    protected boolean isAddedToEmap() {
        return !MapData.holding(ResourceData.id(real)).isEmpty();
    }

    @Implementation
    protected boolean isEhomeDevice() {
        return false;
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
    protected int getCameraType() {
        return 1;
    }

    @Implementation
    protected int getFecPlaceType() {
        JsonObject camera = VideoData.camera(ResourceData.id(real));
        return camera.has("fecPlaceType") ? camera.get("fecPlaceType").getAsInt() : -1;
    }

    @Implementation
    protected OSVElementLocation requestElementLocation() {
        return null;
    }

    /**
     * The transcoded streams the camera's server offers for playback: resolutions, each with its
     * bit rates and frame rates, numbered from 1 in the order of the camera's "transcoding" entry.
     */
    @Implementation
    protected OSVPlayConvertAbility getPlayConvertAbility(OSVRecordPositionEntity recordPosition, XCError error) {
        OSVPlayConvertAbility ability = (OSVPlayConvertAbility) VideoData.bridge().createPlayConvertAbility();
        JsonArray resolutions = VideoData.camera(ResourceData.id(real)).getAsJsonArray("transcoding");
        ability.playConvert = resolutions != null;
        ability.videoResolutionList = new ArrayList<>();
        for (int i = 0; resolutions != null && i < resolutions.size(); i++) {
            JsonObject resolution = resolutions.get(i).getAsJsonObject();
            OSVVideoResolutionEntry entry = (OSVVideoResolutionEntry) VideoData.bridge().createVideoResolutionEntry();
            entry.index = i + 1;
            entry.name = BaseData.str(resolution, "name");
            entry.videoBitrateList = new ArrayList<>();
            entry.videoFrameRateList = new ArrayList<>();
            JsonArray bitrates = resolution.getAsJsonArray("bitrates");
            for (int b = 0; b < bitrates.size(); b++) {
                OSVVideoBitrate bitrate = (OSVVideoBitrate) VideoData.bridge().createVideoBitrate();
                bitrate.index = b + 1;
                bitrate.name = bitrates.get(b).getAsString();
                entry.videoBitrateList.add(bitrate);
            }
            JsonArray frameRates = resolution.getAsJsonArray("frameRates");
            for (int f = 0; f < frameRates.size(); f++) {
                OSVVideoFrameRate frameRate = (OSVVideoFrameRate) VideoData.bridge().createVideoFrameRate();
                frameRate.index = f + 1;
                frameRate.name = frameRates.get(f).getAsString();
                entry.videoFrameRateList.add(frameRate);
            }
            ability.videoResolutionList.add(entry);
        }
        VideoData.ok(error);
        return ability;
    }

    @Implementation
    protected boolean requestRecordPosition() {
        return true;
    }

    @Implementation
    protected synchronized List<OSVRecordPositionEntity> getRecordPositionList() {
        if (recordPositions == null) {
            recordPositions = new ArrayList<>();
            if (VideoData.child(VideoData.section(), "records").has(ResourceData.id(real))) {
                OSVRecordPositionEntity position = (OSVRecordPositionEntity) VideoData.bridge().createRecordPositionEntity();
                ShadowOSVRecordPositionEntity shadow = Shadow.extract(position);
                shadow.setRecord(VideoData.child(VideoData.section(), "recordPosition"));
                recordPositions.add(position);
            }
        }
        return recordPositions;
    }

    @Implementation
    protected OSVTimeZoneTemplateEntity requestDeviceTimeZone(XCError error) {
        OSVTimeZoneTemplateEntity zone = (OSVTimeZoneTemplateEntity) VideoData.bridge().createTimeZoneTemplateEntity();
        ((ShadowOSVTimeZoneTemplateEntity) Shadow.extract(zone)).offset = VideoData.offsetOf(ResourceData.id(real));
        VideoData.ok(error);
        return zone;
    }
}
