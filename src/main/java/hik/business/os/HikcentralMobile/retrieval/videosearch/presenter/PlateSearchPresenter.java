package hik.business.os.HikcentralMobile.retrieval.videosearch.presenter;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.PlateSearchContract;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.TagNameFragment;

/**
 * Thin presenter over TagNameFragment, which receives it as its result listener.
 */
public class PlateSearchPresenter extends BasePresenter
        implements PlateSearchContract.PlateSearchListener {

    private PlateSearchContract.PlateSearchView view;

    public PlateSearchPresenter(Context context, View root) {
        view = TagNameFragment.create(context, root);
        view.showItems(this);
    }


    public void showMessage(String showResult) {
        view.showMessage(showResult);
    }

    /**
     * The result flag is used directly as the loading state.
     */
    @Override
    public void onResult(boolean result) {
        view.setLoading(result);
    }
}
