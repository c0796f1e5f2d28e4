package hik.business.os.HikcentralMobile.person.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonGroup;

/**
 * Contract for viewing and editing a single person, with the photo area shared from
 * PhotoCaptureContract.
 */
public interface PersonInfoContract {
    interface View2 extends MvpView<Presenter> {
        PhotoCaptureContract.View2 getPhotoView();

        void clearForm();

        void showError();

        void setName(String value);

        void setSex(int sex);

        void setCertificateType(int type);

        void setCertificateNumber(String value);

        void setGroup(PersonGroup group);

        void finishView();
    }

    interface Presenter extends BaseModel {
        void loadPerson();

        void onNameChanged(String name);

        void onSexSelected();

        void onCertificateSelected();

        void onDateSelected();

        void onGroupClick();

        void onDestroyed();

        /**
         * Takes the remaining free text fields from the form at submit time.
         */
        void submitForm(String certificateNo, String contactPhone, String email, String remark);
    }
}
