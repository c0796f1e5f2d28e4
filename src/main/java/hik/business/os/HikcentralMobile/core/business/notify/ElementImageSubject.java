package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.FaceCaptureRecordItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Notify image load result.
 */
public class ElementImageSubject extends Observable {

    private static ElementImageSubject subject;

    private ElementImageSubject() {
    }

    /**
     * Synchronized on the class for the whole call, so concurrent first calls still produce a
     * single subject.
     */
    public synchronized static ElementImageSubject getInstance() {

        if (null == subject) {
            subject = new ElementImageSubject();
        }
        return subject;
    }

    /**
     * Publishes a face capture record with its image under the key "image_load_element"; the
     * bitmap is sent as given and may be null.
     */
    public void publishElementImage(Bitmap bitmap, FaceCaptureRecordItem record) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_element", record);
        notifyObservers(map);
    }
}
