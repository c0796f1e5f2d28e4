package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;

import java.util.ArrayList;

/**
 * Contract for the list of person file sets that serves as the search source.
 */
public class ConditionSourceContract {
    public interface ConditionSource extends MvpView {
        void showNoDeviceHint();
        /**
         * The similar flag tells whether the sets were found with a face image.
         */
        void showResults(ArrayList<PersonFileSet> sets, boolean similar);
        void showNoLicense();
    }
    public interface ConditionSourcePresenter extends BaseModel {
        /**
         * Shows or hides the search condition panel.
         */
        void setLoading(boolean loading);
    }
}
