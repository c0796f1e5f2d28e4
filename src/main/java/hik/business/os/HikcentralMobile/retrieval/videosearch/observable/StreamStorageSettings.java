/*
 * Keeps one shared Observable that is created on first use under a lock. Each call marks it
 * changed and sends the chosen type, wrapped in a fresh map, to every registered observer.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch.observable;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Process-wide broadcaster of the stream and storage type chosen for the tag search (0 to 3: main
 * or sub stream on main storage, then on auxiliary storage).
 */
public class StreamStorageSettings extends Observable {

    private static StreamStorageSettings instance = null;

    public static synchronized StreamStorageSettings getInstance() {
        if (null == instance) {
            instance = new StreamStorageSettings();
        }
        return instance;
    }

    public void setStorageType(int storageType) {
        setChanged();
        // Observers read the value from the map under the key "stream_storage_type".
        Map<String, Integer> data = new HashMap<>();
        // The int is boxed as an Integer; the value is not range-checked.
        data.put("stream_storage_type", storageType);
        notifyObservers(data);
    }
}
