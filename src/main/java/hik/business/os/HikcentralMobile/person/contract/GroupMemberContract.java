package hik.business.os.HikcentralMobile.person.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for choosing person groups and moving a member between them.
 */
public interface GroupMemberContract {
    interface View2 extends MvpView<Presenter> {

        /**
         * Reports the group the member was moved from and the group it was moved to.
         */
        void showMoveResult(PersonGroup oldGroup, PersonGroup groups);
    }

    interface Presenter extends BaseModel {

        void loadGroups();

        void setSelectedGroups(List<PersonGroup> groups, int selectedPos);

        ArrayList<PersonGroup> getChildGroups(PersonGroup parentGroup);
    }
}
