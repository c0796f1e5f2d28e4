/*
 * Stand-in for the heat-map analysis template of the native library: its report and a camera's
 * heat map are computed by AnalysisData from the period and the cameras asked for; the heat map's
 * picture is the camera's snapshot.
 */
package standin;

import android.util.Pair;

import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateHeatMap;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVHeatMapEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCSize;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSVBITemplateHeatMap.class)
public class ShadowOSVBITemplateHeatMap {

    @Implementation
    protected int getType() {
        return 0;
    }

    @Implementation
    protected String signalGenerateReport(int reportType, XCTime beginTime, XCTime endTime, int reportFormat,
            ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> tree) {
        return AnalysisData.report("peoplePerHour", reportType, beginTime, endTime, tree);
    }

    @Implementation
    protected byte[] requestHeatMapImage(int resourceType, int resourceID, XCSize mapSize, int heatMapType, int heatMapMinute, XCError error) {
        JsonObject camera = BaseData.findResource(String.valueOf(resourceID));
        if (camera == null) {
            BaseData.fail(error, 19, "no such camera");
            return null;
        }
        BaseData.ok(error);
        return ResourceData.snapshot(BaseData.resource(camera), mapSize.getWidth(), mapSize.getHeight());
    }

    @Implementation
    protected OSVHeatMapEntity requestHeatMap(int resourceType, int resourceID, XCTime beginTime, XCTime endTime, int heatMapType, XCError error) {
        return AnalysisData.heatMap(String.valueOf(resourceID), heatMapType, beginTime, endTime, error);
    }

    @Implementation
    protected OSVHeatMapEntity requestHeatMap(int resourceType, int resourceID, XCTime beginTime, XCTime endTime, int heatMapType, int timeType, XCError error) {
        return AnalysisData.heatMap(String.valueOf(resourceID), heatMapType, beginTime, endTime, error);
    }
}
