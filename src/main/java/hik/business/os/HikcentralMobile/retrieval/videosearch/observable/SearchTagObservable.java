package hik.business.os.HikcentralMobile.retrieval.videosearch.observable;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Process-wide broadcaster of tag type changes to its observers.
 */
public class SearchTagObservable extends Observable {

    private static SearchTagObservable instance = null;

    public static SearchTagObservable getInstance() {
        // The null check runs outside the lock and is not repeated inside, so concurrent first
        // calls may each create an instance.
        if (null == instance) {
            synchronized (SearchTagObservable.class) {
                instance = new SearchTagObservable();
            }
        }
        return instance;
    }

    private SearchTagObservable() {
        super();
    }

    public void notifyTagType(int tagType) {
        // Observable only notifies after setChanged, so it must come first.
        setChanged();
        Map<String, Object> data = new HashMap<>();
        // Observers read the value from the map under the key "tag_type".
        data.put("tag_type", tagType);
        notifyObservers(data);
    }
}
