package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;
import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;

/**
 * 捕获
 */
public interface CaptureContract {
    /**
     * Needs a Context to perform the capture.
     */
    interface Presenter extends BaseModel {

        void showMatchedPicture(Context context);
    }

    /**
     * Unlike most views here, this one does not extend MvpView, so it declares its own
     * setPresenter.
     */
    interface View2 {

        void setFacePresenter(Presenter presenter);

        void setFaceVisible(boolean show);

        void setMatchedBitmap(Bitmap bitmap);

        void showFaceInfo(FaceSubscriptionMsg message);

        void setLandscapeLayout(boolean isLandscape);

        void setPortraitLayout(boolean portraitLayout);
    }
}
