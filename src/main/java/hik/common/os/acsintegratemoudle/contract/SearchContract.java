package hik.common.os.acsintegratemoudle.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Search bar contract: the presenter reacts to search, cancel and clear actions.
 */
public interface SearchContract {
    interface SearchPresenter extends BaseModel {
        void onSearch();

        void onCancel();

        void onClear();
    }

    interface SearchView extends MvpView<SearchPresenter> {
        void showKeyword(final String keyword);

        void setSearching(final boolean isSearching);
    }
}
