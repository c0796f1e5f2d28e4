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

        void showVisitor();

        void setVisitReason(String value);

        void setDownloadProgress(int percent);

        void setCertificateType(int type);

        void setInterviewee(String value);

        void setGroup(PersonGroup group);

        void showAccessGroups();
    }

    interface Presenter extends BaseModel {
        void reset();

        void searchVisitor(String identificationCode);

        void openIdentificationTypePicker();

        void openVisitReasonPicker();

        void openAccessGroupPicker();

        void onGroupClick();

        void openIntervieweePicker();

        /**
         * Takes the remaining free text fields from the form at submit time.
         */
        void submitForm(String identificationCode, String phone, String email, String company);
    }
}
