package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.VisitorRecord;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject that hands a loaded visitor image and its record to observers.
 */
public class VisitorImageSubject extends Observable {

    private static VisitorImageSubject instance;

    public static VisitorImageSubject getInstance() {
        if (null == instance) {
            synchronized (VisitorImageSubject.class) {
                instance = new VisitorImageSubject();
            }
        }
        return instance;
    }

    /**
     * Observers read the keys "image_load_bitmap" and "image_load_visitor"; setChanged must come
     * first or no notification is sent.
     */
    public void publishVisitorImage(Bitmap image, VisitorRecord record) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", image);
        map.put("image_load_visitor", record);
        notifyObservers(map);
    }
}
