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

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseFragment;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.LogUtils;
import hik.business.hi.portal.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import hik.common.hi.core.function.traffic.TrafficStatistics;

/**
 * Shows mobile and Wi-Fi traffic totals for today, this month and all history, with a clear action
 * shown as a dialog on tablets and a bottom popup on phones.
 */
public class DataStatisticsFragment extends BaseFragment implements ClearStatisticsPopup.Callback {

    private TextView mobileTodayText;
    private TextView mobileMonthText;
    private TextView mobileHistoryText;
    private ClearStatisticsPopup clearPopup;
    private TextView wifiTodayText;
    private TextView wifiMonthText;
    private TextView wifiHistoryText;
    private boolean showTitleBar = false;
    private RelativeLayout statisticsLayout;
    private LinearLayout clearLayout;

    /**
     * 获取底部虚拟按键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the named system resource does not exist, so this checks
        // that the resource is defined, not its boolean value.
        if (context.getResources().getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
            int resourceId = context.getResources().getIdentifier("navigation_bar_height",
                    "dimen", "android");
            LogUtils.debug("123", "高度" + resourceId);
            LogUtils.debug("1234", "高度：" + context.getResources().getDimensionPixelSize(resourceId));
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The title bar flag is held in a field, not arguments, so recreation by the system resets it
     * to false.
     */
    public static DataStatisticsFragment newInstance(boolean showTitleBar) {
        DataStatisticsFragment mFragment = new DataStatisticsFragment();
        mFragment.showTitleBar = showTitleBar;
        return mFragment;
    }

