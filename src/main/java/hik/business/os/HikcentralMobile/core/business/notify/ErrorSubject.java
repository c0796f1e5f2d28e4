package hik.business.os.HikcentralMobile.core.business.notify;

import hik.business.os.HikcentralMobile.core.business.result.ErrorHolder;
import hik.common.os.xcfoundation.XCError;

import java.util.Observable;

/**
 * Publishes errors to observers.
 */
public class ErrorSubject extends Observable {

    private static ErrorSubject subject;

    private ErrorSubject() {
    }

    /**
     * The whole method is synchronized, so only one instance is ever created even under concurrent
     * first calls.
     */
    public synchronized static ErrorSubject getInstance() {
        if (null == subject) {
            subject = new ErrorSubject();
        }
        return subject;
    }

    /**
     * Each call wraps the error in a new ErrorHolder and notifies observers; setChanged is
     * required first or nothing is delivered.
     */
    public void publishError(XCError error) {
        setChanged();
        ErrorHolder errorHolder = new ErrorHolder();
        errorHolder.error = error;
        notifyObservers(errorHolder);
    }

}
