package hik.common.os.acsintegratemoudle.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Title bar contract: the presenter reacts to the multi-select, site and search buttons.
 */
public interface SearchContract {
    interface SearchPresenter extends BaseModel {
        void onMultiSelect();

        void openSiteSelect();

        void openSearch();
    }

    interface SearchView extends MvpView<SearchPresenter> {
        void showKeyword(final String keyword);

        void setSearching(final boolean isSearching);
    }
}
