package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.Person;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject that hands a loaded person image and its person to observers.
 */
public class PersonImageSubject extends Observable {

    private static PersonImageSubject instance;

    public static PersonImageSubject getInstance() {
        if (null == instance) {
            synchronized (PersonImageSubject.class) {
                instance = new PersonImageSubject();
            }
        }
        return instance;
    }

    /**
     * Observers read the keys "image_load_bitmap" and "image_load_person"; setChanged must come
     * first or no notification is sent.
     */
    public void publishPersonImage(Bitmap bitmap, Person person) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_person", person);
        notifyObservers(map);
    }
}
