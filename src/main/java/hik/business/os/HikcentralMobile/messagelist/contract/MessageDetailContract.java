package hik.business.os.HikcentralMobile.messagelist.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.model.interfaces.VisitorInfo;

/**
 * MessageDetailContract, used as the interface contract for showing message information.
 */
public interface MessageDetailContract {

    /**
     * The view side for message details; isActive lets presenters drop results that arrive after
     * the view is gone.
     */
    interface View {
        void showVisitorInfo(VisitorInfo visitorInfo);

        void showPersonInfo(PersonInfo visitorInfo);

        boolean isActive();
    }

    /**
     * Each load call is expected to end in the matching show call on the view.
     */
    interface Presenter extends BaseModel {
        void loadVisitorInfo(VisitorInfo visitorInfo);

        void loadPersonInfo(PersonInfo personInfo);
    }
}
