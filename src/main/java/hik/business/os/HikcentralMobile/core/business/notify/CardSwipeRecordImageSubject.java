package hik.business.os.HikcentralMobile.core.business.notify;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Observer-pattern subject for card swipe record images, one shared instance per process.
 */
public class CardSwipeRecordImageSubject extends Observable {

    private static CardSwipeRecordImageSubject instance;

    public static CardSwipeRecordImageSubject getInstance() {
        if (null == instance) {
            synchronized (CardSwipeRecordImageSubject.class) {
                instance = new CardSwipeRecordImageSubject();
            }
        }
        return instance;
    }

    /**
     * Publish card swipe record image.
     *
     * @param bitmap             card swipe record image
     * @param cardSwipeRecordItem card swipe record data
     */
    public void publishCardSwipeRecordImage(Bitmap bitmap, CardSwipeRecordItem cardSwipeRecordItem) {
        setChanged();
        Map<String, Object> map = new HashMap<>();
        map.put("image_load_bitmap", bitmap);
        map.put("image_load_card_swipe_record", cardSwipeRecordItem);
        notifyObservers(map);
    }
}
