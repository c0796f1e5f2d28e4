package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.control.ElevatorDetailPresenter;

/**
 * Dialog hosting the elevator detail panel and passing lifecycle and orientation changes to its
 * presenter.
 */
public class ElevatorDetailDialogFragment extends ResourceDetailDialogFragment {

    private ElevatorDetailPresenter mElevatorDetailControl;

    public static ElevatorDetailDialogFragment newInstance() {
        return new ElevatorDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_detail_base_layout;
    }

    @Override
    protected void initData() {
        // The view module is built before the presenter, and the presenter is handed back to the
        // view so the view can call it.
        ElevatorDetailViewModule elevatorDetailViewModule =
            ElevatorDetailViewModule.newInstance(getRootView());
        mElevatorDetailControl = new ElevatorDetailPresenter(elevatorDetailViewModule, this);
        elevatorDetailViewModule.setPresenter(mElevatorDetailControl);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tells the presenter only whether the new orientation is portrait; square or undefined
        // counts as not portrait.
        mElevatorDetailControl
            .onScreenOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mElevatorDetailControl is only set in initData; these lifecycle calls assume that has
        // already run.
        mElevatorDetailControl.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mElevatorDetailControl.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mElevatorDetailControl.onStop();
    }
}
