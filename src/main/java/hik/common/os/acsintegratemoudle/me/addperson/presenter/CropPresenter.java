package hik.common.os.acsintegratemoudle.me.addperson.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.common.os.acsintegratemoudle.me.addperson.CropActivity;
import hik.common.os.acsintegratemoudle.me.addperson.contract.CropView;
import hik.common.os.acsintegratemoudle.me.addperson.event.PhotoEventSource;
import hik.common.os.acsintegratemoudle.me.addperson.view.CaptureView;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

/**
 * Drives the capture screen: turns camera bytes into a trimmed upright photo, then opens the crop
 * screen, and finishes itself when a photo event is published.
 */
public class CropPresenter extends BasePresenter implements CropView, Observer {
    private final BaseActivity activity;
    private final CaptureView cropView;

    public CropPresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        this.cropView = CaptureView.create(activity.getRootView());
        this.cropView.setResultCallback(this);
        // Registered on the shared event source so a finished crop closes this screen; onDestroy
        // removes it again.
        PhotoEventSource.getInstance().addObserver(this);
    }

    /**
     * Writes the photo as a JPEG named by the current milliseconds and passes its path both
     * through the shared store and the intent extra; nothing opens when decoding fails.
     */
    private void saveAndOpenCrop(byte[] buffer, boolean isBackCamera) {
        Bitmap bitmap = decodeRotated(buffer, isBackCamera);
        if (bitmap != null) {
            File cacheDir = new File(Environment.getExternalStorageDirectory(), "cache_crop_icon_file");
            File photoFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
            BitmapUtil.saveBitmapToPath(bitmap, photoFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
            SharedDataStore.getInstance().put("filename", photoFile.getAbsolutePath());
            Intent intent = new Intent(activity, CropActivity.class);
            intent.putExtra("photo_path", photoFile.getAbsolutePath());
            activity.startActivity(intent);
        }
    }

    /**
     * Returns null when decoding fails, or the last good intermediate bitmap if a later step
     * throws.
     */
    private Bitmap decodeRotated(byte[] buffer, boolean isBackCamera) {
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);

            if (isBackCamera) {
                // Back camera frames arrive sideways, so they are turned by 90 degrees.
                bitmap = BitmapUtil.rotateBitmap(90, bitmap);
            } else {
                // 前置摄像头：旋转后再水平镜像
                bitmap = BitmapUtil.rotateBitmap(270, bitmap);
                // A scale of -1 on x mirrors the front camera image so it matches the preview.
                bitmap = BitmapUtil.scaleBitmap(bitmap, -1.0F, 1.0F);
            }

            // 裁减成上下截取44 、98dp得到的图片
            float cutTop = DensityUtil.dpToPx(activity, 44.0F) * ((float) bitmap.getHeight()
                    / ScreenUtils2.getScreenHeight());
            float cutBottom = DensityUtil.dpToPx(activity, 98.0F) * ((float) bitmap.getHeight()
                    / ScreenUtils2.getScreenHeight());
            // Keeps the full width and only the band between the two cuts.
            bitmap = Bitmap.createBitmap(bitmap, 0, (int) cutTop, bitmap.getWidth(), (int) (bitmap.getHeight() - cutTop - cutBottom));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void cropPhoto(byte[] buffer, boolean isBackCamera) {
        saveAndOpenCrop(buffer, isBackCamera);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera is released here and in onPause, and reopened by initSurface in onResume.
        this.cropView.releaseCamera();
        PhotoEventSource.getInstance().deleteObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.cropView.releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        cropView.initSurface();
        // Reapplies the current flash mode to the newly opened surface.
        cropView.setFlashMode(cropView.getFlashMode());
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PhotoEventSource) {
            activity.finish();
        }
    }
}
