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

/**
 * Stand-in for the camera lists of the server: the cameras of an area, those of a site whose name
 * holds a keyword, and the favourite cameras, paged.
 */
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
