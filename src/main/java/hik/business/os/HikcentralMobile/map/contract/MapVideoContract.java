package hik.business.os.HikcentralMobile.map.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

/**
 * Contract for the strip of video windows on the map.
 */
public interface MapVideoContract {

    interface IView extends MvpView<IControl> {

        void removeItem(CameraResource cameraResource);

        void addItem(CameraResource cameraResource);

        void moveItem(CameraResource cameraResource);

        /**
         * Shown when a new camera must replace an existing window. replaceConfirm() continues
         * after the user accepts.
         */
        void showReplaceDialog();

        void updateVideoListViewOrientation(boolean isPortrait);

        /**
         * The variant without a boolean toggles visibility. The boolean variant sets it directly.
         */
        void showOrHide();

        void showOrHide(boolean show);

        boolean isShow();

        void onDestroy();

        void onResume();

        void onStop();
    }

    interface IControl extends BaseModel {

        void replaceConfirm();

        void goLiveView(Resource resource);
    }

}
