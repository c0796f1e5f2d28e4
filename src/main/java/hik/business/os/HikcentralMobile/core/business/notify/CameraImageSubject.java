package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.CameraItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject that hands a loaded camera image and its camera to observers.
 */
public class CameraImageSubject extends Observable {

    private static CameraImageSubject instance;

    public static CameraImageSubject getInstance() {
        if (null == instance) {
            synchronized (CameraImageSubject.class) {
                instance = new CameraImageSubject();
            }
        }
        return instance;
    }

    /**
     * Observers read the map keys "image_load_bitmap" and "image_load_camera"; setChanged must
     * precede notifyObservers.
     */
    public void publishCameraImage(Bitmap bitmap, CameraItem camera) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_camera", camera);
        notifyObservers(map);
    }
}
