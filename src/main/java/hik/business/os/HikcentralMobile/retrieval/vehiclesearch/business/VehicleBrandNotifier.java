/*
 * Keeps one shared Observable that is created lazily on first use. Each call marks it changed and
 * sends the chosen VehicleBrandInfo to every registered observer.
 */
package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.business;

import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleBrandInfo;

import java.util.Observable;

/**
 * <p>Description: 车辆品牌变化的监听器类; observers receive the new vehicle brand (null for all).
 */
public class VehicleBrandNotifier extends Observable {
    //==Field==
    private static VehicleBrandNotifier mInstance = null;

    //==Public Method==
    public static VehicleBrandNotifier getInstance() {
        if (mInstance == null) {
            synchronized (VehicleBrandNotifier.class) {
                mInstance = new VehicleBrandNotifier();
            }
        }
        return mInstance;
    }

    public void notifyChanged(VehicleBrandInfo brand) {
        setChanged();
        // A null brand reaches observers as a null argument, the same as a notify without one.
        notifyObservers(brand);
    }
}
