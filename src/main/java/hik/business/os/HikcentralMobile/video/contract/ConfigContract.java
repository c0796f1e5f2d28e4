package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;

/**
 * Face configuration view and its presenter.
 */
public interface ConfigContract {

    interface ConfigPresenter extends BaseModel {

        void onFaceClick(Context context);
    }

    /**
     * Unlike the other views, this one does not extend MvpView, so it declares setPresenter
     * itself.
     */
    interface ConfigView {

        void setPresenter(ConfigPresenter presenter);

        void setFaceVisible(boolean visible);

        void showFace(FaceSubscriptionMsg face);
    }
}
