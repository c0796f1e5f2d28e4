/*
 * Stand-in for the server's e-map lists (see MapData): the e-maps of a site, paged, and those of
 * an area; and the path-analysis report of e-maps, which counts, for each e-map, the people its
 * cameras counted over the period (see AnalysisData).
 */
package standin;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapService;
import hik.common.os.hcmmapbusiness.param.OSMEmapEntityListResult;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OSMEmapService.class)
public class ShadowOSMEmapService {

    @Implementation
    protected static OSMEmapEntityListResult requestEmapList(int pageIndex, int pageSize, OSBSiteEntity site, XCError e) {
        String siteId = MapData.siteId(site);
        List<OSMEmapEntity> emaps = new ArrayList<>();
        for (JsonObject emap : MapData.emaps()) {
            if (BaseData.str(emap, "site").equals(siteId)) {
                emaps.add(MapData.emap(emap));
            }
        }
        BaseData.ok(e);
        return new OSMEmapEntityListResult(BaseData.page(emaps, pageIndex, pageSize), emaps.size());
    }

    @Implementation
    protected static OSMEmapEntityListResult reequestEmapList(OSBAreaEntity area, XCError error) {
        ArrayList<OSMEmapEntity> emaps = new ArrayList<>();
        for (JsonObject emap : MapData.emaps()) {
            if (area != null && area.getID().equals(BaseData.str(emap, "area"))) {
                emaps.add(MapData.emap(emap));
            }
        }
        BaseData.ok(error);
        return new OSMEmapEntityListResult(emaps, emaps.size());
    }

    @Implementation
    protected static String signalGenerateReport(int nReportType, XCTime start, XCTime end,
            ArrayList<Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>>> resourceList) {
        if (start == null || end == null || resourceList == null) {
            return null;
        }
        JsonArray maps = new JsonArray();
        for (Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> node : resourceList) {
            for (OSMEmapEntity emap : node.second) {
                JsonObject record = StandInServer.get().record(emap);
                int people = 0;
                for (JsonElement id : record.has("hotSpots") ? record.getAsJsonArray("hotSpots") : new JsonArray()) {
                    for (int value : AnalysisData.values(id.getAsString(), "peoplePerHour", nReportType, start, end)) {
                        people += value;
                    }
                }
                JsonObject map = new JsonObject();
                map.addProperty("id", emap.getID());
                map.addProperty("name", emap.getName());
                map.addProperty("people", people);
                maps.add(map);
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("reportType", nReportType);
        report.add("maps", maps);
        return report.toString();
    }
}
