package hik.business.os.HikcentralMobile.person.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;

import java.util.ArrayList;

/**
 * Paged person search: the key is passed with every page request.
 */
public interface PersonListContract {
    interface View2 extends MvpView<Presenter> {
        void showPersons(ArrayList<OSBPersonEntity> persons, boolean hasMore);

        void hideLoading();
    }

    interface Presenter extends BaseModel {
        void search(String key, PAGE_SERIAL pageSerial);

        void onPageChanged(int page);

    }
}
