package hik.business.os.HikcentralMobile.map.business.observable;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Shared broadcaster for label edits. Observers receive a Map read through the KEY_* constants
 * below.
 */
public class EditLabelObservable extends Observable {

    private static EditLabelObservable mInstance = null;
    /**
     * These key strings are the contract with observers. Renaming one breaks every observer that
     * reads the map.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_NAME = "name";
    public static final String KEY_CONTENT = "content";

    private EditLabelObservable() {
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static EditLabelObservable getInstance() {
        if (mInstance == null) {
            synchronized (EditLabelObservable.class) {
                mInstance = new EditLabelObservable();
            }
        }
        return mInstance;
    }

    /**
     * A new map is built for every call, so observers never see values left over from an earlier
     * edit. The name and content values are stored as given, including null.
     */
    public void notifyEditLabel(boolean type, String name, String content) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_TYPE, type);
        map.put(KEY_NAME, name);
        map.put(KEY_CONTENT, content);
        notifyObservers(map);
    }


}
