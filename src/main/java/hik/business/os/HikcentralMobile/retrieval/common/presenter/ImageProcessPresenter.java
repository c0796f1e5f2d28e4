package hik.business.os.HikcentralMobile.retrieval.common.presenter;

import android.graphics.Bitmap;
import android.view.View;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceRegion;
import hik.business.os.HikcentralMobile.retrieval.common.constant.ImageProcessContract;
import hik.business.os.HikcentralMobile.retrieval.common.picker.ImageProcessNotifier;
import hik.business.os.HikcentralMobile.retrieval.common.popup.FaceImageView;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageProcessDialog;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a shared image together with its detected faces and reports which face the user picked.
 */
public class ImageProcessPresenter extends BasePresenter implements ImageProcessContract.ActionListener {
    private ImageProcessContract.ImageProcessView mImageProcessView;
    private List<OSPFaceModelTarget> mFaceTargets;
    private Bitmap mBitmap;
    private ImageProcessDialog mImageProcessDialog;
    private ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType;

    public ImageProcessPresenter(ImageProcessDialog dialog, View root) {
        super(dialog.getActivity());
        mImageProcessDialog = dialog;
        mImageProcessView = FaceImageView.create(root);
        mImageProcessView.setCallback(this);
    }

    public void setFromType(ImageProcessContract.IMAGE_PROCESS_FROM_TYPE fromType) {
        this.fromType = fromType;
    }

    /**
     * Reads the image and the face targets that were left in SharedDataStore under the keys image
     * and target. They must be stored before this is called.
     */
    public void loadData() {
        mBitmap = (Bitmap) SharedDataStore.getInstance().get("image");
        mFaceTargets = (List<OSPFaceModelTarget>) SharedDataStore.getInstance().get("target");

        // The dialog window is passed through so that the view can size the image against it. The
        // dialog must therefore already be showing.
        mImageProcessView.showImage(mBitmap, mImageProcessDialog.getDialog().getWindow());
        // When the target list is null or empty, only the image is shown.
        if (null != mFaceTargets && mFaceTargets.size() > 0) {
            List<FaceRegion> regionList = new ArrayList<>();
            for (OSPFaceModelTarget target : mFaceTargets) {
                // Each target must also implement FaceRegion, otherwise this throws
                // ClassCastException.
                regionList.add((FaceRegion) target);
            }
            mImageProcessView.showFaceTargets(regionList);
        }
    }

    @Override
    public void onCancel() {
        mImageProcessDialog.dismiss();
    }

    @Override
    public void onConfirm(int index) {
        ImageProcessNotifier.getInstance().notifyTargetSelected(mFaceTargets, index, fromType);
        mImageProcessDialog.dismiss();
    }
}
