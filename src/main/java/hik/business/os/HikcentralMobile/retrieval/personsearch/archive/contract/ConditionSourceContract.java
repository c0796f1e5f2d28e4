package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.control.PersonFileSet;

import java.util.ArrayList;

/**
 * Contract for the list of person file sets that serves as the search source.
 */
public class ConditionSourceContract {
    public interface ConditionSource extends MvpView<ConditionSourcePresenter> {
        void refresh();
        /**
         * The setChecked flag applies one checked state to every set passed in.
         */
        void setItems(final ArrayList<PersonFileSet> sets, boolean setChecked);
        void notifyDataChanged();
    }
    public interface ConditionSourcePresenter extends BaseModel {
        void setChecked(boolean checked);
    }
}
