package hik.business.os.HikcentralMobile.map.view;

import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.map.control.LabelDetailControl;

/**
 * <p>标签信息对话框</p>
 */
public class LabelDetailDialogFragment extends ResourceDetailDialogFragment
{
    private LabelDetailControl mLabelDetailControl;

    public static LabelDetailDialogFragment newInstance()
    {
        return new LabelDetailDialogFragment();
    }

    @Override
    protected int getResourceId()
    {
        return R.layout.os_hcm_map_dialog_detail_base_layout;
    }

    @Override
    protected void initData()
    {
        super.initData();
        // The view module must exist before the control, which takes it in its constructor.
        LabelDetailViewModule viewModule = LabelDetailViewModule.newInstance(getRootView());
        mLabelDetailControl = new LabelDetailControl(this, viewModule);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Orientation is only ever portrait or not here, so any non-portrait value is treated as
        // landscape.
        mLabelDetailControl.onConfigurationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Guarded because initData may not have run before the fragment is destroyed, leaving the
        // control null.
        if (mLabelDetailControl != null)
        {
            mLabelDetailControl.onDestroy();
        }
    }
}
