package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleTypeInfo;

import java.util.Observable;

/**
 * <p>Description: 车型状态变化的监听器类
 */

public class ModelNotifier extends Observable {
    //==Field==

    private static ModelNotifier mInstance = null;

    //==Public Method==

    public static ModelNotifier getInstance() {

        // Lazy singleton. The null check is not repeated inside the lock, so racing first calls
        // may each build their own instance.
        if (mInstance == null) {

            synchronized (ModelNotifier.class) {
                mInstance = new ModelNotifier();
            }

        }

        return mInstance;
    }

    /**
     * setChanged must come first, since Observable delivers nothing unless the changed flag is
     * set.
     */
    public void notifyChanged(VehicleTypeInfo vehicleTypeInfo) {
        setChanged();
        notifyObservers(vehicleTypeInfo);
    }
}
