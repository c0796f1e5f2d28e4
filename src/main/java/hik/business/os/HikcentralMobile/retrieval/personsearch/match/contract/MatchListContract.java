package hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.retrieval.common.listener.TimeFilterView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.MatchResult;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Contract between the match list screen and its presenter.
 */
public interface MatchListContract {
    interface MatchListView extends MvpView<MatchListPresenter> {

        void showLoading();

        /**
         * switchFilterTab tells the view whether to move to another filter tab when showing this
         * result.
         */
        void showResult(MatchResult result, boolean switchFilterTab);

        void showPictures(ArrayList<FacialMatchGroupControl> pictures);

        void showTimeFilter(Calendar beginTime, Calendar endTime, TIME_FILTER_INTERVAL interval);

        void hideLoading();

        void initFilterPanel();

        void hideEmptyView();

        void showToast(String msg);
        /**
         * Redraws the rows already shown, for example after the time zone setting changed.
         */
        void refreshList();
    }

    interface MatchListPresenter extends BaseModel {

        /**
         * serial selects which page of results to load.
         */
        void loadPage(PAGE_SERIAL serial);

        void setFilter(TimeFilterView filter);

        /**
         * Lets the list presenter reach the person view that shares its selection.
         */
        void setPersonView(MatchPersonContract.MatchPersonView personView);

        /**
         * Receives the pictures chosen on the person view as the new query selection.
         */
        void setSelectedPictures(ArrayList<FacialMatchGroupControl> pictures);
    }
}
