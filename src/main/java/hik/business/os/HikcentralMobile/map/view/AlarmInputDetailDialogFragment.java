package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.control.AlarmInputDetailControl;

/**
 * Detail dialog for an alarm input; it builds its view module and presenter over the common detail
 * layout.
 */
public class AlarmInputDetailDialogFragment extends ResourceDetailDialogFragment {
    private AlarmInputDetailControl mAlarmInputDetailControl;

    public static AlarmInputDetailDialogFragment newInstance() {
        return new AlarmInputDetailDialogFragment();
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_detail_base_layout;
    }

    /**
     * The presenter is made only after super.initData, because getRootView must already be set up.
     */
    protected void initData() {
        super.initData();
        AlarmInputDetailViewModule alarmInputDetailViewModule = AlarmInputDetailViewModule.newInstance(getRootView());
        mAlarmInputDetailControl = new AlarmInputDetailControl(this, alarmInputDetailViewModule);
    }

    /**
     * Sends the new orientation on as a flag that is true for portrait; other lifecycle events are
     * not forwarded.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mAlarmInputDetailControl.onConfigurationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }
}
