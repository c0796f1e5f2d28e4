package hik.common.os.acsintegratemoudle.logicalresource.manager;

import hik.common.os.acsintegratemoudle.logicalresource.constant.TitleBarAction;

import java.util.Observable;

/**
 * Shared broadcaster of the title bar actions of the door pages: observers receive the
 * TitleBarAction.
 */
public class TitleBarActionBus extends Observable {

    private static TitleBarActionBus instance = null;

    public static synchronized TitleBarActionBus getInstance() {
        if (instance == null) {
            instance = new TitleBarActionBus();
        }
        return instance;
    }

    public void publish(TitleBarAction action) {
        setChanged();
        notifyObservers(action);
    }
}
