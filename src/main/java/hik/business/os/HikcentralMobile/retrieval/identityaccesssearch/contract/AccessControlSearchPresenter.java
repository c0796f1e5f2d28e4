/*
 * Lists the calls the access-record search screen makes on its presenter. There is one call per
 * filter panel it opens and search to run the query. loadPage takes a PAGE_SERIAL to fetch
 * results, and showCardSwipeRecord opens a tapped record. Two calls carry the loading state.
 */
package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessRecord;

/**
 * What the access-record search screen asks of its presenter: open a filter panel, search, page
 * through the results and open a record.
 */
public interface AccessControlSearchPresenter {
    void selectResource();

    void loadPage(PAGE_SERIAL pageSerial);

    void showCardSwipeRecord(AccessRecord data);

    void setLoadingVisible(boolean enabled);

    /**
     * Gets both whether a load is running and whether the last page has been reached.
     */
    void notifyLoading(boolean loading, boolean endReached);

    void showKeyword();

    void showCertificationResult();

    void showAuthType();

    void showTimeFilter();

    void search();

    void showResourceType();

    void showPersonList();
}
