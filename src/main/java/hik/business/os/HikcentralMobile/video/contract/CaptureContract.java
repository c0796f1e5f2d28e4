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
        /**
         * The result is reported back through the view's showCapture and showFaceMessage methods.
         */
        void capture(Context context);
    }

    /**
     * Unlike most views here, this one does not extend MvpView, so it declares its own
     * setPresenter.
     */
    interface View2 {
        void setPresenter(Presenter presenter);

        /**
         * 设置状态
         */
        void setEnabledState(boolean enabled);

        /**
         * 设置加载
         */
        void setLoading(boolean loading);

        /**
         * Shows the face message received for the capture.
         */
        void showFaceMessage(FaceSubscriptionMsg message);

        void showCapture(Bitmap bitmap);

        /**
         * Enables or disables the capture control on its own, apart from setEnabledState.
         */
        void setCaptureEnabled(boolean enabled);
    }
}
