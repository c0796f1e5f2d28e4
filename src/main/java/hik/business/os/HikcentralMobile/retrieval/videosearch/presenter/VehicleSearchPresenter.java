package hik.business.os.HikcentralMobile.retrieval.videosearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.VehicleSearchContract;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.TagTypePanel;

/**
 * Thin presenter over TagTypePanel; the Context argument is not used.
 */
public class VehicleSearchPresenter extends BasePresenter
        implements VehicleSearchContract.VehicleSearchItem {

    private VehicleSearchContract.VehicleSearchView view;

    public VehicleSearchPresenter(Context content, View view) {
        this.view = TagTypePanel.create(view);
        // Hands itself to the panel as its item, which is the only link between them.
        this.view.showItem(this);
    }

    public void showPage(int i) {
        view.showPage(i);
    }


    public void setLoading(boolean loading) {
        view.setLoading(loading);
    }
}
