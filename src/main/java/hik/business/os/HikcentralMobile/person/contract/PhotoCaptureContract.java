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

        void setName(String name);

        void setCallback(SwitchCallback callback);

        void showPhoto(Bitmap photo);

        void showPersonInfo();

        void showProgress();

        void hideProgress();

        boolean isPhotoEmpty();

        byte[] getPhotoBytes();

        String getName();

        String getCertificateNumber();

        String getPhoneNumber();

        int getSex();

        Calendar getBirthday();

        Calendar getValidDate();
    }

    interface Presenter extends BaseModel {
        void onDateClick();

        void onSexClick();

        void onEditableChanged(boolean isSet);

        void onPhotoClick();

        void onTakePhoto();

        /**
         * Forwarded from the host activity so the presenter can pick up camera or picker results.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        boolean isPhotoChanged();

        void onSave();

        byte[] getPhotoData();

        void onDestroy();
    }
}
