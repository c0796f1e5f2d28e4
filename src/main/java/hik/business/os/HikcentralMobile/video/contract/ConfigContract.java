package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSubscriptionMsg;

/**
 * Face configuration view and its presenter.
 */
public interface ConfigContract {

    interface ConfigPresenter extends BaseModel {

        /**
         * Takes a Context from the caller because the presenter holds none of its own.
         */
        void loadConfig(Context context);
    }

    /**
     * Unlike the other views, this one does not extend MvpView, so it declares setPresenter
     * itself.
     */
    interface ConfigView {

        void showFace(FaceSubscriptionMsg face);

        void setPresenter(ConfigPresenter presenter);

        void setLoading(boolean loading);
    }
}
