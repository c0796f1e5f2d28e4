package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a camera of the server (its record in the sites of stubs/data/server.json): name,
 * state, area, the face capture ability of the cameras listed under "faceCameras", and one record
 * position, the central storage, holding both streams.
 */
@Implements(OSVCameraEntity.class)
public class ShadowOSVCameraEntity {

    /** OSVCameraAbilityType of face capture. */
    private static final int FACE_CAPTURE = 11;

    @RealObject
    private OSVCameraEntity real;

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
    protected boolean isOnline() {
        return BaseData.flag(record(), "online");
    }

    @Implementation
    protected OSBAreaEntity getParentArea() {
        return BaseData.area(BaseData.findArea(BaseData.str(record(), "area")));
    }

    @Implementation
    protected boolean requestLogicalResourceInfo(XCError error) {
        BaseData.ok(error);
        return true;
    }

    @Implementation
    protected boolean getAbility(int ability) {
        return ability == FACE_CAPTURE && InvestigationData.listed("faceCameras", getID());
    }

    @Implementation
    protected boolean isRelatedFRServer() {
        return false;
    }

    @Implementation
    protected List<OSVRecordPositionEntity> getRecordPositionList() {
        List<OSVRecordPositionEntity> positions = new ArrayList<>();
        JsonObject central = new JsonObject();
        central.addProperty("id", "central");
        central.addProperty("name", "Central Storage");
        positions.add(StandInServer.get().entity("recordPosition:central", central,
                () -> InvestigationData.create(InvestigationData.videoBridge, "createRecordPositionEntity")));
        return positions;
    }
}
