package hik.business.os.HikcentralMobile.retrieval.common.constant;

import android.graphics.Bitmap;
import android.view.Window;

import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceRegion;

import java.util.List;

/**
 * MVP contract for the face selection dialog.
 */
public interface ImageProcessContract {
    /**
     * Says which screen opened the picker so that the chosen target is sent back to it.
     */
    enum IMAGE_PROCESS_FROM_TYPE{
        PERSON,                 //person
        AUTHENTICATION,
        CAPTURED_PICTURE,       //capturedpicture
        FILE_SEARCH             //filesearch
    }
    interface ImageProcessView extends MvpView{
        void showImage(Bitmap bitmap, Window window);
        void showFaceTargets(List<FaceRegion> regionList);
        void setCallback(ActionListener callback);

    }
    /**
     * The dialog buttons report back through this. onConfirm carries the chosen face index.
     */
    interface ActionListener{
        void onCancel();
        void onConfirm(int index);
    }
}