    private void initTitleBar() {
        RelativeLayout mTitleLayout = (RelativeLayout) contentView.findViewById(R.id.hi_portal_statistics_title);
        TextView mTitleText = (TextView) contentView.findViewById(R.id.hi_portal_title_text);
        mTitleText.setText(R.string.hi_portal_kTrafficStatistics);
        mTitleText.setTextColor(getResources().getColor(R.color.hi_portal_common_black));
        ImageView mLeftImage = (ImageView) contentView
                .findViewById(R.id.hi_portal_title_left_image);
        mLeftImage.setVisibility(View.INVISIBLE);
        FrameLayout mRightLayout = (FrameLayout) contentView
                .findViewById(R.id.hi_portal_title_right_layout);
        ImageView mRightImage = (ImageView) contentView
                .findViewById(R.id.hi_portal_title_right_image);
        mRightImage.setVisibility(View.INVISIBLE);
        TextView mLeftTextView = (TextView) contentView
                .findViewById(R.id.hi_portal_title_left_text);
        mLeftTextView.setVisibility(View.INVISIBLE);
        TextView mRightTextView = (TextView) contentView
                .findViewById(R.id.hi_portal_title_right_text);
        mRightTextView.setVisibility(View.INVISIBLE);
        if (showTitleBar) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mTitleLayout.setBackgroundResource(R.color.white_ffffff);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each row layout includes the same item ids, so the text views are looked up inside their own
     * row container rather than from contentView.
     */
    private void initMobileStatistics() {

        LinearLayout mobileTodayLayout = (LinearLayout) contentView
                .findViewById(R.id.hi_portal_statistics_mobile_today);
        mobileTodayText = (TextView) mobileTodayLayout
                .findViewById(R.id.item_table_simple_right_text);
        TextView mobileTodayTitle = (TextView) mobileTodayLayout
                .findViewById(R.id.item_table_simple_left_text);
        mobileTodayTitle.setText(R.string.hi_portal_kCurrentDay);

        LinearLayout mobileMonthLayout = (LinearLayout) contentView
                .findViewById(R.id.hi_portal_statistics_mobile_month);
        mobileMonthText = (TextView) mobileMonthLayout
                .findViewById(R.id.item_table_simple_right_text);
        TextView mobileMonthTitle = (TextView) mobileMonthLayout
                .findViewById(R.id.item_table_simple_left_text);
        mobileMonthTitle.setText(R.string.hi_portal_kCurrentMonth);

        LinearLayout mobileHistoryLayout = (LinearLayout) contentView
                .findViewById(R.id.hi_portal_statistics_mobile_history);
        mobileHistoryText = (TextView) mobileHistoryLayout
                .findViewById(R.id.item_table_simple_right_text);
        TextView mobileHistoryTitle = (TextView) mobileHistoryLayout
                .findViewById(R.id.item_table_simple_left_text);
        mobileHistoryTitle.setText(R.string.hi_portal_kHistory);

        statisticsLayout = (RelativeLayout) contentView
                .findViewById(R.id.hi_portal_statistics_layout);
        // The popup calls back into this fragment through ClearStatisticsPopup.Callback for
        // confirm and cancel.
        clearPopup = new ClearStatisticsPopup(getContext(), this);
        clearLayout = (LinearLayout) contentView
                .findViewById(R.id.hi_portal_statistics_clear);
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 平板弹对话框，手机从底部弹出，避开虚拟按键
                if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
                    showClearDialog();
                } else {
                    if (hasNavigationBar()) {
                        // Offsetting by the navigation bar height keeps the bottom popup above the
                        // on-screen buttons.
                        clearPopup.showAtLocation(statisticsLayout, Gravity.BOTTOM, 0,
                                getNavigationBarHeight(getContext()));
                    } else {
                        clearPopup.showAtLocation(statisticsLayout, Gravity.BOTTOM, 0,
                                0);
                    }
                    // The clear row is hidden while the popup is up and restored in both popup
                    // callbacks.
                    clearLayout.setVisibility(View.GONE);
                }
            }
        });
        refreshMobileData();
    }

    /**
     * Reads whatever TrafficStatistics currently holds; it does not refresh the counters itself.
     */
    private void refreshMobileData() {
        mobileTodayText.setText(TrafficStatistics.getInstance().getMobileTodayTraffic());
        mobileMonthText.setText(TrafficStatistics.getInstance().getMobileMonthTraffic());
        mobileHistoryText.setText(TrafficStatistics.getInstance().getMobileHistoryTraffic());
    }

    private void initWifiStatistics() {
        LinearLayout wifiTodayLayout = (LinearLayout) contentView
                .findViewById(R.id.hi_portal_statistics_wifi_today);
        wifiTodayText = (TextView) wifiTodayLayout.findViewById(R.id.item_table_simple_right_text);
        TextView wifiTodayTitle = (TextView) wifiTodayLayout
                .findViewById(R.id.item_table_simple_left_text);
        wifiTodayTitle.setText(R.string.hi_portal_kCurrentDay);

        LinearLayout wifiMonthLayout = (LinearLayout) contentView
                .findViewById(R.id.hi_portal_statistics_wifi_month);
        wifiMonthText = (TextView) wifiMonthLayout.findViewById(R.id.item_table_simple_right_text);
        TextView wifiMonthTitle = (TextView) wifiMonthLayout
                .findViewById(R.id.item_table_simple_left_text);
        wifiMonthTitle.setText(R.string.hi_portal_kCurrentMonth);

        LinearLayout wifiHistoryLayout = (LinearLayout) contentView
                .findViewById(R.id.hi_portal_statistics_wifi_history);
        wifiHistoryText = (TextView) wifiHistoryLayout
                .findViewById(R.id.item_table_simple_right_text);
        TextView wifiHistoryTitle = (TextView) wifiHistoryLayout
                .findViewById(R.id.item_table_simple_left_text);
        wifiHistoryTitle.setText(R.string.hi_portal_kHistory);

        refreshWifiData();
    }

    private void refreshWifiData() {
        wifiTodayText.setText(TrafficStatistics.getInstance().getWifiTodayTraffic());
        wifiMonthText.setText(TrafficStatistics.getInstance().getWifiMonthTraffic());
        wifiHistoryText.setText(TrafficStatistics.getInstance().getWifiHistoryTraffic());
    }

    /**
     * Tablet path: clearing happens only on the positive button, then both sections are redrawn
     * from the emptied counters.
     */
    private void showClearDialog() {
        LogUtils.info("DataStatisticsActivity", "clear traffic statistic data");
        new ConfirmDialogBuilder(getContext())
                .setIcon(R.mipmap.hi_portal_dialog_confirm)
                .setMessage(R.string.hi_portal_kWhetherClearDate)
                .setPositiveButton(R.string.hi_portal_kOK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TrafficStatistics.getInstance().clearTraffic();
                        refreshMobileData();
                        refreshWifiData();
                        if (PortalConfig.getInstance().getFlurryAnalysisListener() != null) {
                            PortalConfig.getInstance().getFlurryAnalysisListener().IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_FLOWSTATISTICS_CLEAR);
                        }
                    }
                })
                .setNegativeButton(R.string.hi_portal_kCancel, null)
                .show();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hi_portal_fragment_statistics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Counters are updated before the rows are built so the first values shown are current.
        TrafficStatistics.getInstance().updateTraffic();
        initTitleBar();

        initMobileStatistics();

        initWifiStatistics();
    }

    /**
     * Phone path: the popup confirm clears and redraws the same way as the tablet dialog, but
     * sends no analytics event.
     */
    @Override
    public void onClearStatistics() {
        TrafficStatistics.getInstance().clearTraffic();
        refreshMobileData();
        refreshWifiData();
        if (clearPopup != null) {
            clearPopup.dismiss();
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelClear() {
        if (clearPopup != null) {
            clearPopup.dismiss();
            clearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Below API 17 getRealSize is unavailable, so the check falls back to whether hardware menu or
     * back keys exist.
     */
    public boolean hasNavigationBar() {
        boolean hasNavigationbar = true;
        if (Build.VERSION.SDK_INT < 17) {
            //根据是否有实体菜单键和返回键来判断
            boolean hasMenuKey = ViewConfiguration.get(getContext()).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (!hasMenuKey && !hasBackKey) {//没有实体按键，存在虚拟按键
                hasNavigationbar = true;
            } else {//存在实体按键
                hasNavigationbar = false;
            }
        } else {//新版本中可根据屏幕真实高度与显示高度是否相同来判断是否存在导航栏
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // A taller real screen than the usable display size is taken to mean the navigation
            // bar takes the difference.
            hasNavigationbar = realSize.y != size.y;
        }
        return hasNavigationbar;
    }

}
