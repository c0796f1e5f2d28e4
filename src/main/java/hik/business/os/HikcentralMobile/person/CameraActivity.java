/*
 * Photo capture screen whose work is done by a CropPhotoPresenter built from this activity; the
 * activity only forwards resume, pause and destroy to it.
 */
package hik.business.os.HikcentralMobile.person;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.person.presenter.CropPhotoPresenter;

/**
 * 拍照界面<p>
 * 拍下人员照片后交给裁剪界面
 */
public class CameraActivity extends BaseActivity {
    private CropPhotoPresenter photoPresenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_camera;
    }

    @Override
    protected void initView() {
        // This is the only place the presenter is assigned, so the lifecycle forwards below rely
        // on initView having run before onResume.
        photoPresenter = new CropPhotoPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        photoPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        photoPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoPresenter.onDestroy();
    }
}
