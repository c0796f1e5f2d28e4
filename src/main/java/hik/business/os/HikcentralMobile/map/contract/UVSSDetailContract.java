package hik.business.os.HikcentralMobile.map.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;

/**
 * Contract for UVSS details.
 */
public interface UVSSDetailContract {

    interface IView extends MvpView<IControl> {
        void updateUVSSDetail(ResourceRef resource);

        View getVideoView();
    }

    interface IControl extends BaseModel {

        void goAlarmHistory();

        void addToPlayList();
    }

}
