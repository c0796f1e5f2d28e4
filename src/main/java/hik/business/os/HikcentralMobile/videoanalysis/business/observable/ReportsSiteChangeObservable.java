package hik.business.os.HikcentralMobile.videoanalysis.business.observable;

import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.util.LogUtil;

import java.util.Observable;

public class ReportsSiteChangeObservable extends Observable {
    private static ReportsSiteChangeObservable mObservable;

    private ReportsSiteChangeObservable() {

    }

    /**
     * Lazily creates the shared instance; the unguarded null check allows duplicates under
     * concurrent first calls.
     */
    public static ReportsSiteChangeObservable getInstance() {
        if (mObservable == null) {
            synchronized (ReportsSiteChangeObservable.class) {
                mObservable = new ReportsSiteChangeObservable();
            }
        }

        return mObservable;
    }


    public void notifySiteChange(AreaNode areaNode) {
        LogUtil.info("ReportsSiteChangeObservable     " , "notifySiteChange");
        // Observers receive the area node only because setChanged runs first.
        setChanged();
        notifyObservers(areaNode);
    }
}
