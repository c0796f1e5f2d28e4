package hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;

import java.util.ArrayList;

/**
 * Contract for the paged list of matched persons and its selection.
 */
public interface MatchPersonContract {
    interface MatchPersonView {
        void onLoadFinished();

        /**
         * isEnd carries the pager's has-more flag as the presenter passes it.
         */
        void showPersons(ArrayList<FacialMatchGroupControl> personPictures, boolean isEnd);

        void setPresenter(MatchPersonPresenter presenter);

        void hideLoading();
    }

    interface MatchPersonPresenter {

        void loadPersons();

        void setListPresenter(MatchListContract.MatchListPresenter listPresenter);

        void saveSelection();

        void restoreSelection();
    }
}
