/*
 * Stand-in for the server side of the video business library (libHCMSDK's video part): what each
 * camera can do, where and when it recorded, and the video tags on its records, read from the
 * "video" section of stubs/data/server.json. A camera records on the days and times of day given
 * there, counted back from the stand-in's clock in the time zone of the camera's site. Objects
 * reach the app through the OSVModelBridge given to init, as the native library hands them over.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmvideobusiness.OSVModelBridge;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import org.robolectric.shadows.ShadowSystem;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public final class VideoData {

    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;

    static OSVModelBridge bridge;

    private VideoData() {
    }

    /**
     * @return the phone's clock as the app reads it (System.currentTimeMillis in the app's code)
     */
    static long now() {
        return ShadowSystem.currentTimeMillis();
    }

    static OSVModelBridge bridge() {
        if (bridge == null) {
            throw new IllegalStateException("HCMVideoBusinessSDK.initSDK was not called");
        }
        return bridge;
    }

    static JsonObject section() {
        JsonObject data = StandInServer.get().data();
        if (!data.has("video")) {
            data.add("video", new JsonObject());
        }
        return data.getAsJsonObject("video");
    }

    static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    /**
     * @return what the server knows of the camera's device (abilities, presets, talk, fisheye)
     */
    static JsonObject camera(String cameraId) {
        return child(child(section(), "cameras"), cameraId);
    }

    static boolean hasAbility(String cameraId, int ability) {
        JsonArray abilities = camera(cameraId).getAsJsonArray("abilities");
        if (abilities != null) {
            for (JsonElement element : abilities) {
                if (element.getAsInt() == ability) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the offset from UTC of the site the camera belongs to, in milliseconds
     */
    static long offsetOf(String cameraId) {
        JsonObject resource = BaseData.findResource(cameraId);
        JsonObject site = resource == null ? null : BaseData.siteOfArea(BaseData.str(resource, "area"));
        return site == null ? 0 : BaseData.num(site, "timeZone") * HOUR;
    }

    /**
     * @return the start (UTC millis) of the day that is {@code daysAgo} days before now, on the
     * wall clock of the given offset
     */
    static long dayStart(long now, long offset, int daysAgo) {
        long local = now + offset;
        return local - Math.floorMod(local, DAY) - offset - daysAgo * DAY;
    }

    static long timeOfDay(String hhmmss) {
        String[] parts = hhmmss.split(":");
        return (Integer.parseInt(parts[0]) * 3600L + Integer.parseInt(parts[1]) * 60L
                + Integer.parseInt(parts[2])) * 1000L;
    }

    /**
     * @return the camera's recordings as [begin, end] pairs of UTC millis, in time order
     */
    static List<long[]> recordings(String cameraId, long now) {
        List<long[]> list = new ArrayList<>();
        JsonObject records = child(section(), "records");
        if (!records.has(cameraId)) {
            return list;
        }
        JsonObject schedule = records.getAsJsonObject(cameraId);
        long offset = offsetOf(cameraId);
        JsonArray days = schedule.getAsJsonArray("daysAgo");
        for (int d = days.size() - 1; d >= 0; d--) {
            long start = dayStart(now, offset, days.get(d).getAsInt());
            for (JsonElement segment : schedule.getAsJsonArray("segments")) {
                JsonArray pair = segment.getAsJsonArray();
                list.add(new long[]{start + timeOfDay(pair.get(0).getAsString()),
                        start + timeOfDay(pair.get(1).getAsString())});
            }
        }
        return list;
    }

    /**
     * @return the recordings that overlap [from, to], cut to it
     */
    static List<long[]> recordings(String cameraId, long from, long to, long now) {
        List<long[]> list = new ArrayList<>();
        for (long[] segment : recordings(cameraId, now)) {
            if (segment[1] > from && segment[0] < to) {
                list.add(new long[]{Math.max(segment[0], from), Math.min(segment[1], to)});
            }
        }
        return list;
    }

    /**
     * @return for each day of the month (1-based month) whether the camera recorded on it
     */
    static boolean[] monthlyRecords(String cameraId, int year, int month, long now) {
        long offset = offsetOf(cameraId);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, 1);
        boolean[] days = new boolean[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int day = 0; day < days.length; day++) {
            long start = calendar.getTimeInMillis() + day * DAY - offset;
            days[day] = !recordings(cameraId, start, start + DAY, now).isEmpty();
        }
        return days;
    }

    static XCTime time(long utc, String cameraId) {
        return new XCTime(utc, offsetOf(cameraId));
    }

    static void ok(XCError error) {
        if (error != null) {
            error.setErrorCode(0);
            error.setErrorModule(null);
            error.setErrorDes(null);
        }
    }

    static void fail(XCError error, int code, String module, String des) {
        if (error != null) {
            error.setErrorCode(code);
            error.setErrorModule(module);
            error.setErrorDes(des);
        }
    }

    /**
     * @return a plain frame of the camera's picture: a solid colour with its name and the time
     */
    static Bitmap frame(String name, String caption, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas, name, caption);
        return bitmap;
    }

    static void draw(Canvas canvas, String name, String caption) {
        canvas.drawColor(Color.rgb(40, 70, 90));
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(18);
        canvas.drawText(String.valueOf(name), 10, 24, paint);
        canvas.drawText(String.valueOf(caption), 10, 48, paint);
    }

    static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Writes the frame as a JPEG file; false (with the error) when the file cannot be written.
     */
    static boolean writeJpeg(String path, Bitmap bitmap, XCError error) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(jpeg(bitmap));
            ok(error);
            return true;
        } catch (IOException | RuntimeException e) {
            fail(error, 5, "HCMVideoBusiness", "cannot write " + path);
            return false;
        }
    }
}
