package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

/**
 * Receives the chosen mark status, which is one of -1, 1 or 0.
 */
public interface MarkStatusCallback {
    void onMarkStatusSelected(int markStatus);
}
