/*
 * Broadcasts a chosen LOGICAL_RESOURCE_TYPE to every registered java.util.Observer through one
 * shared Observable.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.business;

import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;

import java.util.Observable;

public class LogicalResourceTypeNotifier extends Observable {

    private static LogicalResourceTypeNotifier instance = null;

    public static LogicalResourceTypeNotifier getInstance() {
        if (null == instance) {
            synchronized (LogicalResourceTypeNotifier.class) {
                instance = new LogicalResourceTypeNotifier();
            }
        }
        return instance;
    }

    public void postResourceType(LOGICAL_RESOURCE_TYPE type) {
        // Without setChanged, notifyObservers would skip every observer; Observable clears the
        // flag again after notifying.
        setChanged();
        this.notifyObservers(type);
    }
}
