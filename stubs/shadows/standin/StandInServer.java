package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hik.common.os.xcfoundation.XCError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the video-management server behind the native business SDKs, which cannot be had
 * here. It holds in memory what such a server holds, read from stubs/data/server.json; the
 * shadows of the native classes compute their answers from it and change it. It answers only for
 * the address and port in its data; any other gets the network error.
 */
public final class StandInServer {

    /** The module name that the native network layer gives its errors. */
    public static final String NETWORK_MODULE = "BeeNet";
    /** The code of a network error: the server cannot be reached. */
    public static final int NETWORK_UNREACHABLE = 1;

    private static StandInServer instance;

    private final JsonObject data;

    private StandInServer(JsonObject data) {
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
     * @return whether the server answers at this address and port; if not, the error says why
     */
    public boolean answers(String address, int port, XCError error) {
        boolean answers = data.get("address").getAsString().equals(address)
                && data.get("port").getAsInt() == port;
        if (!answers && error != null) {
            error.setErrorCode(NETWORK_UNREACHABLE);
            error.setErrorModule(NETWORK_MODULE);
            error.setErrorDes("cannot connect to " + address + ":" + port);
        }
        return answers;
    }

    private static JsonObject read(File file) {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.getAbsolutePath(), e);
        }
    }
}
