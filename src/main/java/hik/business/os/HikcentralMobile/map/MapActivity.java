package hik.business.os.HikcentralMobile.map;

import android.content.res.Configuration;
import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.map.control.MapControl;
import hik.business.os.HikcentralMobile.map.view.MapViewModule;

public class MapActivity extends BaseActivity {

    public static final String KEY_SITE = "site";
    public static final String KEY_LOGICAL_RESOURCE = "logical_resource";
    /**
     * Extra keys used to pass the site, resource and map identifiers to this activity.
     */
    public static final String KEY_MAP_ID = "emap";

    private MapControl mMapControl;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle mBundle) {
        MapViewModule mapViewModule = MapViewModule.newInstance(getRootView());
        // The starting orientation is read once here; later changes arrive through
        // onConfigurationChanged.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        mMapControl = new MapControl(this, mapViewModule, isPortrait);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The activity handles rotation itself, so the new orientation is forwarded rather than
        // the map being rebuilt.
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // The control exists only after initData, so lifecycle callbacks check it for null before
        // forwarding.
        if (mMapControl != null) {
            mMapControl.onScreenOrientationChanged(isPortrait);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapControl != null) {
            mMapControl.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapControl != null) {
            mMapControl.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMapControl != null) {
            mMapControl.onStop();
        }
    }
}
