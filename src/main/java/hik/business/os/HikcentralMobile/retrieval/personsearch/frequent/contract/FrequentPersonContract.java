package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract;

import android.graphics.Bitmap;
import android.view.View;

import hik.business.os.HikcentralMobile.core.model.interfaces.SnapInfo;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.List;

/**
 * 常客详情界面
 */
public interface FrequentPersonContract {

    /**
     * View for one frequent person's capture records; it forwards item selection through
     * PersonCallback.
     */
    interface FrequentPersonView {
        void showPersons(List<SnapInfo> records, OSVCameraEntity camera);

        void showImage(Bitmap cacheImage, SnapInfo info);

        void showLoading();

        void dismissLoading();

        void setCallback(PersonCallback callback);

        View getView();
    }

    /**
     * 常客点击回调
     */
    interface PersonClickListener {
        void onClick(SnapInfo info);
    }

    /**
     * Fired when a capture record is chosen; the presenter then opens the camera detail panel for
     * it.
     */
    interface PersonCallback {
        void onSelect(SnapInfo info);
    }
}
