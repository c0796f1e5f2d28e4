package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.presenter;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionSourceContract.ConditionSourcePresenter;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ConditionSourceContract.ConditionSource;

import java.util.ArrayList;

/**
 * This presenter forwards list work to its view and reports loading to the parent tab presenter.
 */
public class ArchiveListPresenter extends BasePresenter implements ConditionSourcePresenter {
    private final ConditionSource view;
    private final ArchiveTabPresenter parent;

    public ArchiveListPresenter(Context context, ConditionSource view, ArchiveTabPresenter parent) {
        super(context);
        this.parent = parent;
        this.view = view;
        view.setPresenter(this);
    }

    public void loadResults() {
        view.showNoDeviceHint();
    }

    public void showResults(ArrayList<PersonFileSet> results, boolean withParam) {
        view.showResults(results, withParam);
    }

    @Override
    public void setLoading(boolean loading) {
        // The parent uses this loading state to toggle the search panel's visibility.
        parent.setLoading(loading);
    }

    public void clearResults() {
        view.showNoLicense();
    }
}
