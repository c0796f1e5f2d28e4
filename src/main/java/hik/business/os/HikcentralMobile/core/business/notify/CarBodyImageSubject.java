package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject for car body images, registered separately from CarBodyPictureSubject.
 */
public class CarBodyImageSubject extends Observable {

    private static CarBodyImageSubject instance;

    public static CarBodyImageSubject getInstance() {
        if (null == instance) {
            synchronized (CarBodyImageSubject.class) {
                instance = new CarBodyImageSubject();
            }
        }
        return instance;
    }

    /**
     * Publish car body image.
     *
     * @param bitmap             car body image
     * @param osuVehicleMessageUvss vehicle record
     */
    public void publishCarBodyImage(Bitmap bitmap, VehicleRecord osuVehicleMessageUvss) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_car_body", osuVehicleMessageUvss);
        notifyObservers(map);
    }
}
