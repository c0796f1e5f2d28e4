package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject for car body pictures, kept apart from CarBodyImageSubject so each has
 * its own observers.
 */
public class CarBodyPictureSubject extends Observable {

    private static CarBodyPictureSubject instance;

    public static CarBodyPictureSubject getInstance() {
        if (null == instance) {
            synchronized (CarBodyPictureSubject.class) {
                instance = new CarBodyPictureSubject();
            }
        }
        return instance;
    }

    /**
     * Publish car body picture.
     *
     * @param bitmap             car body picture
     * @param osuVehicleMessageUvss vehicle record
     */
    public void publishCarBodyPicture(Bitmap bitmap, VehicleRecord osuVehicleMessageUvss) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_car_body", osuVehicleMessageUvss);
        notifyObservers(map);
    }
}
