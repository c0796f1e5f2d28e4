package hik.business.os.HikcentralMobile.person.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;

/**
 * Contract for the add person screen, which embeds a photo capture view.
 */
public interface PersonAddContract {
    interface View2 extends MvpView<Presenter> {

        PhotoCaptureContract.View2 getPhotoView();

        void showGroupsSelected(boolean selected);

        void clearForm();

        void showGroup(PersonGroup group);
    }

    interface Presenter extends BaseModel {

        void openGroupPicker();

        void openOrganization();

        void reset();

        void submit();
    }
}
