package hik.business.os.HikcentralMobile.retrieval.videosearch.manager;

import hik.business.os.HikcentralMobile.retrieval.videosearch.data.RetrievalSiteHolder;

/**
 * The retrieval state is the site held for the retrieval pickers; reset() is called when a site
 * list closes.
 */
public class RetrievalStateManager {

    public static RetrievalSiteHolder getInstance() {
        return RetrievalSiteHolder.getInstance();
    }
}
