package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.control.PersonFile;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileDetailEntity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Contract between the archive record list view and its presenter.
 */
public interface ArchiveRecordContract {

    interface ArchiveRecordContractView extends MvpView {

        void showPersonInfo(OSBPersonEntity personEntity);

        void showSearchResults(ArrayList<OSPPersonFileDetailEntity> records);

        /**
         * Adds records after the ones already shown, unlike showSearchResults, which replaces
         * them.
         */
        void appendSearchResults(ArrayList<OSPPersonFileDetailEntity> records);

        /**
         * Shows the count together with the person file that it belongs to.
         */
        void showStrangeInfo(int count, PersonFile filesBean);

        void detachObserver();
    }

    interface ArchiveRecordPresenter extends BaseModel {
        PersonFile getPersonFile();

        void loadNextPage();

        /**
         * Searches records that fall between the two calendars.
         */
        void loadByTimeRange(Calendar beginTime, Calendar endTime);
    }
}
