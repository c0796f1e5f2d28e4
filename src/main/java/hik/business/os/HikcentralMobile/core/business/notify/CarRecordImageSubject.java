package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject that hands a loaded image and its card swipe record to every registered
 * observer as one map.
 */
public class CarRecordImageSubject extends Observable {

    private static CarRecordImageSubject instance;

    public static CarRecordImageSubject getInstance() {
        if (null == instance) {
            synchronized (CarRecordImageSubject.class) {
                instance = new CarRecordImageSubject();
            }
        }
        return instance;
    }

    /**
     * Observers get a map keyed "image_load_bitmap" and "image_load_carrecord"; setChanged must
     * come first or notifyObservers sends nothing.
     */
    public void publishCarRecordImage(Bitmap bitmap, CardSwipeRecordItem cardSwipeRecordItem) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_carrecord", cardSwipeRecordItem);
        notifyObservers(map);
    }
}
