package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject that delivers a loaded face frequency image together with its record.
 */
public class FaceFrequencyImageSubject extends Observable {
    private static FaceFrequencyImageSubject instance;

    public static FaceFrequencyImageSubject getInstance() {
        if (null == instance) {
            synchronized (FaceFrequencyImageSubject.class) {
                instance = new FaceFrequencyImageSubject();
            }
        }
        return instance;
    }

    /**
     * Publishes under the key "image_load_fre", the same key the detail subject uses, so observers
     * tell the two apart by which subject they are registered on.
     */
    public void publishFaceFrequencyImage(Bitmap bitmap, OSPFaceFrequencyRecordEntity OSPFaceFrequencyRecordEntity) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_fre", OSPFaceFrequencyRecordEntity);
        notifyObservers(map);
    }
}
