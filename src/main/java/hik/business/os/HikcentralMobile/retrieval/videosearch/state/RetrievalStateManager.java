package hik.business.os.HikcentralMobile.retrieval.videosearch.state;

/**
 * The same retrieval state as manager.RetrievalStateManager, under the name the report screens
 * import.
 */
public class RetrievalStateManager
        extends hik.business.os.HikcentralMobile.retrieval.videosearch.manager.RetrievalStateManager {
}
