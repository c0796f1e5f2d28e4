/*
 * Relays alarm picture load results to java.util.Observable observers through one lazily created
 * instance. Each publish sends a new map holding the bitmap and the picture entity.
 */
package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.common.os.alarmlog.entity.IOSAlarmPictureEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Notify alarm picture load result.
 */
public class AlarmImageManager extends Observable {

    private static AlarmImageManager manager;

    private AlarmImageManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static AlarmImageManager getInstance() {
        if (null == manager) {
            manager = new AlarmImageManager();
        }
        return manager;
    }

    /**
     * Publishes an alarm picture with its image under the key "image_load_alarm_picture"; the
     * bitmap is sent as given and may be null.
     */
    public void publishAlarmImage(Bitmap bitmap, IOSAlarmPictureEntity picture) {
        // setChanged must come first: Observable's notifyObservers does nothing unless the changed
        // flag is set, and it clears the flag again.
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_alarm_picture", picture);
        notifyObservers(map);
    }
}
