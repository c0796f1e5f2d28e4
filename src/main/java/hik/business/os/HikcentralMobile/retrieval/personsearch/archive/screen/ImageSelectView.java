package hik.business.os.HikcentralMobile.retrieval.personsearch.archive.screen;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.StorageUtil;
import hik.business.os.HikcentralMobile.core.util.FileUriUtils;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageSelectDialog;
import hik.business.os.HikcentralMobile.retrieval.personsearch.archive.contract.ImageSelectPresenter;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Image select view containing select and capture function, display selected imageBitmap.
 */
public class ImageSelectView extends BaseView implements View.OnClickListener {
    /**
     * Request to select from gallery.
     */
    private static final int REQUEST_SELECT_FROM_GALLERY = 1;
    /**
     * Request to capture picture.
     */
    private static final int REQUEST_CAPTURE_PICTURE = 2;

    /**
     * Shown in place of the picture when a bitmap cannot be loaded; callers may swap it through
     * setFailureImageResId.
     */
    private int failureImageResId = R.mipmap.os_hcm_camera_capture_failure;

    /**
     * The bitmap now on screen, set only by showImage; null once the delete button clears the
     * picture.
     */
    private Bitmap displayedBitmap;

    private final ImageSelectPresenter presenter;

    private ImageView addImageView;
    private TextView personImageView;
    private View deleteButton;
    private ImageView analysedPicView;

    /**
     * The bitmap taken from the gallery or the camera; it is handed to the presenter instead of
     * being shown here.
     */
    private Bitmap selectedBitmap;

    /**
     * A "file:" URI string that createImageFile sets and loadCapturedImage reads back once the
     * camera has returned.
     */
    private String imageUri;

    public ImageSelectView(ImageSelectPresenter presenter, AppCompatActivity activity, View rootView) {
        super(activity, rootView);
        this.presenter = presenter;
        // Runs last so that the presenter field is already set before the base view's init hooks
        // bind the widgets.
        onCreateView();
    }

