package standin;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraService;
import hik.common.os.hcmvideobusiness.param.OSVCameraListReult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the camera lists of the server: the cameras of an area, or of a site whose name
 * holds a keyword, paged from page 1.
 */
@Implements(OSVCameraService.class)
public class ShadowOSVCameraService {

    private static OSVCameraListReult result(List<JsonObject> cameras, int pageIndex, int pageSize, XCError error) {
        OSVCameraListReult result = InvestigationData.create(InvestigationData.videoBridge, "createCameraListReult");
        result.totalNum = cameras.size();
        result.cameraList = new ArrayList<>();
        for (JsonObject camera : BaseData.page(cameras, pageIndex, pageSize)) {
            result.cameraList.add((OSVCameraEntity) BaseData.resource(camera));
        }
        BaseData.ok(error);
        return result;
    }

    @Implementation
    protected static OSVCameraListReult requestCameraList(int pageIndex, int pageSize, OSBAreaEntity areaEntity, XCError error) {
        JsonObject area = BaseData.findArea(InvestigationData.id(areaEntity));
        List<JsonObject> cameras = area == null ? new ArrayList<>() : BaseData.resourcesOf(area, new int[]{0});
        return result(cameras, pageIndex, pageSize, error);
    }

    @Implementation
    protected static OSVCameraListReult requestSearchCameraList(int pageIndex, int pageSize, OSBSiteEntity site, String cameraName, XCError error) {
        List<JsonObject> cameras = new ArrayList<>();
        JsonObject siteRecord = site == null ? BaseData.objects(BaseData.section("sites")).get(0) : BaseData.findSite(InvestigationData.id(site));
        for (JsonObject area : BaseData.areasOf(siteRecord)) {
            for (JsonObject camera : BaseData.resourcesOf(area, new int[]{0})) {
                if (BaseData.contains(BaseData.str(camera, "name"), cameraName)) {
                    cameras.add(camera);
                }
            }
        }
        return result(cameras, pageIndex, pageSize, error);
    }
}
