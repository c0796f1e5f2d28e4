package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

/**
 * The mark status page, which shows one of the status values -1, 1 or 0.
 */
public interface MarkStatusView {
    void setLoading(boolean loading);

    void setMarkCallback(MarkStatusCallback markStatusCallback);

    void showMarkStatus(int status);
}
