/*
 * Stand-in for the video-analysis side of the server: the report templates it offers (the
 * "biTemplates" section of stubs/data/server.json, one type each) and the counts behind the
 * reports ("analytics": per camera, the analyses it can do and its counts for each hour of a
 * day). A report sums a camera's hourly counts over the buckets of the report's period: the hours
 * of a day (daily, 0), the days of a week (1) or month (2), the months of a year (3), or the days
 * from the begin to the end (custom, 4). A heat map spreads the people a camera counted over the
 * period across a grid.
 */
package standin;

import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.constant.OSVBiReportTimeType;
import hik.common.os.hcmvideobusiness.constant.OSVBiTemplateType;
import hik.common.os.hcmvideobusiness.constant.OSVCameraAbilityType;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVHeatMapEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class AnalysisData {

    private AnalysisData() {
    }

    /** @return the template objects the native side hands out, made through the video bridge */
    static ArrayList<OSVBITemplate> templates() {
        ArrayList<OSVBITemplate> templates = new ArrayList<>();
        for (JsonElement type : BaseData.section("biTemplates")) {
            templates.add(StandInServer.get().entity("biTemplate:" + type.getAsInt(), new JsonObject(), () -> {
                switch (type.getAsInt()) {
                    case OSVBiTemplateType.BI_TEMPLATE_HEATMAP:
                        return (OSVBITemplate) VideoData.bridge().createBITemplateHeatMap();
                    case OSVBiTemplateType.BI_TEMPLATE_PEOPLECOUNTING:
                        return (OSVBITemplate) VideoData.bridge().createBITemplatePeopleCount();
                    case OSVBiTemplateType.BI_TEMPLATE_PERSONQUEUE:
                        return (OSVBITemplate) VideoData.bridge().createBITemplatePersonQueue();
                    case OSVBiTemplateType.BI_TEMPLATE_THERMOMETRY:
                        return (OSVBITemplate) VideoData.bridge().createBITemplateThermometry();
                    case OSVBiTemplateType.BI_TEMPLATE_VEHICLECOUNT:
                        return (OSVBITemplate) VideoData.bridge().createBITemplateVehicleCount();
                    default:
                        return (OSVBITemplate) VideoData.bridge().createBITemplatePath();
                }
            }));
        }
        return templates;
    }

    /** @return the camera's analytics record, empty for a camera with none */
    static JsonObject of(String cameraId) {
        JsonObject analytics = StandInServer.get().data().getAsJsonObject("analytics");
        JsonObject camera = analytics == null || cameraId == null ? null : analytics.getAsJsonObject(cameraId);
        return camera == null ? new JsonObject() : camera;
    }

    static boolean hasAbility(String cameraId, int ability) {
        JsonArray abilities = of(cameraId).getAsJsonArray("abilities");
        return abilities != null && abilities.contains(new com.google.gson.JsonPrimitive(ability));
    }

    private static int hourly(String cameraId, String count, int hour) {
        JsonArray hours = of(cameraId).getAsJsonArray(count);
        return hours == null || hours.size() <= hour ? 0 : hours.get(hour).getAsInt();
    }

    private static int daily(String cameraId, String count) {
        int sum = 0;
        for (int hour = 0; hour < 24; hour++) {
            sum += hourly(cameraId, count, hour);
        }
        return sum;
    }

    private static Calendar day(XCTime time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time.timeStamp);
        return calendar;
    }

    /** @return the counts of one bucket after another for the report's period */
    static List<Integer> values(String cameraId, String count, int reportType, XCTime begin, XCTime end) {
        List<Integer> values = new ArrayList<>();
        Calendar from = day(begin);
        switch (reportType) {
            case OSVBiReportTimeType.OSVBI_REPORT_TIME_DAY:
                for (int hour = 0; hour < 24; hour++) {
                    values.add(hourly(cameraId, count, hour));
                }
                break;
            case OSVBiReportTimeType.OSVBI_REPORT_TIME_YEAR:
                for (int month = 0; month < 12; month++) {
                    from.set(from.get(Calendar.YEAR), month, 1);
                    values.add(daily(cameraId, count) * from.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                break;
            default:
                int days = reportType == OSVBiReportTimeType.OSVBI_REPORT_TIME_WEEK ? 7 : reportType == OSVBiReportTimeType.OSVBI_REPORT_TIME_MONTH ? from.getActualMaximum(Calendar.DAY_OF_MONTH)
                        : (int) Math.round((day(end).getTimeInMillis() - from.getTimeInMillis()) / 86400000.0) + 1;
                for (int i = 0; i < days; i++) {
                    values.add(daily(cameraId, count));
                }
                break;
        }
        return values;
    }

    /**
     * @return the report the page draws: the period and, per site, each camera's counts and total
     */
    static String report(String count, int reportType, XCTime begin, XCTime end,
            List<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> tree) {
        if (begin == null || end == null || tree == null || tree.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        JsonObject report = new JsonObject();
        report.addProperty("reportType", reportType);
        report.addProperty("beginTime", format.format(day(begin).getTime()));
        report.addProperty("endTime", format.format(day(end).getTime()));
        JsonArray sites = new JsonArray();
        for (Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>> node : tree) {
            JsonObject site = new JsonObject();
            site.addProperty("siteID", node.first == null ? null : node.first.getID());
            JsonArray cameras = new JsonArray();
            for (OSVCameraEntity camera : node.second) {
                JsonObject item = new JsonObject();
                item.addProperty("id", camera.getID());
                item.addProperty("name", camera.getName());
                JsonArray values = new JsonArray();
                int total = 0;
                for (int value : values(camera.getID(), count, reportType, begin, end)) {
                    values.add(value);
                    total += value;
                }
                item.add("values", values);
                item.addProperty("total", total);
                cameras.add(item);
            }
            site.add("cameras", cameras);
            sites.add(site);
        }
        report.add("sites", sites);
        return report.toString();
    }

    /** Columns and rows of a heat map's grid. */
    static final int HEAT_COLUMNS = 8;
    static final int HEAT_ROWS = 6;

    /**
     * @return the camera's heat map over the period: the people it counted, spread over a grid of
     * cells that grow warmer towards the lower right (each cell a little-endian int, Base64 as the
     * native library hands it over), with the grid's largest value
     */
    static OSVHeatMapEntity heatMap(String cameraId, int heatMapType, XCTime begin, XCTime end, XCError error) {
        if (!hasAbility(cameraId, OSVCameraAbilityType.CAMERA_ABILITY_HEATMAP) || begin == null || end == null) {
            BaseData.fail(error, 19, "no heat map for this camera");
            return null;
        }
        int people = 0;
        for (int value : values(cameraId, "peoplePerHour", OSVBiReportTimeType.OSVBI_REPORT_TIME_CUSTOM, begin, end)) {
            people += value;
        }
        int weights = 0;
        for (int row = 0; row < HEAT_ROWS; row++) {
            for (int column = 0; column < HEAT_COLUMNS; column++) {
                weights += row + column + 1;
            }
        }
        java.nio.ByteBuffer cells = java.nio.ByteBuffer.allocate(HEAT_ROWS * HEAT_COLUMNS * 4).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int max = 0;
        for (int row = 0; row < HEAT_ROWS; row++) {
            for (int column = 0; column < HEAT_COLUMNS; column++) {
                int value = people * (row + column + 1) / weights;
                cells.putInt(value);
                max = Math.max(max, value);
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("lines", HEAT_COLUMNS);
        record.addProperty("columns", HEAT_ROWS);
        record.addProperty("cells", android.util.Base64.encodeToString(cells.array(), android.util.Base64.NO_WRAP));
        record.addProperty("max", max);
        record.addProperty("type", heatMapType);
        OSVHeatMapEntity entity = (OSVHeatMapEntity) VideoData.bridge().createHeatMapEntity();
        StandInServer.get().record(entity).add("heatMap", record);
        BaseData.ok(error);
        return entity;
    }
}
