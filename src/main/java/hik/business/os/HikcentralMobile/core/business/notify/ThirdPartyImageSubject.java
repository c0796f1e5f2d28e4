package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.common.os.hcmthirdpartybusiness.domain.OSTThirdPartyEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject for third party images, one shared instance per process.
 */
public class ThirdPartyImageSubject extends Observable {

    private static ThirdPartyImageSubject instance;

    public static ThirdPartyImageSubject getInstance() {
        if (null == instance) {
            synchronized (ThirdPartyImageSubject.class) {
                instance = new ThirdPartyImageSubject();
            }
        }
        return instance;
    }

    /**
     * Publish image of third party.
     *
     * @param bitmap             third party image
     * @param OSTThirdPartyEntity third party data
     */
    public void publishThirdPartyImage(Bitmap bitmap, OSTThirdPartyEntity OSTThirdPartyEntity) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_thirdparty", OSTThirdPartyEntity);
        notifyObservers(map);
    }
}
