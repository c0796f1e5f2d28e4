package hik.business.os.HikcentralMobile.messagelist.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;

/**
 * PersonDetailContract, used as the interface contract for showing person details.
 */
public interface PersonDetailContract {

    /**
     * isActive is checked before any result is shown.
     */
    interface View {
        void showPersonInfo(PersonInfo personInfo);

        boolean isActive();
    }

    interface Presenter extends BaseModel {
        void loadPersonInfo(PersonInfo personInfo);
    }
}
