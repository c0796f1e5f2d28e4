package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract;

/**
 * Gets the owner name entered on the owner page.
 */
public interface OwnerCallback {
    void onOwnerSubmit(String ownerName);
}
