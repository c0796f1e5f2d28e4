package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject for face frequency detail images.
 */
public class FaceFrequencyDetailImageSubject extends Observable {
    private static FaceFrequencyDetailImageSubject instance;

    public static FaceFrequencyDetailImageSubject getInstance() {
        if (null == instance) {
            synchronized (FaceFrequencyDetailImageSubject.class) {
                instance = new FaceFrequencyDetailImageSubject();
            }
        }
        return instance;
    }

    /**
     * Uses the key "image_load_fre", shared with FaceFrequencyImageSubject, so an observer must
     * cast the value to the detail entity type only when it is registered here.
     */
    public void publishFaceFrequencyDetailImage(Bitmap bitmap, OSPFaceFrequencyRecordDetailEntity OSPFaceFrequencyRecordDetailEntity) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_fre", OSPFaceFrequencyRecordDetailEntity);
        notifyObservers(map);
    }
}
