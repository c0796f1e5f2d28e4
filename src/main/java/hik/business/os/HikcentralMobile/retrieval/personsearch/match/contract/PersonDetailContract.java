package hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Contract for the person detail screen; it defines no methods of its own yet.
 */
public interface PersonDetailContract {
    interface PersonDetailView extends MvpView<PersonDetailPresenter>{

    }

    interface PersonDetailPresenter extends BaseModel {

    }
}
