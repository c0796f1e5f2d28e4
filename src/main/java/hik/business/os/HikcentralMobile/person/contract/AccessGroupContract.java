package hik.business.os.HikcentralMobile.person.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.common.os.acsbusiness.domain.OSACAccessGroupEntity;

import java.util.ArrayList;

/**
 * Paged access group list: the presenter loads a page and the view receives the accumulated list.
 */
public interface AccessGroupContract {
    interface View2 extends MvpView<AccessGroupContract.Presenter> {
        /**
         * hasMore tells the view whether a next page can still be requested.
         */
        void showAccessGroups(ArrayList<OSACAccessGroupEntity> accessGroups, boolean hasMore);

        void hideLoading();
    }

    interface Presenter extends BaseModel {
        void loadPage(PAGE_SERIAL pageSerial);
    }
}
