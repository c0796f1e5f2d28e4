package hik.common.os.acsintegratemoudle.me.addperson;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.me.addperson.presenter.CropPresenter;

/**
 * 拍照界面<p>
 * 拍下人员照片后交给裁剪界面
 */
public class CameraActivity extends BaseActivity {
    private CropPresenter presenter;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_acs_activity_camera;
    }

    @Override
    protected void initView() {
        presenter = new CropPresenter(this);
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
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
