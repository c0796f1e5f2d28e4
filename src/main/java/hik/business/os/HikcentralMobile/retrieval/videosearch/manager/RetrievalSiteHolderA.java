/*
 * Lazily creates a second RetrievalSiteHolder, distinct from RetrievalSiteHolder.getInstance().
 * Observers of one never hear choices made in the other.
 */
package hik.business.os.HikcentralMobile.retrieval.videosearch.manager;

import hik.business.os.HikcentralMobile.retrieval.videosearch.data.RetrievalSiteHolder;

/**
 * Keeps the site chosen in pickers of mode 4 apart from the one the retrieval pickers share, so
 * choosing there switches none of them.
 */
public class RetrievalSiteHolderA {

    private static RetrievalSiteHolder instance = null;

    /**
     * Locked, so two first calls cannot create two holders.
     */
    public static synchronized RetrievalSiteHolder getInstance() {
        if (null == instance) {
            instance = new RetrievalSiteHolder();
        }
        return instance;
    }
}
