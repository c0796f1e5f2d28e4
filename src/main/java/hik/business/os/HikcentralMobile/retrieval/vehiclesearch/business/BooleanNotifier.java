package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business;

import java.util.Observable;

/**
 * <p>Description: 布尔状态变化的监听器类
 */

public class BooleanNotifier extends Observable {
    //==Field==

    private static BooleanNotifier mInstance = null;

    //==Public Method==

    public static BooleanNotifier getInstance() {

        // Lazy singleton. The null check is outside the lock and is not repeated inside it, so
        // concurrent first calls can each create an instance.
        if (mInstance == null) {

            synchronized (BooleanNotifier.class) {
                mInstance = new BooleanNotifier();
            }

        }

        return mInstance;
    }

    /**
     * setChanged is required first, or Observable skips notifying observers.
     */
    public void notifyChanged(boolean isHasEntity) {
        setChanged();
        notifyObservers(isHasEntity);
    }
}
