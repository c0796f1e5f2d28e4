/*
 * Stand-in for the camera lists of the server: the cameras of an area, those of a site whose name
 * holds a keyword, the favourite cameras, and those that can do an analysis, paged.
 */
package standin;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraService;
import hik.common.os.hcmvideobusiness.param.OSVCameraListReult;
import hik.common.os.xcfoundation.XCError;

import com.google.gson.JsonObject;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVCameraService.class)
public class ShadowOSVCameraService {

    private static final int CAMERA = 0;

    @Implementation
    protected static OSVCameraListReult requestCameraList(int pageIndex, int pageSize, OSBAreaEntity areaEntity, XCError error) {
        return result(ResourceData.inArea(areaEntity, CAMERA, error), pageIndex, pageSize);
    }

    @Implementation
    protected static OSVCameraListReult requestSearchCameraList(int pageIndex, int pageSize, OSBSiteEntity site, String cameraName, XCError error) {
        return result(ResourceData.search(site, CAMERA, cameraName, error), pageIndex, pageSize);
    }

    @Implementation
    protected static OSVCameraListReult requestFavoriteCameraList(int pageIndex, int pageSize, XCError error) {
        return result(ResourceData.favourites(CAMERA, error), pageIndex, pageSize);
    }

    /**
     * The cameras under the area (its own and those of the areas below it) that can do the
     * analysis (see AnalysisData), paged.
     */
    @Implementation
    protected static OSVCameraListReult requestSearchAbilityCameraList(int pageIndex, int pageSize, int ability, OSBAreaEntity area, XCError error) {
        JsonObject top = area == null ? null : BaseData.findArea(area.getID());
        if (top == null) {
            BaseData.fail(error, 19, "no such area");
            return null;
        }
        List<JsonObject> cameras = new java.util.ArrayList<>();
        List<String> areas = new java.util.ArrayList<>(java.util.Collections.singletonList(BaseData.str(top, "id")));
        for (JsonObject record : BaseData.areasOf(BaseData.siteOfArea(BaseData.str(top, "id")))) {
            if (areas.contains(BaseData.str(record, "parent"))) {
                areas.add(BaseData.str(record, "id"));
            }
        }
        for (String id : areas) {
            for (JsonObject camera : BaseData.resourcesOf(BaseData.findArea(id), new int[]{CAMERA})) {
                if (AnalysisData.hasAbility(BaseData.str(camera, "id"), ability)) {
                    cameras.add(camera);
                }
            }
        }
        BaseData.ok(error);
        return result(cameras, pageIndex, pageSize);
    }

    private static OSVCameraListReult result(List<JsonObject> cameras, int pageIndex, int pageSize) {
        if (cameras == null) {
            return null;
        }
        OSVCameraListReult result = new OSVCameraListReult();
        result.totalNum = cameras.size();
        result.cameraList = ResourceData.page(cameras, pageIndex, pageSize);
        return result;
    }
}
