package hik.business.os.HikcentralMobile.retrieval.videosearch.manager;

import hik.business.os.HikcentralMobile.retrieval.videosearch.data.RetrievalSiteHolder;

/**
 * Entry through which the site lists of the retrieval pickers report the chosen site; it is kept
 * by the shared RetrievalSiteHolder that the pickers observe.
 */
public class RetrievalSiteManager {

    public static RetrievalSiteHolder getInstance() {
        return RetrievalSiteHolder.getInstance();
    }
}
