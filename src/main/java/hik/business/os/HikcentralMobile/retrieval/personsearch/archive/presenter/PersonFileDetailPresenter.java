package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.presenter;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.AsyncDataLoader;
import hik.business.os.HikcentralMobile.core.constant.GENDER;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.PersonFile;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ArchiveRecordContract.ArchiveRecordContractView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ArchiveRecordContract.ArchiveRecordPresenter;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Calendar;

public class PersonFileDetailPresenter extends BasePresenter implements ArchiveRecordPresenter {
    private final ArchiveRecordContractView view;
    private final PersonFile personFile;
    private final boolean isStranger;

    /**
     * Both keys must already be in SharedDataStore. A missing "strangeLibrary" value throws a
     * NullPointerException on unboxing.
     */
    public PersonFileDetailPresenter(ArchiveRecordContractView view) {
        this.view = view;
        this.view.setPresenter(this);
        personFile = (PersonFile) SharedDataStore.getInstance().get("personfileEntity");
        isStranger = (Boolean) SharedDataStore.getInstance().get("strangeLibrary");
        loadDetails();

    }

    private void loadDetails() {
        view.showLoading();
        FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_ARCHIVESSEARCH_DATILESEARCH);
        AsyncDataLoader.getInstance().loadPersonDetailsFor(personFile, new AsyncDataLoader.PersonDetailsCallback() {
            @Override
            public void onPersonDetailsLoaded(ArrayList<OSPPersonFileDetailEntity> result, XCError error) {
                view.dismissLoading();
                if (KnownErrors.isEmptyError(error)) {
                    view.showSearchResults(result);
                } else {
                    handleError(error);
                }
            }
        });
        // Header info is filled in right away, while the details request is still in flight.
        if (isStranger) {

            // Strangers have no person record, so the header is built from the file's gender type.
            view.showStrangeInfo(GENDER.getGender(personFile.getStrangerGenderType()).getResId(), personFile);
        } else {
            // A non-stranger file without a person leaves the header empty.
            if (personFile.getPerson() != null) {
                view.showPersonInfo(personFile.getPerson());
            }

        }

    }

    /**
     * No loading indicator is shown for paging; results are appended to the list, not used to
     * replace it.
     */
    @Override
    public void loadNextPage() {
        AsyncDataLoader.getInstance().loadPersonDetails(new AsyncDataLoader.PersonDetailsCallback() {
            @Override
            public void onPersonDetailsLoaded(ArrayList<OSPPersonFileDetailEntity> result, XCError error) {
                if (KnownErrors.isEmptyError(error)) {
                    view.appendSearchResults(result);
                } else {
                    handleError(error);
                }
            }

        });
    }

    @Override
    public void loadByTimeRange(Calendar startTime, Calendar endTime) {
        view.showLoading();
        FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_ARCHIVESSEARCH_DATILESEARCH_TIME);
        AsyncDataLoader.getInstance().loadPersonDetailsInRange(personFile, startTime, endTime, new AsyncDataLoader.PersonDetailsCallback() {
            @Override
            public void onPersonDetailsLoaded(ArrayList<OSPPersonFileDetailEntity> result, XCError error) {
                view.dismissLoading();
                if (KnownErrors.isEmptyError(error)) {
                    view.showSearchResults(result);
                } else {
                    handleError(error);
                }
            }
        });
    }

    @Override
    public PersonFile getPersonFile() {
        return personFile;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is detached after the base teardown so no late callbacks reach the view.
        view.detachObserver();
    }

}
