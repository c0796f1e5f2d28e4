package hik.business.os.HikcentralMobile.video.business.observable;

import hik.business.os.HikcentralMobile.video.model.RecordSource;

import java.util.Observable;

/**
 * Shared observable that forwards a record source to all observers.
 */
public class SearchRecordObservable extends Observable {

    public static SearchRecordObservable instance;
    private String tag = "SearchRecordObservable";

    /**
     * The method is already synchronized, so the inner lock adds nothing; one instance is created.
     */
    public static synchronized SearchRecordObservable getInstance() {
        if (instance == null) {
            synchronized (SearchRecordObservable.class) {
                instance = new SearchRecordObservable();
            }
        }
        return instance;
    }

    /**
     * setChanged is required first, or Observable skips the notification.
     */
    public void notifyRecordEvent(RecordSource source) {
        setChanged();
        notifyObservers(source);
    }
}
