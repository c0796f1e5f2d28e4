package hik.business.os.HikcentralMobile;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hik.hui.huiwitch.HUISwitch;

import hik.business.hi.portal.config.PortalConfig;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.constant.DEVICE_ACCESS_MODE;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryEventCounter;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.me.accesstype.DeviceAccessTypeActivity;
import hik.business.os.HikcentralMobile.me.flurryAnalyze.FlurryAnalyzeActivity;
import hik.business.os.HikcentralMobile.me.stream.StreamSettingActivity;
import hik.business.os.HikcentralMobile.me.timetype.RequestTimeTypeActivity;
import hik.business.os.HikcentralMobile.thumbnail.SettingSync;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies this module's rows for the framework settings page.
 */
public class HiItemViewDelegateImpl implements IHiItemViewDelegateV2 {

    /**
     * 获取菜单按钮的ItemView
     *
     * @param context 上下文
     * @param style   ItemView样式
     * @param group   想要获取ItemView所属的组
     * @param key     想要获取ItemView的关键字
     * @return ItemView集合
     */
    @Nullable
    @Override
    public List<View> getMeItemViewsOfModule(final Context context, int style, String group, List<String> key) {
        return null;
    }

    /**
     * 获取菜单设置界面的ItemView
     *
     * @param context 上下文
     * @param style   ItemView样式
     * @param group   想要获取ItemView所属的组
     * @param key     想要获取ItemView的关键字
     * @return ItemView集合
     */
    @Nullable
    @Override
    public List<View> getSettingItemViewsOfModule(Context context, int style, String group, List<String> key) {

        // Rows are returned only for this module's own group. Any other group gets null.
        if (!"B_OS_HCPIntegrateModule".equals(group)) {
            return null;
        }

        List<View> viewList = new ArrayList<>();

        viewList.add(createNetworkItem(context));
        viewList.add(createStreamItem(context));

        viewList.add(createActiveThumbnailItem(context));
        viewList.add(createRenderItem(context));
        //只有服务协议大于1.4.0.0，才添加获取时间类型设置/时间偏差设置
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
            viewList.add(createTimeZoneItem(context));
            viewList.add(createTimeOffsetItem(context));
        }
        // The analytics row is listed only while event counting is enabled.
        if (FlurryEventCounter.getInstance().isEnabled()) {
            viewList.add(createFlurryItem(context));
        }
        return viewList;
    }

    @NonNull
    private View createNetworkItem(final Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_setting_item_layout, null);
        TextView tvMain = layout.findViewById(R.id.setting_item_main_text);
        final TextView tvAccessType = layout.findViewById(R.id.setting_item_sub_text);
        tvMain.setText(context.getString(R.string.os_hcm_NetWorkConnection));
        tvAccessType.setText(context.getString(DEVICE_ACCESS_MODE.getEnum(
                AppPreferences.getInstance().getNetConnectType()).getStringResID()));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(context, DeviceAccessTypeActivity.class);
                context.startActivity(i);
            }
        });
        // The listener is static on the activity, so each newly built row replaces the previous
        // one and only the latest row's label updates.
        DeviceAccessTypeActivity.setAccessModeListener(new DeviceAccessTypeActivity.AccessModeListener() {

            @Override
            public void onAccessModeChanged(DEVICE_ACCESS_MODE accessType) {
                tvAccessType.setText(context.getString(accessType.getStringResID()));
            }
        });
        return layout;
    }

    @NonNull
    private View createStreamItem(final Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_setting_item_layout, null);
        TextView tvMain = layout.findViewById(R.id.setting_item_main_text);
        final TextView tvStreamType = layout.findViewById(R.id.setting_item_sub_text);
        tvMain.setText(context.getString(R.string.os_hcm_CodeStreamSetting));
        tvStreamType.setText(STREAM_TYPE.getEnum(LocalConfigBusiness.getInstance()
                .getStreamMode()).getStringResID());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(context, StreamSettingActivity.class);
                context.startActivity(i);
            }
        });
        // A single static listener: only the most recently built stream row follows changes.
        StreamSettingActivity.setListener(new StreamSettingActivity.StreamTypeListener() {
            @Override
            public void onStreamTypeSelected(STREAM_TYPE type) {
                tvStreamType.setText(type.getStringResID());
            }
        });
        return layout;
    }

    @NonNull
    private View createActiveThumbnailItem(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_setting_item_layout, null);
        ImageView ivLeft = layout.findViewById(R.id.setting_item_left_image);
        TextView tvMain = layout.findViewById(R.id.setting_item_main_text);
        ImageView ivRight = layout.findViewById(R.id.setting_item_right_image);
        HUISwitch switchOpenLog = layout.findViewById(R.id.setting_item_switch);

        ivLeft.setVisibility(View.GONE);
        tvMain.setText(context.getString(R.string.os_hcm_ActiveThumbnail));
        ivRight.setVisibility(View.GONE);
        switchOpenLog.setVisibility(View.VISIBLE);
        switchOpenLog.setChecked(AppPreferences.getInstance().isActivityThumbnail());
        switchOpenLog.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch hhuiSwitch, boolean isCheck) {
                // The change is synced first and then saved locally, so both see the same value.
                SettingSync.getInstance().syncActiveThumbnail(isCheck);
                AppPreferences.getInstance().setActivityThumbnail(isCheck);
            }
        });
        return layout;
    }

    @NonNull
    private View createRenderItem(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_setting_item_layout, null);
        TextView tvMain = layout.findViewById(R.id.setting_item_main_text);
        ImageView ivRight = layout.findViewById(R.id.setting_item_right_image);
        HUISwitch switchOpenLog = layout.findViewById(R.id.setting_item_switch);
        ivRight.setVisibility(View.GONE);
        tvMain.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_PlayRenderSet));
        switchOpenLog.setVisibility(View.VISIBLE);
        switchOpenLog.setChecked(AppPreferences.getInstance().isRenderPrivateDataOpening());
        switchOpenLog.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch hhuiSwitch, boolean isCheck) {
                // One switch drives three things: the local setting, an analytics event and the
                // portal feedback flag. Keep them together.
                AppPreferences.getInstance().setRenderPrivateDataOpening(isCheck);
                //使用flurry统计信息
                FlurryAnalysisEnum flurryAnalysisEnum = isCheck ? FlurryAnalysisEnum.SETTINGS_OPENDISPLAYDETECTIONFRAME : FlurryAnalysisEnum.SETTINGS_CLOSEDISPLAYDETECTIONFRAME;
                FlurryLogger.logEvent(flurryAnalysisEnum);
                PortalConfig.getInstance().setEnableFeedback(isCheck);  //设置Portal反馈状态
            }
        });
        return layout;
    }


    @NonNull
    private View createTimeZoneItem(final Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_setting_item_layout, null);
        TextView tvMain = layout.findViewById(R.id.setting_item_main_text);
        final TextView tvSub = layout.findViewById(R.id.setting_item_sub_text);
        tvMain.setText(context.getString(R.string.os_hcm_TimeZoneSetting));
        // The subtitle shows device time when the stored value equals DEVICE, and client time for
        // every other value.
        tvSub.setText(context.getString(AppPreferences.getInstance().getTimeZones()
                == REQUEST_TIME_TYPE.DEVICE.getValue() ? R.string.os_hcm_DeviceTime : R.string.os_hcm_ClientTime));

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time type screen opens only when the current activity is a FragmentActivity;
                // otherwise the tap does nothing.
                if (HiFrameworkApplication.getInstance().getCurrentActivity() instanceof FragmentActivity) {
                    Intent i = new Intent(context, RequestTimeTypeActivity.class);
                    context.startActivity(i);
                }
            }
        });

        RequestTimeTypeActivity.setTimeTypeListener(new RequestTimeTypeActivity.TimeTypeListener() {
            @Override
            public void onTimeTypeChanged(REQUEST_TIME_TYPE type) {
                tvSub.setText(type.getStringResID());
            }
        });

        return layout;
    }

    @NonNull
    private View createTimeOffsetItem(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_setting_item_layout, null);
        TextView tvMain = layout.findViewById(R.id.setting_item_main_text);
        ImageView ivRight = layout.findViewById(R.id.setting_item_right_image);
        HUISwitch switchOpenLog = layout.findViewById(R.id.setting_item_switch);
        tvMain.setText(context.getString(R.string.os_hcm_TimeOffestSetting));
        ivRight.setVisibility(View.GONE);
        switchOpenLog.setVisibility(View.VISIBLE);
        switchOpenLog.setChecked(AppPreferences.getInstance()
                .isTimeOffsetOpening());
        switchOpenLog.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch hhuiSwitch, boolean isCheck) {
                AppPreferences.getInstance()
                        .setTimeOffsetOpening(isCheck);
            }
        });
        return layout;
    }

    @NonNull
    private View createFlurryItem(final Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_setting_item_layout, null);
        TextView tvMain = layout.findViewById(R.id.setting_item_main_text);
        ImageView ivRight = layout.findViewById(R.id.setting_item_right_image);
        ivRight.setVisibility(View.VISIBLE);
        tvMain.setText(context.getApplicationContext().getResources().getString(R.string.os_hcm_flurry_analyze));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, FlurryAnalyzeActivity.class);
                context.startActivity(i);
            }
        });
        return layout;
    }
}
