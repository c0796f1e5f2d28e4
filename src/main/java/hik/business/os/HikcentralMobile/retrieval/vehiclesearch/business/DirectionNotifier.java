package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business;

import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;

import java.util.Observable;

/**
 * <p>Description: 车辆方向状态变化的监听器类
 */

public class DirectionNotifier extends Observable {
    //==Field==

    private static DirectionNotifier mInstance = null;

    //==Public Method==

    public static DirectionNotifier getInstance() {

        // Lazy singleton. With no second null check inside the lock, concurrent first callers may
        // each create and store a new instance.
        if (mInstance == null) {

            synchronized (DirectionNotifier.class) {
                mInstance = new DirectionNotifier();
            }

        }

        return mInstance;
    }

    /**
     * Observable notifies only after setChanged, and the flag clears once observers have been
     * called.
     */
    public void notifyChanged(VEHICLE_DIRECTION vehicleDirection) {
        setChanged();
        notifyObservers(vehicleDirection);
    }
}
