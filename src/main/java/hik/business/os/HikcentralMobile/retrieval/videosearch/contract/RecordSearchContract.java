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

        /**
         * 0 is the tag search and 1 the person search.
         */
        int getMode();

        void setMode(int mode);

        void setBitmap(Bitmap bitmap);

        void bindPresenter(RecordSearchListener presenter);

        void setTagName(String text);

        /**
         * The two lists are parallel, so the segments at index i belong to the camera at index
         * i.
         */
        void showResults(List<CameraResource> cameras, List<List<RecordSegment>> records);

        void setCameraState(boolean selected);

        void showEnterRequiredHint();

        void setStorageType(int type);

        void setTimeText(String text);

        void animateCondition(boolean backward);

        void refreshResults();

        void setTagType(int type);

        void setSubtitle(String title);

        void showCameraPermissionHint();

        void showStoragePermissionHint();

        void showFaceModelingFailure();

        void showFailToast();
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
