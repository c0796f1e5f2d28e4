/*
 * A process-wide java.util.Observable instance. notifyChanged must call setChanged first, because
 * notifyObservers does nothing unless the changed flag is set, and it clears the flag after
 * delivery. Observers are called on the thread that calls notifyChanged.
 */
package hik.business.os.HikcentralMobile.common.resource;

import java.util.Observable;

/**
 * Tells the screens that opened the resource picker that its selection changed. Observers receive
 * the picker's mode (an Integer) as the argument and read the selection from SelectionManager.
 */
public class LogicalResourceNotifier extends Observable {

    private static LogicalResourceNotifier instance = null;

    public static LogicalResourceNotifier getInstance() {
        if (null == instance) {
            synchronized (LogicalResourceNotifier.class) {
                instance = new LogicalResourceNotifier();
            }
        }
        return instance;
    }

    public void notifyChanged(int mode) {
        setChanged();
        // The int mode is autoboxed to the Integer that observers receive as their argument.
        notifyObservers(mode);
    }
}
