package hik.business.os.HikcentralMobile.retrieval.personsearch.match.presenter;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.PersonDetailContract;

/**
 * Presenter for the person detail screen; it keeps the context and view but has no behaviour yet.
 */
public class PersonDetailPresenterImpl extends BasePresenter
        implements PersonDetailContract.PersonDetailPresenter {
    /* -------fields---------------------------- */
    private PersonDetailContract.PersonDetailView view;
    private Context context;

    public PersonDetailPresenterImpl(Context context, PersonDetailContract.PersonDetailView view) {
        this.context = context;
        this.view = view;
        // Registers itself on the view so the view can call back.
        this.view.setPresenter(this);
        initialize();
    }

    private void initialize() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
