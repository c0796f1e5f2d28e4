package hik.common.os.acsintegratemoudle.me.addperson;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.contract.PhotoSourceCallback;
import hik.common.os.acsintegratemoudle.me.addperson.presenter.ContextPresenter;
import hik.common.os.acsintegratemoudle.me.addperson.view.ChooseIconDialog;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.List;

/**
 * 预览图片
 */
public class PreviewPhotoAcitivty extends BaseActivity implements View.OnClickListener, PhotoSourceCallback {
    private View backButton;
    private View editMoreButton;
    private ContextPresenter presenter;
    private ImageView previewImage;
    private ChooseIconDialog photoEditDialog;

    protected void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before super.onCreate sets
        // the content view.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
    }

    protected int getResourceId() {
        return R.layout.os_hcm_acs_photo_preview_layout;
    }

    protected void initView() {
        backButton = findViewById(R.id.icon_back);
        editMoreButton = findViewById(R.id.edit_more);
        previewImage = (ImageView) findViewById(R.id.preview_img);
        backButton.setOnClickListener(this);
        editMoreButton.setOnClickListener(this);
    }

    protected void initData(Bundle savedInstanceState) {
        presenter = new ContextPresenter(this);
        // Shows the photo shared through the process-wide holder; if no photo has been set, the
        // image view keeps its layout default.
        Bitmap previewBitmap = CapturedPhotoHolder.getInstance().getPreviewBitmap();
        if (previewBitmap != null) {
            previewImage.setImageBitmap(previewBitmap);
        }
    }

    protected void initListener() {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the gallery pick; its result code and data go straight back to the caller
        // and this screen closes.
        if (requestCode == 100) {
            this.setResult(resultCode, data);
            this.finish();
        }

    }

    public void onClick(View view) {
        if (backButton == view) {
            this.finish();
        } else if (editMoreButton == view) {
            photoEditDialog = new ChooseIconDialog(this);
            photoEditDialog.setListener(this);
            photoEditDialog.show();
        }

    }

    @Override
    public void openCamera() {
        // photoEditDialog is set only in onClick, so this callback relies on the dialog having
        // been opened first.
        photoEditDialog.dismiss();
        Thread.currentThread().isInterrupted();
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> grantedList) {
                        Intent intent = new Intent(PreviewPhotoAcitivty.this, CameraActivity.class);
                        // This activity finishes right after launching the camera, so any result
                        // for request 200 never comes back here.
                        startActivityForResult(intent, 200);
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> deniedList, List<String> doNotAskAgainList) {
                        // A toast appears only when a permission is set to not ask again; an
                        // ordinary denial stays silent.
                        if (!doNotAskAgainList.isEmpty()) {
                            ToastUtil.showToast(PreviewPhotoAcitivty.this,
                                    R.string.os_hcm_NoPermission, 0);
                        }

                    }
                }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest request) {
                // The rationale request is always continued, so the system prompt is shown again.
                request.again(true);
            }
        }).request();
    }

    @Override
    public void openGallery() {
        photoEditDialog.dismiss();
        PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.SimpleCallback() {
            public void onGranted() {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The chosen image comes back through onActivityResult with request code 100.
                startActivityForResult(intent, 100);
            }

            public void onDenied() {
                // Shown when storage permission is refused, and the gallery is not opened.
                ToastUtil.showToast(PreviewPhotoAcitivty.this,
                        R.string.os_hcm_AndroidStoragePermissionHint, 0);
            }
        }).rationale(new PermissionUtils.OnRationaleListener() {
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest request) {
                request.again(true);
            }
        }).request();
    }
}
