/*
 * Keeps one shared Observable that is created on first use under a lock. It stores no name; each
 * call only sends the name to the observers registered at that moment.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch.observable;

import java.util.Observable;

/**
 * Process-wide broadcaster of the tag name entered for the tag search; observers receive the name.
 */
public class TagNameCache extends Observable {

    private static TagNameCache instance = null;

    public static synchronized TagNameCache getInstance() {
        if (null == instance) {
            instance = new TagNameCache();
        }
        return instance;
    }

    public void setTagName(String tagName) {
        setChanged();
        notifyObservers(tagName);
    }
}
