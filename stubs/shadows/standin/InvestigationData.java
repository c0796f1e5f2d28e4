/*
 * Stand-in for the server side of the investigation searches (the person-analysis, vehicle and
 * card-swipe parts of the native libraries): face captures, face match groups and devices, tags,
 * card swipes and vehicle passes, read from the "investigation" section of stubs/data/server.json.
 * A record's time is a day (0 today, -1 yesterday ...) and a clock time of this machine's zone.
 * Pictures are small JPEGs made here: a grey ground with each face a rectangle of its person's
 * colour. Face analysis reads a picture's pixels: each patch of colour off the ground is a face,
 * its mean colour its model; the similarity of two faces comes from the distance of their models.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCTime;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Serves the investigation searches from the JSON block of StandInServer. `list` and `find` pick
 * records by key and id. `entity` and `create` build result objects by reflection through the
 * bridge the app registered, `personBridge` or `vehicleBridge`. `fill` writes fields up the class
 * chain. The time helpers turn a record's day and clock into epoch millis, which `within` and
 * `page` then filter. Pictures drawn by `picture` and `writePhoto` are read back by `analyse`, so
 * a face matches only by its colour; nothing here detects real faces as a native analysis library
 * does.
 */
public final class InvestigationData {

    /** The ground of the pictures made here. */
    private static final int GROUND = 0xE0E0E0;
    private static final int WIDTH = 160;
    private static final int HEIGHT = 120;

    /** The bridges the app gave the person-analysis and vehicle SDKs at init. */
    static Object personBridge;
    static Object vehicleBridge;

    private InvestigationData() {
    }

    static JsonObject block() {
        return StandInServer.get().data().getAsJsonObject("investigation");
    }

    static List<JsonObject> list(String key) {
        return BaseData.objects(block().getAsJsonArray(key));
    }

    static JsonObject find(String key, String id) {
        for (JsonObject record : list(key)) {
            if (id != null && id.equals(BaseData.str(record, "id"))) {
                return record;
            }
        }
        return null;
    }

