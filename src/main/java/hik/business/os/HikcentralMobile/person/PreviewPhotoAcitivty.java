package hik.business.os.HikcentralMobile.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.business.os.HikcentralMobile.person.contract.ConfirmCallback;
import hik.business.os.HikcentralMobile.person.presenter.PersonBasePresenter;
import hik.business.os.HikcentralMobile.person.view.ChooseIconDialog;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.List;

/**
 * 人员头像选择界面<p>
 * 选择从相机或媒体库获取图片
 *
 */

public class PreviewPhotoAcitivty extends BaseActivity  implements View.OnClickListener,ConfirmCallback {

    private View backView ;
    private View editMoreView ;
    private ImageView previewImage;
    private ChooseIconDialog photoDialog;
    private PersonBasePresenter previewPresenter ;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_photo_preview_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The photo comes from PersonCache; without one the preview stays empty.
        previewPresenter = new PersonBasePresenter(this);
        //拿到对象
        Bitmap bitmap = PersonCache.getInstance().getPhoto();

        if(bitmap != null){
            previewImage.setImageBitmap(bitmap);
        }

    }

    @Override
    protected void initListener() {

    }



    @Override
    protected void initView() {
        backView = findViewById(R.id.icon_back);
        editMoreView = findViewById(R.id.edit_more);
        previewImage = (ImageView) findViewById(R.id.preview_img);
        backView.setOnClickListener(this);
        editMoreView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // 100 is the gallery pick request; its result is passed straight back to the caller.
         if(requestCode == 100){
             setResult(resultCode, data);
             finish();
         }
    }

    @Override
    public void onClick(View v) {
        if(backView == v){
           finish();
        }
        if (editMoreView == v){
            photoDialog = new ChooseIconDialog(this);
            photoDialog.setListener(this);
            photoDialog.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before super.onCreate sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTakePhoto() {
        photoDialog.dismiss();
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissions) {

                        Intent intent = new Intent(PreviewPhotoAcitivty.this, CameraActivity.class);
                        // This screen finishes right after starting the camera, so the request-200
                        // result never reaches it.
                        startActivityForResult(intent, 200);
                        finish();
                    }

                    @Override
                    public void onDenied(List<String> granted, List<String> denied) {
                        if (!denied.isEmpty()) {
                            ToastUtil.showToast(PreviewPhotoAcitivty.this, R.string.os_hcm_NoPermission, 0);
                        }
                    }
                }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest requestObj) {
                // Rationale is always accepted, going on to the system prompt.
                requestObj.again(true);
            }
        }).request();

    }

    @Override
    public void onChooseFromAlbum() {

        photoDialog.dismiss();
        PermissionUtils.permission("android.permission-group.STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(PreviewPhotoAcitivty.this, R.string.os_hcm_AndroidStoragePermissionHint, 0);
                    }
                }).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest requestObj) {
                requestObj.again(true);
            }
        }).request();
    }
}
