package hik.business.os.HikcentralMobile.person.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

import java.util.Calendar;

/**
 * Contract for the photo and basic field panel reused by the add and info screens.
 */
public interface PhotoCaptureContract {
    interface View2 extends MvpView<Presenter> {
        void setEditable(boolean editable);

        void setPersonCode(String personCode);

        void setCallback(SwitchCallback callback);

        void showPhoto(Bitmap photo);

        void showPersonInfo();

        void clearForm();

        void clearPhoto();

        boolean isFormValid();

        byte[] getPhotoBytes();

        String getName();

        String getGivenName();

        String getFamilyName();

        int getSex();

        Calendar getValidBeginTime();

        Calendar getValidEndTime();
    }

    interface Presenter extends BaseModel {
        void clearPhoto();

        void onPhotoClick();

        void onEditableChanged(boolean isSet);

        void reset();

        void writeFormToPerson();

        /**
         * Forwarded from the host activity so the presenter can pick up camera or picker results.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        boolean isPersonMode();

        void showPersonInfo();

        byte[] getPhotoData();

        void onDestroy();
    }
}
