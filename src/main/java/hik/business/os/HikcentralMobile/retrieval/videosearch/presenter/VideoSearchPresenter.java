package hik.business.os.HikcentralMobile.retrieval.videosearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.VideoSearchContract;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.StorageTypeFragment;

/**
 * Thin presenter that forwards page and loading state to StorageTypeFragment.
 */
public class VideoSearchPresenter extends BasePresenter
        implements VideoSearchContract.VideoSearchItem {

    private VideoSearchContract.VideoSearchView view;

    public VideoSearchPresenter(Context context, View root) {
        view = StorageTypeFragment.create(context, root);
        // Registers itself as the page's item, so the view holds a reference to this presenter.
        view.showItem(this);
    }


    public void showPage(int selectedType) {
        view.showPage(selectedType);
    }

    public void setLoading(boolean loading) {
        view.setLoading(loading);
    }
}
