package hik.business.os.HikcentralMobile.me.accesstype;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.DEVICE_ACCESS_MODE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.common.os.hcmbasebusiness.domain.OSBAppConfigs;

/**
 * @description 设备接入方式界面
 */
public class DeviceAccessTypeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeftImage;
    private LinearLayout defaultLayout;
    private ImageView defaultSelectedImage;
    private LinearLayout autoLayout;
    private ImageView autoSelectedImage;
    private LinearLayout directLayout;
    private ImageView directSelectedImage;
    private LinearLayout proxyLayout;
    private ImageView proxySelectedImage;

    /**
     * Starts as AUTO so that a stored value matching no known mode still leaves a valid mode to
     * save and report.
     */
    private DEVICE_ACCESS_MODE accessMode = DEVICE_ACCESS_MODE.AUTO;
    /**
     * Static, so one listener registered here serves every instance of this screen and outlives
     * any single one of them.
     */
    private static AccessModeListener accessModeListener;

    public static void setAccessModeListener(AccessModeListener accessModeListener) {
        DeviceAccessTypeActivity.accessModeListener = accessModeListener;
    }




    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_setting_device_access_type_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shows the stored choice on entry; this also rewrites preferences and notifies the
        // listener once before any click.
        applyAccessMode(AppPreferences.getInstance().getNetConnectType());
    }

    @Override
    protected void initListener() {
        defaultLayout.setOnClickListener(this);
        autoLayout.setOnClickListener(this);
        directLayout.setOnClickListener(this);
        proxyLayout.setOnClickListener(this);
        titleLeftImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleLeftImage = (ImageView) findViewById(R.id.access_type_title_left_image);
        defaultLayout = (LinearLayout) findViewById(R.id.access_type_default_layout);
        defaultSelectedImage = (ImageView) findViewById(R.id.access_type_default_selected_image);
        autoLayout = (LinearLayout) findViewById(R.id.access_type_auto_layout);
        autoSelectedImage = (ImageView) findViewById(R.id.access_type_auto_selected_image);
        directLayout = (LinearLayout) findViewById(R.id.access_type_direct_layout);
        directSelectedImage = (ImageView) findViewById(R.id.access_type_direct_selected_image);
        proxyLayout = (LinearLayout) findViewById(R.id.access_type_proxy_layout);
        proxySelectedImage = (ImageView) findViewById(R.id.access_type_proxy_selected_image);
    }

    @Override
    public void onClick(View view) {
        if (view == defaultLayout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_DEVICEACCESSMODE_DEFAULT);
            applyAccessMode(DEVICE_ACCESS_MODE.DEFAULT.getValue());
        } else if (view == autoLayout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_DEVICEACCESSMODE_AUTO);
            applyAccessMode(DEVICE_ACCESS_MODE.AUTO.getValue());
        } else if (view == directLayout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_DEVICEACCESSMODE_DIRECTCONNECTION);

            applyAccessMode(DEVICE_ACCESS_MODE.DIRECT.getValue());
        } else if (view == proxyLayout) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.SETTINGS_DEVICEACCESSMODE_PROXYMODE);
            applyAccessMode(DEVICE_ACCESS_MODE.PROXY.getValue());
        }else if (view == titleLeftImage){
            // Saves the current mode again before leaving by the title back image.
            AppPreferences.getInstance().setNetConnectType(accessMode.getValue());
            finish();
        }
    }

    /**
     * Marks exactly one check image as visible and records the mode. A type matching none of the
     * four branches leaves the images and accessMode unchanged, yet the current mode is still
     * saved and reported below.
     */
    public void applyAccessMode(int type) {
        if (type == DEVICE_ACCESS_MODE.DEFAULT.getValue()) {
            defaultSelectedImage.setVisibility(View.VISIBLE);
            autoSelectedImage.setVisibility(View.GONE);
            directSelectedImage.setVisibility(View.GONE);
            proxySelectedImage.setVisibility(View.GONE);
            accessMode = DEVICE_ACCESS_MODE.DEFAULT;
        } else if (type == DEVICE_ACCESS_MODE.AUTO.getValue()) {
            defaultSelectedImage.setVisibility(View.GONE);
            autoSelectedImage.setVisibility(View.VISIBLE);
            directSelectedImage.setVisibility(View.GONE);
            proxySelectedImage.setVisibility(View.GONE);
            accessMode = DEVICE_ACCESS_MODE.AUTO;
        } else if (type == DEVICE_ACCESS_MODE.DIRECT.getValue()) {
            defaultSelectedImage.setVisibility(View.GONE);
            autoSelectedImage.setVisibility(View.GONE);
            directSelectedImage.setVisibility(View.VISIBLE);
            proxySelectedImage.setVisibility(View.GONE);
            accessMode = DEVICE_ACCESS_MODE.DIRECT;
        } else if (type == DEVICE_ACCESS_MODE.PROXY.getValue()) {
            defaultSelectedImage.setVisibility(View.GONE);
            autoSelectedImage.setVisibility(View.GONE);
            directSelectedImage.setVisibility(View.GONE);
            proxySelectedImage.setVisibility(View.VISIBLE);
            accessMode = DEVICE_ACCESS_MODE.PROXY;
        }
        // Preferences and OSBAppConfigs are both written on every call, including re-selecting the
        // mode already in use, and the listener fires each time too.
        AppPreferences.getInstance().setNetConnectType(accessMode.getValue());
        OSBAppConfigs.setDeviceAccessType(accessMode.getValue());
        if (DeviceAccessTypeActivity.accessModeListener != null) {
            DeviceAccessTypeActivity.accessModeListener.onAccessModeChanged(accessMode);
        }
    }

    public interface AccessModeListener {
        void onAccessModeChanged(DEVICE_ACCESS_MODE mode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves again when the screen stops, so leaving by the system back button keeps the last
        // choice even without the title image.
        AppPreferences.getInstance().setNetConnectType(accessMode.getValue());
    }
}
