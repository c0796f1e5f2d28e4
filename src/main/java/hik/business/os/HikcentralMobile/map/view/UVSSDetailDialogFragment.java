package hik.business.os.HikcentralMobile.map.view;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.control.UVSSDetailControl;

/**
 * 模拟视域详情DF
 */
public class UVSSDetailDialogFragment extends ResourceDetailDialogFragment {
    /**
     * Null until initData runs. Each lifecycle callback below checks for null for that reason.
     */
    private UVSSDetailControl mUVSSDetailControl;

    public static UVSSDetailDialogFragment newInstance() {
        return new UVSSDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_uvss_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // The view module must exist before the control that receives it.
        UVSSDetailViewModule viewModule = UVSSDetailViewModule.newInstance(getRootView());
        mUVSSDetailControl = new UVSSDetailControl(this, viewModule);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUVSSDetailControl != null) {
            mUVSSDetailControl.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUVSSDetailControl != null) {
            mUVSSDetailControl.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mUVSSDetailControl != null) {
            mUVSSDetailControl.onStop();
        }
    }
}
