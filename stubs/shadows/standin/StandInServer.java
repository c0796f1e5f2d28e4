/*
 * Stand-in for the video-management server behind the native business SDKs, which cannot be had
 * here. It holds in memory what such a server holds, read from stubs/data/server.json; the
 * shadows of the native classes compute their answers from it and change it. It answers only for
 * the address and port in its data; any other gets the network error. The data may name further
 * servers under "servers", each with its own address and port (all on this machine): a login at
 * one of them makes it the server that answers, holding what it names and, for the rest, its own
 * copy of the first server's data.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hik.common.os.xcfoundation.XCError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class StandInServer {

    /** The module name that the native network layer gives its errors. */
    public static final String NETWORK_MODULE = "BeeNet";
    /** The code of a network error: the server cannot be reached. */
    public static final int NETWORK_UNREACHABLE = 1;

    private static StandInServer instance;

    /** The whole of stubs/data/server.json: the first server, and the others under "servers". */
    private final JsonObject root;
    /** The server the app logged in to last: the first one until a login at another. */
    private JsonObject data;

    /** The Java object the native side made for each server object, by key, so that it is reused. */
    private final Map<String, Object> entities = new HashMap<>();
    /** The record behind each such Java object (SDK entities carry no native handle). */
    private final Map<Object, JsonObject> records = new IdentityHashMap<>();

    private StandInServer(JsonObject data) {
        this.root = data;
        this.data = data;
    }

    /**
     * @return the server, read from stubs/data/server.json on first use and after {@link #reset()}
     */
    public static synchronized StandInServer get() {
        if (instance == null) {
            instance = new StandInServer(read(new File("stubs/data/server.json")));
        }
        return instance;
    }

    /**
     * Forgets every change, so that the next {@link #get()} reads the data again.
     */
    public static synchronized void reset() {
        instance = null;
    }

    /**
     * @return the whole state; parts of the stand-in read and change their own sections
     */
    public JsonObject data() {
        return data;
    }

    /**
     * @return whether a server answers at this address and port, which then is the one that
     * answers the calls after it; if none does, the error says why
     */
    public boolean answers(String address, int port, XCError error) {
        JsonObject server = serverAt(address, port);
        boolean answers = server != null;
        if (answers) {
            data = server;
        }
        if (!answers && error != null) {
            error.setErrorCode(NETWORK_UNREACHABLE);
            error.setErrorModule(NETWORK_MODULE);
            error.setErrorDes("cannot connect to " + address + ":" + port);
        }
        return answers;
    }

    /**
     * @return the server at this address and port, or null; one of the further servers gets a
     * copy of each section of the first server's data that it does not hold itself
     */
    private JsonObject serverAt(String address, int port) {
        JsonArray servers = new JsonArray();
        servers.add(root);
        if (root.has("servers")) {
            servers.addAll(root.getAsJsonArray("servers"));
        }
        for (JsonElement element : servers) {
            JsonObject server = element.getAsJsonObject();
            if (server.get("address").getAsString().equals(address) && server.get("port").getAsInt() == port) {
                for (Map.Entry<String, JsonElement> section : root.entrySet()) {
                    if (!server.has(section.getKey()) && !"servers".equals(section.getKey())) {
                        server.add(section.getKey(), section.getValue().deepCopy());
                    }
                }
                return server;
            }
        }
        return null;
    }

    /**
     * @return the one Java object the server side holds for {@code key}: made by {@code create} on
     * first use (as the native library makes it through the SDK's bridge) and tied to {@code record}
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T entity(String key, JsonObject record, Supplier<T> create) {
        Object entity = entities.get(key);
        if (entity == null) {
            entity = create.get();
            entities.put(key, entity);
            records.put(entity, record);
        }
        return (T) entity;
    }

    /**
     * @return the record tied to this Java object; an object the app made itself gets a new, empty
     * one that keeps its fields
     */
    public synchronized JsonObject record(Object entity) {
        JsonObject record = records.get(entity);
        if (record == null) {
            record = new JsonObject();
            records.put(entity, record);
        }
        return record;
    }

    /**
     * Drops the Java objects handed out so far, as a native library's recycle frees its object
     * cache; the server's data stays.
     */
    public synchronized void forgetEntities() {
        entities.clear();
        records.clear();
    }

    private static JsonObject read(File file) {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.getAbsolutePath(), e);
        }
    }
}
