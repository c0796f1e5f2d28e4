/*
 * Shares one site among resource pickers through a lazily created instance. setSite stores the new
 * site and notifies only when it is a different object, passing it as the argument. reset clears
 * the stored site without notifying.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch.data;

import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;

import java.util.Observable;

/**
 * Holds the site chosen in the site list of a resource picker and tells the observing pickers when
 * it changes; the argument is the new site. Choosing the held site again reports nothing, so a
 * picker that re-applies the site it was told of does not start another round.
 */
public class RetrievalSiteHolder extends Observable {

    private static RetrievalSiteHolder instance = null;

    private AreaNode site;

    public static synchronized RetrievalSiteHolder getInstance() {
        if (null == instance) {
            instance = new RetrievalSiteHolder();
        }
        return instance;
    }

    public void setSite(AreaNode site) {
        // Compares references, so a different AreaNode object for the same site is still reported.
        if (site == this.site) {
            return;
        }
        this.site = site;
        setChanged();
        // The argument may be null when the site is cleared this way.
        notifyObservers(site);
    }

    public AreaNode getSite() {
        return site;
    }

    /**
     * Forgets the held site, so the next choice is reported even when it is the same site.
     */
    public void reset() {
        // Sends no notification; observers keep the site they were last told.
        site = null;
    }
}
