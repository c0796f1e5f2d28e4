package hik.business.os.HikcentralMobile.retrieval.personsearch.capture.contract;

import android.graphics.Bitmap;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceCapture;

import java.util.List;

/**
 * Pairs the capture picture view with the presenter that drives it.
 */
public interface CapturePictureContract {

    /**
     * The view renders state and forwards clicks; it does not run searches itself.
     */
    interface CapturePictureViewContract extends MvpView {

        View getView();

        void showPicture(Bitmap bitmap);

        void setCapturePresenter(Presenter presenter);

        void showSearchTitle(String name);

        /**
         * The two lists run in parallel: entry i of the second list holds the captures for camera
         * i of the first.
         */
        void showSearchResults(List<CameraResource> cameraResourceList, List<List<FaceCapture>> cameraItemList);

        void setSelectedText(boolean selected);

        void showStoragePermissionHint();

        void showTimeText(String time);

        void setConditionVisible(boolean visible);

        void showFaceModelingFailure();

        void setNoLicenseVisible(boolean isLicenseVisible);

        void showNecessaryHint();

        void setFacePictureVisible(boolean isShowFullFacePicture);

        void showFailure();

        void refreshResults();
    }

    /**
     * Actions the view forwards from user input; it is attached to the view through
     * setCapturePresenter.
     */
    interface Presenter {
        /**
         * Receives the seek bar value only once the drag ends, not on every step.
         */
        void setSimilarity(int progress);

        void showPictureDialog(Bitmap bitmap);

        void updateLogicalResource(LOGICAL_RESOURCE_TYPE type);

        void onFaceRecordClick(FaceCapture item);

        void openFragment(String fragmentName, Bitmap bitmap);

        void initNameView();

        void selectImage();

        void initTimeFilter();

        void searchCaptures();
    }
}
