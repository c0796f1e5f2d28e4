package hik.business.os.HikcentralMobile.person.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.StorageUtil;
import hik.business.os.HikcentralMobile.person.CropActivity;
import hik.business.os.HikcentralMobile.person.session.SessionHolder;
import hik.business.os.HikcentralMobile.person.contract.FacePhotoCallback;
import hik.business.os.HikcentralMobile.person.view.CameraCaptureView;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

/**
 * Camera screen: saves the captured frame, trims it and opens the cropper. It closes when the
 * session holder notifies its observers.
 */
public class CropPhotoPresenter extends BasePresenter implements FacePhotoCallback, Observer {
    private final CameraCaptureView photoView;
    private final BaseActivity activity;

    public CropPhotoPresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        this.photoView = CameraCaptureView.create(activity.getRootView());
        this.photoView.setCameraCallback(this);
        SessionHolder.getInstance().addObserver(this);
    }

    /**
     * The saved JPEG is named with the current time in milliseconds. Its path goes both into
     * SharedDataStore under "filename" and into the intent. Nothing happens if decoding or
     * cropping failed.
     */
    private void saveAndCrop(byte[] data, boolean isFront) {
        Bitmap bitmap = rotateAndCropBitmap(data, isFront);
        if (bitmap != null) {
            String fileDirPath = StorageUtil.getExternalPicturesPath();
            File file = new File(fileDirPath, System.currentTimeMillis() + ".jpg");
            BitmapUtil.saveBitmapToPath(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
            SharedDataStore.getInstance().put("filename", file.getAbsolutePath());
            Intent intent = new Intent(activity, CropActivity.class);
            intent.putExtra("photo_path", file.getAbsolutePath());
            activity.startActivity(intent);
        }
    }

    /**
     * Returns null when decoding fails. If a later step throws, the last good intermediate bitmap
     * is returned instead.
     */
    private Bitmap rotateAndCropBitmap(byte[] data, boolean isFront) {
        Bitmap mDrawnBitmap = null;
        try {
            mDrawnBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (isFront) {
                mDrawnBitmap = BitmapUtil.rotateBitmap(90, mDrawnBitmap);
            } else {
                // This branch rotates 270 degrees and mirrors horizontally with a scale of (-1,
                // 1).
                mDrawnBitmap = BitmapUtil.rotateBitmap(270, mDrawnBitmap);
                mDrawnBitmap = BitmapUtil.scaleBitmap(mDrawnBitmap, -1, 1);
            }
            // trim the areas covered by the top and bottom bars of the preview
            float topOffset = DensityUtil.dpToPx(activity, 44.0F) * ((float) mDrawnBitmap.getHeight() / ScreenUtils2.getScreenHeight());
            float bottomOffset = DensityUtil.dpToPx(activity, 98.0F) * ((float) mDrawnBitmap.getHeight() / ScreenUtils2.getScreenHeight());
            mDrawnBitmap = Bitmap.createBitmap(mDrawnBitmap, 0, (int) topOffset, mDrawnBitmap.getWidth(), (int) (mDrawnBitmap.getHeight() - topOffset - bottomOffset));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDrawnBitmap;
    }


    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onPhotoSelected(byte[] data, boolean isFront) {
        saveAndCrop(data, isFront);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoView.releaseCamera();
        SessionHolder.getInstance().deleteObserver(this);
    }


    /**
     * The camera is released on pause and reopened on resume, re-applying the current flash mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        photoView.releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        photoView.openCamera();
        photoView.setFlashMode(photoView.getFlashMode());
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof SessionHolder) {
            activity.finish();
        }
    }
}
