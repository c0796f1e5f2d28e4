package hik.common.os.acsintegratemoudle.logicalresource.manager;

import hik.common.os.acsintegratemoudle.logicalresource.model.ResourceInfo;

import java.util.Observable;

/**
 * Shared broadcaster of the resource searches: observers receive a ResourceInfo holding the tab
 * (resource type) and the keyword.
 */
public class LogicalResourceObservable extends Observable {

    private static LogicalResourceObservable instance = null;

    public static synchronized LogicalResourceObservable getInstance() {
        if (instance == null) {
            instance = new LogicalResourceObservable();
        }
        return instance;
    }

    public void publish(ResourceInfo info) {
        setChanged();
        notifyObservers(info);
    }
}
