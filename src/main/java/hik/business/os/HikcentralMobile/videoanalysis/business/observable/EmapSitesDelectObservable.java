package hik.business.os.HikcentralMobile.videoanalysis.business.observable;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;

import java.util.Observable;

public class EmapSitesDelectObservable extends Observable {

    private static EmapSitesDelectObservable mObservable;

    private EmapSitesDelectObservable() {

    }

    /**
     * Lazily creates the shared instance; the lock does not stop two threads from both creating
     * one.
     */
    public static EmapSitesDelectObservable getInstance() {
        if (mObservable == null) {
            synchronized (EmapSitesDelectObservable.class) {
                mObservable = new EmapSitesDelectObservable();
            }
        }

        return mObservable;
    }


    public void notifySiteChange(Pair<AreaNode, LocationInfo> areaNodeL) {
        // Without setChanged, observers would not receive the area node and location pair.
        setChanged();
        notifyObservers(areaNodeL);
    }
}
