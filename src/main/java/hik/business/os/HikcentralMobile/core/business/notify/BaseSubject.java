package hik.business.os.HikcentralMobile.core.business.notify;

import java.util.Observable;

/**
 * Plain shared Observable with no publish method of its own; callers use the inherited Observable
 * methods.
 */
public class BaseSubject extends Observable {

    private static BaseSubject instance;

    public static BaseSubject getInstance() {
        if (null == instance) {
            synchronized (BaseSubject.class) {
                instance = new BaseSubject();
            }
        }
        return instance;
    }
}
