package hik.business.os.HikcentralMobile.common.resource;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;

import java.util.List;

/**
 * Contract between the site selection list view and its presenter.
 */
public interface LogicalResourceContract {

    interface View2 extends MvpView<Presenter> {
        void showSites(List<AreaNode> sites, boolean hasMore);

        void stopRefresh();

        /**
         * Marks which site is currently chosen in the list.
         */
        void setSelectedSite(AreaNode site);

        void setFilterVisible(boolean isShow);

        void showHistory(List<String> histories);

        void hideLoading();

        void onHistoryCleared();

        void showSearchResults(List<AreaNode> sites, boolean hasMore);
    }

    interface Presenter extends hik.business.os.HikcentralMobile.core.base.BaseModel {

        /**
         * PAGE_CACHE tries cached data first and falls back to the first page.
         */
        void loadSites(PAGE_SERIAL serial);

        void selectSite(AreaNode site);

        void clearSearchHistory();

        void removeSearchHistory(String history);

        void searchSites(String keyword, PAGE_SERIAL serial);

        /**
         * Clears the retrieval state kept by the state manager.
         */
        void resetRetrieval();
    }
}
