/*
 * Keeps one shared Observable that is created on first use. Closing a panel marks it changed and
 * notifies with no argument, so observers receive null.
 */
package hik.business.os.HikcentralMobile.retrieval.common.manager;

import java.util.Observable;

/**
 * Tells its observers when a slide-in selection panel has been closed by its own back button.
 */
public class PanelStateManager extends Observable {

    private static PanelStateManager instance = null;

    public static synchronized PanelStateManager getInstance() {
        if (null == instance) {
            instance = new PanelStateManager();
        }
        return instance;
    }

    public void onPanelClosed() {
        // Observable only notifies when its changed flag is set; notifying clears it again.
        setChanged();
        notifyObservers();
    }
}
