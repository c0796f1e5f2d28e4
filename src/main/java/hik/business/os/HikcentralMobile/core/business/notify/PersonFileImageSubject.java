package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject for person file images, one shared instance per process.
 */
public class PersonFileImageSubject extends Observable {

    private static PersonFileImageSubject instance;

    public static PersonFileImageSubject getInstance() {
        if (null == instance) {
            synchronized (PersonFileImageSubject.class) {
                instance = new PersonFileImageSubject();
            }
        }
        return instance;
    }

    /**
     * Publishes under the keys "image_load_bitmap" and "image_load_personfile"; observers look the
     * values up by these exact strings.
     */
    public void publishPersonFileImage(Bitmap bitmap, OSPPersonFileEntity OSPPersonFileEntity) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_personfile", OSPPersonFileEntity);
        notifyObservers(map);
    }
}
