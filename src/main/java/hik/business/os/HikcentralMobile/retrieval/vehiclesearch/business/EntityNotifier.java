package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleModelInfo;

import java.util.Observable;

/**
 * <p>Description: 车辆信息状态变化的监听器类
 */

public class EntityNotifier extends Observable {
    //==Field==

    private static EntityNotifier mInstance = null;

    //==Public Method==

    public static EntityNotifier getInstance() {

        // Lazy singleton. Because the null check is not repeated under the lock, racing first
        // calls can each construct an instance.
        if (mInstance == null) {

            synchronized (EntityNotifier.class) {
                mInstance = new EntityNotifier();
            }

        }

        return mInstance;
    }

    /**
     * Observable sends nothing unless setChanged has been called first, so that call must stay
     * ahead of notifyObservers.
     */
    public void notifyChanged(VehicleModelInfo vehicleEntity) {
        setChanged();
        notifyObservers(vehicleEntity);
    }
}
