package hik.common.os.acsintegratemoudle.me.addperson;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.person.ucrop.util.CloseableUtils;
import hik.business.os.HikcentralMobile.person.ucrop.view.GestureCropImageView;
import hik.business.os.HikcentralMobile.person.ucrop.view.OverlayView;
import hik.business.os.HikcentralMobile.person.ucrop.view.TransformImageView;
import hik.business.os.HikcentralMobile.person.ucrop.view.UCropView;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.event.PhotoEventSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CropActivity extends BaseActivity implements View.OnClickListener {
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    private View cancelButton;
    private View doneButton;
    private View backgroundView;
    private String photoPath;

    public void onClick(View view) {
        if (view == this.cancelButton) {
            this.finish();
        } else if (view == this.doneButton) {
            this.saveCroppedPhoto();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN; both must be set
        // before super.onCreate, which inflates the content view.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
    }

    private void saveCroppedPhoto() {
        FileOutputStream stream = null;
        try {
            // A null bitmap means nothing was cropped, so the screen stays open without writing a
            // file.
            Bitmap bitmap = this.cropImageView.getCroppedBitmap();
            if (bitmap == null) {
                return;
            }

            try {
                File directory = new File(Environment.getExternalStorageDirectory(), "cache_crop_icon_file");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // The millisecond timestamp names each file, so two saves in the same millisecond
                // would share one file.
                String fileName = System.currentTimeMillis() + ".jpg";
                this.outputFile = new File(directory, fileName);
                if (!this.outputFile.exists()) {
                    this.outputFile.createNewFile();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // If creating the directory or file throws, outputFile keeps its previous value (null
            // on the first save), this line throws, and the outer catch reports the failure and
            // keeps the screen open.
            stream = new FileOutputStream(this.outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            // The bitmap is recycled after compressing, so it must not be used again past this
            // point.
            bitmap.recycle();
            // Subscribers receive only the absolute path of the saved JPEG, written at quality 85.
            PhotoEventSource.getInstance().postPhotoPath(this.outputFile.getAbsolutePath());
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.os_hcm_OperationFailure, Toast.LENGTH_SHORT).show();
        } finally {
            // Runs on every exit path, including the early return when stream is still null.
            CloseableUtils.closeQuietly(stream);
        }

    }

    private File outputFile;
    private TransformImageView.TransformListener transformListener = new TransformImageView.TransformListener() {
        public void onScale(float value) {
        }

        public void onRotate(float value) {
        }

        public void onLoadStart() {
        }
    };

    protected int getResourceId() {
        return R.layout.os_hcm_acs_crop_layout;
    }

    protected void initView() {
        cropView = (UCropView)this.findViewById(R.id.weixin_act_ucrop);
        cancelButton = this.findViewById(R.id.take_photo_cancel);
        doneButton = this.findViewById(R.id.take_photo_done);
        backgroundView = this.findViewById(R.id.crop_bg);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
    }

    protected void initData(Bundle savedInstanceState) {
        this.cropImageView.setRotateEnabled(false);
        this.overlayView.setShowCropFrame(false);
        this.overlayView.setShowCropGrid(false);
        this.overlayView.setDimmedColor(Color.parseColor("#88000000"));
        this.cropImageView.setTransformImageListener(this.transformListener);
        Intent intent = this.getIntent();
        this.loadPhotoFromIntent(intent);
        // Posted so it runs after layout, when the background view has its real size; for a
        // 1080x1920 view the crop ratio is 0.5625.
        this.backgroundView.post(new Runnable() {
            public void run() {
                float aspectRatio = (float)CropActivity.this.backgroundView.getWidth() / (float) CropActivity.this.backgroundView.getHeight();
                CropActivity.this.cropImageView.setTargetAspectRatio(aspectRatio);
            }
        });
    }

    protected void initListener() {
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    private void loadPhotoFromIntent(Intent intent) {
        if (intent != null) {
            this.photoPath = intent.getStringExtra("photo_path");
            // A missing or empty path, or a file that fails to decode, leaves the crop view
            // without an image.
            if (!TextUtils.isEmpty(this.photoPath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(this.photoPath);
                if (bitmap != null) {
                    this.cropImageView.setImageBitmap(bitmap);
                }
            }
        }

    }
}
