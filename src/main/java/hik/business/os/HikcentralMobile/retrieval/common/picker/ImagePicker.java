package hik.business.os.HikcentralMobile.retrieval.common.picker;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.business.os.HikcentralMobile.core.util.StorageUtil;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageSelectDialog;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Starts a gallery pick (request code 1) or a camera capture (request code 2) from the fragment.
 * Results come back in that fragment's onActivityResult.
 */
public class ImagePicker implements ImageSelectDialog.ImageSelectListener {
    private Fragment fragment;
    private String imagePath;

    public ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A storage grant is needed before the media store picker opens. A denial only shows a hint
     * toast.
     */
    private void pickFromGallery() {
        PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        fragment.startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(fragment.getActivity(), R.string.os_hcm_AndroidStoragePermissionHint, Toast.LENGTH_SHORT);
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // Whenever a rationale is due, the permission request is simply repeated.
                        shouldRequest.again(true);
                    }
                })
                .request();
    }

    private void takePhoto() {
        // Camera and storage are both needed, because the photo is written into shared pictures
        // storage.
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            // If the file cannot be created, the error is swallowed and no camera
                            // intent is started.
                            photoFile = createImageFile();
                        } catch (IOException e) {
                            // Error occurred while creating the File
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // The authority must match the FileProvider declared in the manifest,
                            // or getUriForFile throws.
                            String authority = ApplicationHolder.getApplication().getPackageName() + ".fileprovider";
                            Uri photoURI = FileProvider.getUriForFile(fragment.getActivity(), authority, photoFile);

                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                            // On Lollipop and older, the URI grant flags do not reach the camera
                            // app through EXTRA_OUTPUT alone. The URI is therefore also put in
                            // ClipData so the grants apply.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                                takePictureIntent.setClipData(ClipData.newRawUri("", photoURI));
                                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            fragment.startActivityForResult(takePictureIntent, 2);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permanentlyDenied, List<String> denied) {
                        // The toast appears only when some permission was denied but not
                        // permanently.
                        if (!denied.isEmpty()) {
                            ToastUtil.showToast(fragment.getContext(), R.string.os_hcm_NoPermission, Toast.LENGTH_SHORT);
                        }
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .request();
    }

    /**
     * Names the file with a timestamp prefix, and createTempFile adds a random suffix so names
     * stay unique. The path is kept for use after the camera returns.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String image_file_name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File image = File.createTempFile(image_file_name, ".jpg", new File(StorageUtil.getExternalPicturesPath()));
        // Stored with a file: prefix, so it is a URI-style string rather than a plain path.
        imagePath = "file:" + image.getAbsolutePath();
        return image;
    }

    @Override
    public void onPickGallery() {
        pickFromGallery();
    }

    @Override
    public void onPickCamera() {
        takePhoto();
    }

    /**
     * Returns null until a photo file has been created, and is overwritten on every capture.
     */
    public String getImagePath() {
        return imagePath;
    }
}
