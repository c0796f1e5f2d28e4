package hik.business.os.HikcentralMobile.retrieval.videosearch.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.RecordSegment;

import java.util.List;

public interface RecordSearchContract {
    /**
     * View contract for record search, combining input, results and panel state.
     */
    interface RecordSearchView extends MvpView {

        void showImage(Bitmap bitmap);

        void setListener(RecordSearchListener listener);

        void showKeyword(String keyword);

        /**
         * The two lists are parallel, so the segments at index i belong to the resource at index
         * i.
         */
        void showRecords(List<CameraResource> resources, List<List<RecordSegment>> recordList);

        void setLoading(boolean loading);

        void clearInput();

        void showCount(int selectedNumber);

        void showMessage(String showResult);

        int getSearchType();

        void setSearchType(int searchType);

        void setPanelVisible(boolean visible);

        void showEmpty();

        void showPage(int recordSearchType);

        void showTitle(String branches);

        void showNoData();

        void hideKeyboard();

        void showResult();

        void refresh();
    }

    /**
     * Events the record search view sends back to its presenter.
     */
    interface RecordSearchListener {
        void onKeywordChanged(String newText);

        void onRecordSelected(RecordSegment record);

        void onCancel();

        void onLoading(boolean loading);
    }


}
