/*
 * Keeps one shared Observable that is created on first use under a lock. Each call marks it
 * changed and sends the person's name and photo, packed in a fresh map, to every registered
 * observer.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch.observable;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Process-wide broadcaster of the person picked in the person search, with that person's photo.
 */
public class PersonSearchNotifier extends Observable {

    private static PersonSearchNotifier instance = null;

    public static synchronized PersonSearchNotifier getInstance() {
        if (null == instance) {
            instance = new PersonSearchNotifier();
        }
        return instance;
    }

    public void notifyPerson(String name, Bitmap image) {
        setChanged();
        // Observers read the keys "name" and "image".
        Map<String, Object> data = new HashMap<>();
        // Either value may be null; HashMap stores null values.
        data.put("name", name);
        data.put("image", image);
        notifyObservers(data);
    }
}
