package hik.common.os.acsintegratemoudle.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Preview screen exposing its video area and toolbar views separately.
 */
public interface PreviewContract {

    interface PreviewPresenter extends BaseModel {
    }

    interface PreviewView extends MvpView<PreviewPresenter> {
        View getPreviewView();

        View getToolbarView();
    }

}