    /**
     * Launch ImageSelectDialog to do user select image source.
     */
    public void showImageSourceDialog() {
        ImageSelectDialog dialog = ImageSelectDialog.newInstance();
        dialog.setListener(new ImageSourceListener());
        dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                "fragment_image_select");
    }

    /**
     * Set the image to show when load bitmap failure.
     *
     * @param resId the resource id of the image
     */
    public void setFailureImageResId(int resId) {
        failureImageResId = resId;
    }

    /**
     * Must be forwarded from the host activity, since both of this view's requests are started on
     * that activity. Results from cancelled pickers or captures are dropped without any notice.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_SELECT_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    loadPickedImage(data);
                }
                break;
            case REQUEST_CAPTURE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {
                    loadCapturedImage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A missing intent or URI is ignored without a message. A URI that cannot be turned into a
     * file shows the storage hint, because that case usually means read access is missing.
     */
    private void loadPickedImage(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        String imagePath = null;
        File file = FileUriUtils.getFile(data.getData());
        if (file != null) {
            imagePath = file.getAbsolutePath();
        }
        if (imagePath != null) {
            selectedBitmap = BitmapUtil.decodeBitmap(imagePath);
            if (selectedBitmap == null) {
                return;
            }
            try {
                // If compression throws, the decoded bitmap is still pushed, only uncompressed.
                selectedBitmap = BitmapUtil.compressBitmap(selectedBitmap, 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pushImageToPresenter();
        } else {
            showToast(getString(R.string.os_hcm_AndroidStoragePermissionHint));
        }
    }


    private void pickImageFromGallery() {
        // The rationale step always continues, so the system prompt is shown again with no extra
        // explanation to the user.
        PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_SELECT_FROM_GALLERY);
            }

            @Override
            public void onDenied() {
                ToastUtil.showToast((Activity) getContext(), R.string.os_hcm_AndroidStoragePermissionHint, Toast.LENGTH_SHORT);
            }
        }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest request) {
                request.again(true);
            }
        }).request();

    }

    private void captureImageFromCamera() {
        // Both camera and storage are requested together. The photo is written to external storage
        // before it is decoded.
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }
                // If the temp file cannot be created, the camera is not launched and the user gets
                // no feedback.
                if (photoFile != null) {
                    String providerName = HiFrameworkApplication.getInstance().getPackageName() + ".fileprovider";
                    Uri imageUri = FileProvider.getUriForFile(getContext(), providerName, photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // On Lollipop and below, EXTRA_OUTPUT does not carry URI grants to the camera
                    // app, so the grant is attached through ClipData and the flags.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                        intent.setClipData(ClipData.newRawUri("", imageUri));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    ((Activity) getContext()).startActivityForResult(intent, REQUEST_CAPTURE_PICTURE);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The toast appears only when something was denied this time; permissions already
                // denied forever show nothing.
                if (!permissionsDenied.isEmpty()) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_NoPermission, Toast.LENGTH_SHORT);
                }
            }
        }).rationale(new PermissionUtils.OnRationaleListener() {

            @Override
            public void rationale(final PermissionUtils.OnRationaleListener.ShouldRequest request) {
                request.again(true);
            }
        }).request();
    }

    /**
     * Create image file when capture from camera.
     *
     * @return File of the new image.
     * @throws IOException if create file failed.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        String imagePath = StorageUtil.getExternalPicturesPath();
        // createTempFile adds a random part between the prefix and ".jpg", so two captures within
        // the same second still get distinct files.
        File image = File.createTempFile(imageFileName, ".jpg", new File(imagePath));
        // The path is saved in a field because the camera returns no data on success and the
        // result handler needs it to find the file.
        imageUri = "file:" + image.getAbsolutePath();
        return image;
    }

    private void loadCapturedImage() {
        try {
            URL url = new URL(imageUri);
            InputStream inputStream = url.openStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at half the width and height, for example 4000x3000 becomes 2000x1500, which
            // cuts memory by four before compression.
            options.inSampleSize = 2;
            selectedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (selectedBitmap != null) {
                selectedBitmap = BitmapUtil.compressBitmap(selectedBitmap, 1024);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Still runs after an IOException, so the presenter may receive a null or stale bitmap.
        pushImageToPresenter();
    }

    private void pushImageToPresenter() {
        presenter.analyzePicture(selectedBitmap);
    }

    /**
     * A null bitmap goes back to the placeholder text; anything else replaces it.
     */
    public void showImage(Bitmap bitmap) {
        if (bitmap == null) {
            analysedPicView.setVisibility(View.GONE);
            personImageView.setVisibility(View.VISIBLE);
        } else {
            analysedPicView.setVisibility(View.VISIBLE);
            analysedPicView.setImageBitmap(bitmap);
            personImageView.setVisibility(View.GONE);
        }
        displayedBitmap = bitmap;
    }

    public Bitmap getDisplayedBitmap() {
        return displayedBitmap;

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        addImageView.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        // These two are looked up on the root view and the other two through findViewById; the ids
        // must exist in the inflated layout.
        addImageView = (ImageView) getRootView().findViewById(R.id.captured_param_add_image);
        personImageView = (TextView) getRootView().findViewById(R.id.captured_param_person_image);
        deleteButton = findViewById(R.id.img_delete);
        analysedPicView = (ImageView) findViewById(R.id.analysised_pic);

    }

    private class ImageSourceListener implements ImageSelectDialog.ImageSelectListener {


        @Override
        public void onPickGallery() {

            pickImageFromGallery();
        }

        @Override
        public void onPickCamera() {
            captureImageFromCamera();

        }
    }

    @Override
    public void onClick(View v) {
        if (v == addImageView) {
            showImageSourceDialog();
        } else if (v == deleteButton) {
            showImage(null);
        }
    }
}
