package hik.business.hi.portal.settings.items;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseFragment;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.LogUtil;
import hik.business.hi.portal.widget.dialog.UpdateDialog;
import hik.common.hi.core.function.traffic.TrafficStats;

/**
 * Shows today, month and all-time traffic for mobile and Wi-Fi, and lets the user clear them
 * through a dialog on pads or a bottom popup on phones.
 */
public class StatisticsFragment extends BaseFragment implements StatisticsClearPopup.ClearPopupListener {

    private TextView mobileTodayText;
    private TextView mobileMonthText;
    private TextView mobileHistoryText;
    private TextView wifiTodayText;
    private TextView wifiMonthText;
    private TextView wifiHistoryText;
    private StatisticsClearPopup clearPopup;
    private RelativeLayout anchorLayout;
    private boolean showTitle = false;
    private LinearLayout clearLayout;

    // 获取NavigationBar的高度
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Returns 0 when the platform has no config_showNavigationBar resource; otherwise it
        // returns the navigation_bar_height dimension in pixels without checking that the bar is
        // shown.
        if (context.getResources().getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
            int resourceIdNavver = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            LogUtil.error("123","高度" + resourceIdNavver);
            LogUtil.error("1234","高度："+ context.getResources().getDimensionPixelSize(resourceIdNavver));
            return context.getResources().getDimensionPixelSize(resourceIdNavver);

        }else {
            return result;
        }
    }

    /**
     * showTitle is set on the instance rather than passed in arguments, so a fragment the system
     * recreates comes back with the default false and no title bar.
     */
    public static StatisticsFragment newInstance(boolean showTitle) {
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.showTitle = showTitle;
        return fragment;
    }

    /**
     * Reads the shared title bar inside the inflated layout; every side image and text is hidden,
     * so only the centred title can show.
     */
    private void initTitle() {
        RelativeLayout mTitleLayout = (RelativeLayout) view.findViewById(R.id.hi_portal_statistics_title);
        TextView titleText = (TextView) view.findViewById(R.id.hi_portal_title_text);
        titleText.setText(R.string.hi_portal_kTrafficStatistics);
        titleText.setTextColor(getResources().getColor(R.color.hi_portal_common_black));
        ImageView titleLeftImage = (ImageView) view.findViewById(R.id.hi_portal_title_left_image);
        titleLeftImage.setVisibility(View.INVISIBLE);
        FrameLayout titleRightLayout = (FrameLayout) view.findViewById(R.id.hi_portal_title_right_layout);
        ImageView titleRightImage = (ImageView) view.findViewById(R.id.hi_portal_title_right_image);
        titleRightImage.setVisibility(View.INVISIBLE);
        TextView titleLeftText = (TextView) view.findViewById(R.id.hi_portal_title_left_text);
        titleLeftText.setVisibility(View.INVISIBLE);
        TextView titleRightText = (TextView) view.findViewById(R.id.hi_portal_title_right_text);
        titleRightText.setVisibility(View.INVISIBLE);
        if (showTitle) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mTitleLayout.setBackgroundResource(R.color.white_ffffff);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }
    }

    private void initMobileViews() {
        LinearLayout mobileTodayLayout = (LinearLayout) view.findViewById(R.id.hi_portal_statistics_mobile_today);
        mobileTodayText = (TextView) mobileTodayLayout.findViewById(R.id.item_table_simple_right_text);
        TextView mobileTodayTextLabel = (TextView) mobileTodayLayout.findViewById(R.id.item_table_simple_left_text);
        mobileTodayTextLabel.setText(R.string.hi_portal_kCurrentDay);

        LinearLayout mobileMonthLayout = (LinearLayout) view.findViewById(R.id.hi_portal_statistics_mobile_month);
        mobileMonthText = (TextView) mobileMonthLayout.findViewById(R.id.item_table_simple_right_text);
        TextView mobileMonthTextLabel = (TextView) mobileMonthLayout.findViewById(R.id.item_table_simple_left_text);
        mobileMonthTextLabel.setText(R.string.hi_portal_kCurrentMonth);

        LinearLayout mobileHistoryLayout = (LinearLayout) view.findViewById(R.id.hi_portal_statistics_mobile_history);
        mobileHistoryText = (TextView) mobileHistoryLayout.findViewById(R.id.item_table_simple_right_text);
        TextView mobileHistoryTextLabel = (TextView) mobileHistoryLayout.findViewById(R.id.item_table_simple_left_text);
        mobileHistoryTextLabel.setText(R.string.hi_portal_kHistory);

        // The popup is built here, so on a phone the clear button depends on initMobileViews
        // having run first.
        anchorLayout = (RelativeLayout) view.findViewById(R.id.hi_portal_statistics_layout);
        clearPopup = new StatisticsClearPopup(getContext(), this);
        clearLayout = (LinearLayout) view.findViewById(R.id.hi_portal_statistics_clear);
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pads get a modal confirm dialog and phones get the bottom popup; only the popup
                // path hides the clear button, and onClear or onCancel shows it again.
                if(PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
                    showClearDialog();
                } else {
                    // Raises the popup by the navigation bar height so the bar does not cover it.
                    if(isNavigationBarShown()){
                        clearPopup.showAtLocation(anchorLayout, Gravity.BOTTOM, 0,getNavigationBarHeight(getContext()));
                    }else {
                        clearPopup.showAtLocation(anchorLayout, Gravity.BOTTOM, 0, 0);
                    }
                    clearLayout.setVisibility(View.GONE);
                }
            }
        });

        // Fills the rows once, from the values loaded by the refresh call in onViewCreated.
        refreshMobileData();
    }

    private void refreshMobileData() {
        mobileTodayText.setText(TrafficStats.getInstance().getMobileToday());
        mobileMonthText.setText(TrafficStats.getInstance().getMobileMonth());
        mobileHistoryText.setText(TrafficStats.getInstance().getMobileHistory());
    }

    private void initWifiViews() {
        LinearLayout wifiTodayLayout = (LinearLayout) view.findViewById(R.id.hi_portal_statistics_wifi_today);
        wifiTodayText = (TextView) wifiTodayLayout.findViewById(R.id.item_table_simple_right_text);
        TextView wifiTodayTextLabel = (TextView) wifiTodayLayout.findViewById(R.id.item_table_simple_left_text);
        wifiTodayTextLabel.setText(R.string.hi_portal_kCurrentDay);

        LinearLayout wifiMonthLayout = (LinearLayout) view.findViewById(R.id.hi_portal_statistics_wifi_month);
        wifiMonthText = (TextView) wifiMonthLayout.findViewById(R.id.item_table_simple_right_text);
        TextView wifiMonthTextLabel = (TextView) wifiMonthLayout.findViewById(R.id.item_table_simple_left_text);
        wifiMonthTextLabel.setText(R.string.hi_portal_kCurrentMonth);

        LinearLayout wifiHistoryLayout = (LinearLayout) view.findViewById(R.id.hi_portal_statistics_wifi_history);
        wifiHistoryText = (TextView) wifiHistoryLayout.findViewById(R.id.item_table_simple_right_text);
        TextView wifiHistoryTextLabel = (TextView) wifiHistoryLayout.findViewById(R.id.item_table_simple_left_text);
        wifiHistoryTextLabel.setText(R.string.hi_portal_kHistory);

        refreshWifiData();
    }

    private void refreshWifiData() {
        wifiTodayText.setText(TrafficStats.getInstance().getWifiToday());
        wifiMonthText.setText(TrafficStats.getInstance().getWifiMonth());
        wifiHistoryText.setText(TrafficStats.getInstance().getWifiHistory());
    }

    private void showClearDialog() {
        LogUtil.debug("DataStatisticsActivity", "clear traffic statistic data");
        new UpdateDialog.AlertDialogBuilder(getContext())
                .setIcon(R.mipmap.hi_portal_dialog_confirm)
                .setMessage(R.string.hi_portal_kWhetherClearDate)
                .setPositiveButton(R.string.hi_portal_kOK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Resets the counters first, so both refresh calls show the cleared
                        // values.
                        TrafficStats.getInstance().reset();
                        refreshMobileData();
                        refreshWifiData();
                        // getAnalyticsCallback may return null, so the analytics event is sent only
                        // when a config exists.
                        if (PortalConfig.getInstance().getAnalyticsCallback() != null){
                            PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_FLOWSTATISTICS_CLEAR);
                        }
                    }
                }).setNegativeButton(R.string.hi_portal_kCancel, null)
                .show();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.hi_portal_fragment_statistics, group, false);
    }

    @Override
    public void onClear() {
        TrafficStats.getInstance().reset();
        refreshMobileData();
        refreshWifiData();
        // clearPopup is null until initMobileViews runs; the clear button is shown again only once
        // it exists.
        if (clearPopup != null) {
            clearPopup.dismiss();
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel() {
        if (clearPopup != null) {
            clearPopup.dismiss();
            clearLayout.setVisibility(View.VISIBLE);
        }
    }
    //是否存在虚拟按键
    public boolean isNavigationBarShown(){
        // From API 17, a bar is taken to exist when the real display height is larger than the
        // usable height, which has the bar subtracted.
        if (Build.VERSION.SDK_INT >= 17) {
            Display d = getActivity().getWindowManager().getDefaultDisplay();

            Point displaySize = new Point();
            Point realDisplaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);

            return realDisplaySize.y != displaySize.y;
        }else{
            // Before API 17, a device with neither a hardware menu key nor a hardware back key is
            // taken to use on-screen keys.
            boolean hasMenuKey = ViewConfiguration.get(getContext()).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (!hasMenuKey && !hasBackKey) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Traffic counters are refreshed before the views are built, because the init methods read
        // them at once.
        TrafficStats.getInstance().refresh();
        initTitle();
        initMobileViews();
        initWifiViews();
    }

}
