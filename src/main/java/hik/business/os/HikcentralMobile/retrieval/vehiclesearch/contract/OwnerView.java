package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

/**
 * The owner name page: it shows an existing name and submits edits.
 */
public interface OwnerView {
    void setOwnerCallback(OwnerCallback ownerCallback);

    void showOwner(String ownerName);

    void setLoading(boolean loading);
}
