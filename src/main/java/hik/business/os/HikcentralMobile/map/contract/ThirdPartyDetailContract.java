package hik.business.os.HikcentralMobile.map.contract;

import androidx.fragment.app.DialogFragment;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

/**
 * Contract for third-party resource details.
 */
public interface ThirdPartyDetailContract {

    interface IView {
        void onScreenOrientationChanged(boolean isNotch);
    }

    interface IPresenter extends BaseModel {
        void goBack();

        void close();

        void showDialog(DialogFragment dialog, String message);

        void goHistoryAlarm(Resource resource);

        void goOperation(Resource resource);

        void onScreenOrientationChanged(boolean isNotch);
    }

}
