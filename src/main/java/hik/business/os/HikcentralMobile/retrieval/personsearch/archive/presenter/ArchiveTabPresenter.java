package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.FileSearchContractView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.FileSearchContract.FileSearchPresenter;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;

public class ArchiveTabPresenter extends BasePresenter implements FileSearchPresenter {
    private final ArchiveListPresenter listPresenter;
    private final ArchiveSearchPresenter searchPresenter;


    public ArchiveTabPresenter(Context context, FileSearchContractView view) {
        super(context);
        // Each child presenter registers itself with the view it is given, so both have to be
        // built before the view is used.
        this.listPresenter = new ArchiveListPresenter(context, view.getDateRange(), this);
        this.searchPresenter = new ArchiveSearchPresenter(context, view.getCondition(), this);
    }

    public void startArchive() {
        // Without archive licence support, the list is cleared and the search panel hidden, and no
        // request is made.
        if (OSBServer.getLicenseDetails().isArchiveSupport()) {
            searchPresenter.startSearch();
        } else {
            listPresenter.clearResults();
            searchPresenter.setPanelVisible(false);
        }

    }

    public void showResults(ArrayList<PersonFileSet> resultList, boolean withSearch) {
        listPresenter.showResults(resultList, withSearch);
    }

    public void setLoading(boolean isLoading) {
        // The panel is shown while loading and hidden again when loading ends.
        searchPresenter.setPanelVisible(isLoading);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        searchPresenter.onActivityResult(requestCode, resultCode, data);
    }

    public void loadList() {
        listPresenter.loadResults();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the search presenter is torn down here; the list presenter has no teardown of its
        // own.
        searchPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a bitmap that another screen left under "archive_bitmap". The stored value is
        // read but never removed, so it is shown again on every resume.
        Bitmap bitmap = (Bitmap) SharedDataStore.getInstance().get("archive_bitmap");
        if (bitmap != null) {
            searchPresenter.showImage(bitmap);
        }


    }
}
