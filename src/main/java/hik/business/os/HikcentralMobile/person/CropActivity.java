package hik.business.os.HikcentralMobile.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.util.FileUtils;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.StorageUtil;
import hik.business.os.HikcentralMobile.person.session.SessionHolder;
import hik.business.os.HikcentralMobile.person.ucrop.util.CloseableUtils;
import hik.business.os.HikcentralMobile.person.ucrop.view.GestureCropImageView;
import hik.business.os.HikcentralMobile.person.ucrop.view.OverlayView;
import hik.business.os.HikcentralMobile.person.ucrop.view.TransformImageView;
import hik.business.os.HikcentralMobile.person.ucrop.view.UCropView;

import java.io.Closeable;
import java.io.File;

/**
 * 图片裁剪界面<p>
 * 显示指定大小的方框，调整图片的缩放与移动
 *
 */

public class CropActivity extends BaseActivity implements View.OnClickListener {
    private UCropView cropView;
    private View cropBackground;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    private View cancelView;
    private View doneView;
    private File photoFile;
    private String photoPath;

    /**
     * Writes the cropped area to a new JPEG, puts its path in SessionHolder and closes the screen;
     * a null crop keeps the screen open.
     */
    private void cropAndSave() {

        // Never assigned, so the finally block only closes null.
        Closeable outputStream = null;
        try {
            Bitmap bitmap = cropImageView.getCroppedBitmap();

            if (bitmap != null) {
                String path = StorageUtil.getExternalPicturesPath();
                // A millisecond timestamp names the file, so each save gets a new name.
                photoFile = new File(path, System.currentTimeMillis() + ".jpg");
                BitmapUtil.saveBitmapToPath(bitmap, photoFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
                SessionHolder.getInstance().setPhotoPath(photoFile.getAbsolutePath());
                finish();
            }

        } catch (Exception e) {
            // Any failure while cropping or saving just closes the screen, leaving no new path in
            // SessionHolder.
            finish();
        } finally {
            CloseableUtils.closeQuietly(outputStream);
        }

    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_crop_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Rotation, frame and grid are turned off so only scale and move apply.
        cropImageView.setRotateEnabled(false);
        overlayView.setShowCropFrame(false);
        overlayView.setShowCropGrid(false);

        overlayView.setDimmedColor(Color.parseColor("#88000000"));
        cropImageView.setTransformImageListener(transformListener);

        // The camera's source file is deleted only when the screen finishes, so a screen made again
        // from the same intent still loads it.
        loadPhoto(getIntent());

        // Posted because the background has no size until layout; e.g. 1080x1350 gives a target
        // ratio of 0.8. A zero height would give an infinite ratio.
        cropBackground.post(new Runnable() {
            @Override
            public void run() {
                float ratio = (float) cropBackground.getWidth() / cropBackground.getHeight();
                cropImageView.setTargetAspectRatio(ratio);
            }
        });

    }

    @Override
    protected void initListener() {
        cancelView.setOnClickListener(this);
        doneView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        cropView = (UCropView) findViewById(R.id.weixin_act_ucrop);
        cancelView = findViewById(R.id.take_photo_cancel);
        doneView = findViewById(R.id.take_photo_done);
        cropBackground = findViewById(R.id.crop_bg);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
    }

    @Override
    public void onClick(View v) {

        if (v == cancelView) {
            finish();
        } else if (v == doneView) {
            cropAndSave();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before super.onCreate, which sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the photo the camera screen wrote to this app's pictures folder goes; one picked
        // from the gallery is the user's own.
        if (isFinishing() && photoPath != null
                && StorageUtil.getExternalPicturesPath().equals(new File(photoPath).getParent())) {
            FileUtils.deletePath(photoPath);
        }
    }

    private TransformImageView.TransformListener transformListener = new TransformImageView.TransformListener() {
        @Override
        public void onLoadStart() {
        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onRotate(float currentAngle) {

        }
    };

    /**
     * Empty or missing path leaves the image unset.
     */
    private void loadPhoto(Intent intent) {
        if (intent != null) {

            photoPath = intent.getStringExtra("photo_path");
            if (TextUtils.isEmpty(photoPath)) {
                return;
            }
            Bitmap bitmap = BitmapUtil.decodeBitmap(photoPath);

            if (bitmap != null) {
                cropImageView.setImageBitmap(bitmap);
            }
        }

    }

}
