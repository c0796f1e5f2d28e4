/*
 * Single shared Observable that screens register with to hear about account changes.
 */
package hik.business.hi.portal.event;

import java.util.Observable;

/**
 * Tells the screens that watch the current account (main page, Me page, account list) that it
 * has changed; the argument is the action string.
 */
public class AccountChangeNotifier extends Observable {

    private static final AccountChangeNotifier instance = new AccountChangeNotifier();

    public static AccountChangeNotifier getInstance() {
        return instance;
    }

    public void notifyAction(String action) {
        // setChanged must come first, because Observable ignores notifyObservers while its changed
        // flag is clear; observers run on the caller's thread.
        setChanged();
        notifyObservers(action);
    }
}