    /**
     * @return the object that the app's factory makes through the bridge's create method, as the
     * native library does
     */
    @SuppressWarnings("unchecked")
    static <T> T create(Object bridge, String method, Object... args) {
        if (bridge == null) {
            throw new IllegalStateException("the SDK was not initialised");
        }
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return (T) m.invoke(bridge, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no " + method);
    }

    /**
     * Sets a field of a result object, as the native side fills the results it hands over.
     */
    static <T> T fill(T object, String field, Object value) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(field);
                f.setAccessible(true);
                f.set(object, value);
                return object;
            } catch (NoSuchFieldException e) {
                // look in the super class
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + field);
    }

    /**
     * @return the server's id of an object the stand-in handed out (a camera, door, person ...)
     */
    static String id(Object entity) {
        return entity == null ? null : BaseData.str(StandInServer.get().record(entity), "id");
    }

    /**
     * @return the resource (camera, door ...) with this id as the app holds it
     */
    static Object resource(String id) {
        JsonObject record = id == null ? null : BaseData.findResource(id);
        return record == null ? null : BaseData.resource(record);
    }

    /**
     * @return a new object of the app's factory, its record a copy of {@code record} with its own
     * values (a search's similarity, a list's place); made anew for each answer
     */
    static <T> T entity(Object bridge, String method, JsonObject record) {
        T entity = create(bridge, method);
        JsonObject own = StandInServer.get().record(entity);
        for (String key : record.keySet()) {
            own.add(key, record.get(key));
        }
        return entity;
    }

    static XCRect rect(JsonObject record) {
        XCRect rect = new XCRect();
        rect.setLeft(record.get("left").getAsFloat());
        rect.setTop(record.get("top").getAsFloat());
        rect.setRight(record.get("right").getAsFloat());
        rect.setBottom(record.get("bottom").getAsFloat());
        return rect;
    }

    static void putRect(JsonObject record, XCRect rect) {
        record.addProperty("left", rect.getLeft());
        record.addProperty("top", rect.getTop());
        record.addProperty("right", rect.getRight());
        record.addProperty("bottom", rect.getBottom());
    }

    // ---- times

    /**
     * @return the time of a record: its day from today and its clock time ("HH:mm") under key
     */
    static long time(JsonObject record, String key) {
        String[] clock = BaseData.str(record, key).split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, BaseData.num(record, "day"));
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(clock[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(clock[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    static XCTime xcTime(long millis) {
        return new XCTime(millis, Calendar.getInstance().getTimeZone().getOffset(millis));
    }

    static boolean within(long millis, XCTime start, XCTime end) {
        return (start == null || millis >= start.timeStamp) && (end == null || millis <= end.timeStamp);
    }

    /**
     * @return the items of a page; {@code first} is the number of the first page (0 or 1)
     */
    static <T> ArrayList<T> page(List<T> all, int pageNum, int pageSize, int first) {
        return BaseData.page(all, pageNum - first + 1, pageSize);
    }

    // ---- pictures and faces

    /**
     * @return the colour of a face (a person's or a stranger's id)
     */
    static int faceColour(String face) {
        JsonElement colour = block().getAsJsonObject("faces").get(face);
        return colour == null ? 0x808080 : Integer.parseInt(colour.getAsString().substring(1), 16);
    }

    /**
     * @return where the face stands in the pictures of a record, as fractions of the picture
     */
    static XCRect faceRect(String recordId) {
        // The face's place comes from the record id's hash, not from any detection. The shift is 0
        // to 4, so the rectangle starts at 0.1 to 0.5 of the width and spans 0.3 of it; shift 2,
        // for example, gives 0.3 to 0.6. Its height is always 0.2 to 0.8.
        int shift = Math.floorMod(recordId.hashCode(), 5);
        XCRect rect = new XCRect();
        rect.setLeft(0.1f + shift * 0.1f);
        rect.setTop(0.2f);
        rect.setRight(rect.getLeft() + 0.3f);
        rect.setBottom(0.8f);
        return rect;
    }

    /**
     * @return a JPEG of the ground with a rectangle of this colour at rect
     */
    static byte[] picture(int colour, XCRect rect) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(GROUND));
        graphics.fillRect(0, 0, WIDTH, HEIGHT);
        graphics.setColor(new Color(colour));
        graphics.fillRect(Math.round(rect.getLeft() * WIDTH), Math.round(rect.getTop() * HEIGHT),
                Math.round((rect.getRight() - rect.getLeft()) * WIDTH), Math.round((rect.getBottom() - rect.getTop()) * HEIGHT));
        graphics.dispose();
        return jpeg(image);
    }

    /**
     * @return the picture of a face alone, as a face library holds it
     */
    static byte[] facePicture(String face) {
        XCRect whole = new XCRect();
        whole.setRight(1);
        whole.setBottom(1);
        return picture(faceColour(face), whole);
    }

    /**
     * @return the snapshot of a capture (whole) or its face alone
     */
    static byte[] capturePicture(JsonObject capture, boolean whole) {
        String face = BaseData.str(capture, "face");
        return whole ? picture(faceColour(face), faceRect(BaseData.str(capture, "id"))) : facePicture(face);
    }

    /**
     * @return the person whose id is under key in a record, or null (a stranger's face)
     */
    static OSBPersonEntity person(JsonObject record, String key) {
        JsonObject person = BaseData.find("persons", BaseData.str(record, key));
        return person == null ? null : BaseData.person(person);
    }

    private static byte[] jpeg(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static BufferedImage decode(byte[] picture) {
        try {
            return picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        } catch (IOException e) {
            return null;
        }
    }

    private static int distance(int a, int b) {
        int r = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
        int g = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
        int bl = (a & 0xFF) - (b & 0xFF);
        return (int) Math.sqrt(r * r + g * g + bl * bl);
    }

    /**
     * @return 0 to 100: how alike two face models are
     */
    static int similarity(int model1, int model2) {
        // Likeness is a plain colour distance scaled to 0 to 100, unlike a real face model
        // comparison. A distance of 51 gives 100 - 51*100/255 = 80, and any distance of 255 or
        // more gives 0.
        return Math.max(0, 100 - distance(model1, model2) * 100 / 255);
    }

    /**
     * A face found in a picture: where it stands (fractions of the picture) and its model.
     */
    static final class Face {
        final XCRect rect;
        final int model;

        Face(XCRect rect, int model) {
            this.rect = rect;
            this.model = model;
        }
    }

    /**
     * @return the faces in a picture: each patch of pixels off the ground colour (the colour of
     * the picture's corner) that is big enough; a picture that is all one patch is one face
     */
    static List<Face> analyse(byte[] picture) {
        List<Face> faces = new ArrayList<>();
        BufferedImage image = decode(picture);
        if (image == null) {
            return faces;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int ground = image.getRGB(0, 0) & 0xFFFFFF;
        boolean[] seen = new boolean[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (seen[y * width + x] || distance(image.getRGB(x, y) & 0xFFFFFF, ground) < 40) {
                    continue;
                }
                // flood the patch, keeping its bounds and colour sums
                int minX = x, minY = y, maxX = x, maxY = y, count = 0;
                long r = 0, g = 0, b = 0;
                List<int[]> stack = new ArrayList<>();
                stack.add(new int[]{x, y});
                seen[y * width + x] = true;
                while (!stack.isEmpty()) {
                    int[] p = stack.remove(stack.size() - 1);
                    int rgb = image.getRGB(p[0], p[1]);
                    r += (rgb >> 16) & 0xFF;
                    g += (rgb >> 8) & 0xFF;
                    b += rgb & 0xFF;
                    count++;
                    minX = Math.min(minX, p[0]);
                    maxX = Math.max(maxX, p[0]);
                    minY = Math.min(minY, p[1]);
                    maxY = Math.max(maxY, p[1]);
                    int[][] next = {{p[0] + 1, p[1]}, {p[0] - 1, p[1]}, {p[0], p[1] + 1}, {p[0], p[1] - 1}};
                    for (int[] n : next) {
                        if (n[0] >= 0 && n[1] >= 0 && n[0] < width && n[1] < height && !seen[n[1] * width + n[0]]
                                && distance(image.getRGB(n[0], n[1]) & 0xFFFFFF, ground) >= 40) {
                            seen[n[1] * width + n[0]] = true;
                            stack.add(n);
                        }
                    }
                }
                // A patch counts as a face only when it covers at least a fiftieth of the picture.
                // In a 160 by 120 picture that is 384 pixels, so smaller specks of off-ground
                // colour are dropped.
                if (count * 50 >= width * height) {
                    XCRect rect = new XCRect();
                    rect.setLeft((float) minX / width);
                    rect.setTop((float) minY / height);
                    rect.setRight((float) (maxX + 1) / width);
                    rect.setBottom((float) (maxY + 1) / height);
                    faces.add(new Face(rect, (int) ((r / count) << 16 | (g / count) << 8 | (b / count))));
                }
            }
        }
        if (faces.isEmpty()) {
            // a face cut out of a picture: the whole picture is the face
            long r = 0, g = 0, b = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int rgb = image.getRGB(x, y);
                    r += (rgb >> 16) & 0xFF;
                    g += (rgb >> 8) & 0xFF;
                    b += rgb & 0xFF;
                }
            }
            int count = width * height;
            int model = (int) ((r / count) << 16 | (g / count) << 8 | (b / count));
            if (distance(model, GROUND) >= 40) {
                XCRect rect = new XCRect();
                rect.setRight(1);
                rect.setBottom(1);
                faces.add(new Face(rect, model));
            }
        }
        return faces;
    }

    /**
     * @return the model of the one face of a face picture (its biggest face), or -1 when it holds
     * none
     */
    static int model(byte[] picture) {
        List<Face> faces = analyse(picture);
        Face biggest = null;
        for (Face face : faces) {
            if (biggest == null || area(face.rect) > area(biggest.rect)) {
                biggest = face;
            }
        }
        return biggest == null ? -1 : biggest.model;
    }

    private static float area(XCRect rect) {
        return (rect.getRight() - rect.getLeft()) * (rect.getBottom() - rect.getTop());
    }

    /**
     * Writes a photo of faces (people side by side on the ground) to a file, as a user has it on
     * the phone to search with.
     */
    public static void writePhoto(java.io.File file, String... faces) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(GROUND));
        graphics.fillRect(0, 0, WIDTH, HEIGHT);
        int column = WIDTH / Math.max(1, faces.length);
        for (int i = 0; i < faces.length; i++) {
            graphics.setColor(new Color(faceColour(faces[i])));
            graphics.fillRect(i * column + column / 4, HEIGHT / 6, column / 2, HEIGHT * 2 / 3);
        }
        graphics.dispose();
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), jpeg(image));
    }
}
