package hik.business.os.HikcentralMobile.retrieval.personsearch.match.presenter;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PagedRecordNavigationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.FacialMatchGroupPager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.PictureSelection;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.MatchListContract;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.MatchPersonContract;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Loads matched person groups through a paged task and connects the shared selection to the list
 * presenter.
 */
public class MatchPersonPresenterImpl extends BasePresenter implements PagedRecordNavigationTask.PagedRecordNavigationCallback,MatchPersonContract.MatchPersonPresenter {

    /* -------fields---------------------------- */
    private MatchPersonContract.MatchPersonView personView;
    /**
     * Reused list, cleared on every result, so the view always holds the same instance.
     */
    private ArrayList<FacialMatchGroupControl> matchedItems = new ArrayList<>();
    private FacialMatchGroupPager queryModel;
    private MatchListContract.MatchListPresenter listPresenter;

    /* -------methods---------------------------- */
    //constructor
    public MatchPersonPresenterImpl(Context context, MatchPersonContract.MatchPersonView personView) {
        super(context);
        this.personView = personView;
        this.personView.setPresenter(this);
        // The query starts in the constructor, so results can arrive as soon as the presenter
        // exists.
        initQuery();
    }

    //show groups
    private void showGroups(ArrayList<OSVFacialMatchGroup> groups) {
        matchedItems.clear();
        for (OSVFacialMatchGroup group : groups) {
            // Every loaded group is assumed to be a FacialMatchGroupControl; any other type throws
            // ClassCastException.
            matchedItems.add((FacialMatchGroupControl) group);
        }

        personView.showPersons(matchedItems, queryModel.getHasMore());
    }

    //initialize query
    private void initQuery() {
        // Without a pager nothing is queried, and later loads or restoreSelection would hit a null
        // queryModel.
        queryModel = ResourceCache.getInstance().getFacialMatchGroupPager();
        if (queryModel == null)
            return;

        queryPictures();

    }

    //query pictures
    private void queryPictures() {
        // Always requests the first page, so loadPersons reloads from the start instead of
        // appending.
        ActionTask task = new ActionTask(new PagedRecordNavigationTask(queryModel, PAGE_SERIAL.PAGE_FIRST, this));
        task.execute();
    }

    //load persons
    @Override
    public void loadPersons() {
        queryPictures();
    }

    @Override
    public void setListPresenter(MatchListContract.MatchListPresenter listPresenter) {
        this.listPresenter = listPresenter;
    }

    @Override
    public void saveSelection() {
        // Saves first, so the list presenter gets the saved copy, which is the live list rather
        // than a snapshot; listPresenter must have been set.
        PictureSelection.getInstance().saveSelection();
        listPresenter.setSelectedPictures(PictureSelection.getInstance().getSavedSelection());
    }

    @Override
    public void onResult(XCError error) {
        // The load is reported finished before the error check, so the view stops loading on both
        // success and failure.
        personView.onLoadFinished();
        // Only an error equal to emptyError and not integrateNoData reaches the display step;
        // every other error is passed to handleError.
        if (!KnownErrors.isSameError(error, KnownErrors.emptyError) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            handleError(error);
            return;
        }

        showGroups(queryModel.getLoadedGroups());
    }

    @Override
    public void restoreSelection() {
        PictureSelection.getInstance().restoreSelection();
        // Shows the same cached groups again so the restored selection is drawn.
        personView.showPersons(matchedItems, queryModel.getHasMore());
    }

}
