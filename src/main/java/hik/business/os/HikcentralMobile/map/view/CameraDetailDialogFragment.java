package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.control.CameraDetailControl;

/**
 * Camera detail dialog that passes orientation, destroy, resume and stop on to its presenter.
 */
public class CameraDetailDialogFragment extends ResourceDetailDialogFragment {
    private CameraDetailControl mCameraDetailControl;

    public static CameraDetailDialogFragment newInstance() {
        return new CameraDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_detail_base_layout;
    }

    /**
     * The presenter is created after super.initData so that the root view already exists.
     */
    protected void initData() {
        super.initData();
        CameraDetailViewModule cameraDetailViewModule = CameraDetailViewModule.newInstance(getRootView());
        mCameraDetailControl = new CameraDetailControl(this, cameraDetailViewModule);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mCameraDetailControl.onConfigurationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * The null checks cover lifecycle calls that arrive before initData has set the presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraDetailControl != null) {
            mCameraDetailControl.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCameraDetailControl != null) {
            mCameraDetailControl.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCameraDetailControl != null) {
            mCameraDetailControl.onStop();
        }
    }
}
