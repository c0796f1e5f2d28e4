package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.control.DoorDetailControl;

/**
 * Door detail dialog; it forwards orientation and lifecycle events to DoorDetailControl.
 */
public class DoorDetailDialogFragment extends ResourceDetailDialogFragment {
    private DoorDetailControl mDoorDetailControl;

    public static DoorDetailDialogFragment newInstance() {
        return new DoorDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_detail_base_layout;
    }

    /**
     * The presenter is built on the root view once super.initData has run.
     */
    protected void initData() {
        super.initData();
        DoorDetailViewModule doorDetailViewModule = DoorDetailViewModule.newInstance(getRootView());
        mDoorDetailControl = new DoorDetailControl(this, doorDetailViewModule);
    }

    /**
     * The flag is true only for portrait; square or undefined orientations count as landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDoorDetailControl.onConfigurationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * The null check covers destroy calls that come before initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDoorDetailControl != null) {
            mDoorDetailControl.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDoorDetailControl != null) {
            mDoorDetailControl.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDoorDetailControl != null) {
            mDoorDetailControl.onStop();
        }
    }
}
