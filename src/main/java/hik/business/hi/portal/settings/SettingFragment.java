package hik.business.hi.portal.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseFragment;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.login.contract.AuthCallback;
import hik.business.hi.portal.me.PortalHost;
import hik.business.hi.portal.settings.contract.SettingsContract.SettingsPresenter;
import hik.business.hi.portal.settings.contract.SettingsContract.SettingsView;
import hik.business.hi.portal.settings.items.AboutActivity;
import hik.business.hi.portal.settings.items.AboutFragment;
import hik.business.hi.portal.settings.items.DataStatisticsActivity;
import hik.business.hi.portal.settings.items.DataStatisticsFragment;
import hik.business.hi.portal.settings.items.GestureSettingActivity;
import hik.business.hi.portal.settings.items.LogUploadActivity;
import hik.business.hi.portal.settings.items.ModifyPasswordActivity;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.LogUtils;
import hik.business.hi.portal.widget.dialog.LoadingDialog;
import hik.business.hi.portal.widget.toast.ToastUtils;
import hik.business.hi.portal.widget.switcher.ShSwitchButton;
import hik.common.hi.core.function.settings.FunctionSettings;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiItemViewManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Settings screen. It works in two modes: inside a PortalHost activity, where pages open in the
 * host's container, or standalone, where each page opens as its own Activity.
 */
public class SettingFragment extends BaseFragment implements SettingsView {

    boolean initialized = false;

    // 通知配置的获取
    private SettingsPresenter presenter = null;

    private GestureDetector gestureDetector;

    // 记录开关状态，用于开关状态与平台或APP不统一的问题
    private boolean notificationEnabled = false;

    private PortalHost host = null;

    /**
     * A single tap on a clickable module item closes the host's panel if it is open. Returning the
     * superclass result leaves the tap unconsumed, so the item's click still fires.
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (host != null) {
                if (!host.isPanelHidden()) {
                    host.hidePanel();
                }
            }
            return super.onSingleTapUp(e);
        }
    }


    public static SettingFragment newInstance() {
        return new SettingFragment();
    }


    /**
     * Does nothing without a fragment, an attached activity or a host, since the host supplies the
     * container id. Nothing is added to the back stack, so the new page replaces this one
     * outright.
     */
    private void replaceFragment(Fragment fragment) {
        if (fragment == null) return;

        if (getActivity() == null) return;

        if (host == null) return;

        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        fragmentTransaction.replace(host.getContainerId(), fragment);
        fragmentTransaction.commit();
    }

    /**
     * Sets the row label and hides the row's left_image view.
     */
    private void setItemTitle(View layoutView, int resId) {
        TextView label = layoutView.findViewById(R.id.main_text);
        label.setText(resId);

        View rightArrow = layoutView.findViewById(R.id.left_image);
        rightArrow.setVisibility(View.GONE);
    }

    private LinearLayout moduleLayout;

    /**
     * Collects setting item views from every configured module, in the map's key order, and stacks
     * them with dividers between them. This needs host to be set first: module views get the
     * host's container id, or 0 when there is no host.
     */
    private void loadModuleViews() {

        moduleLayout = contentView.findViewById(R.id.hi_portal_settings_module_layout);

        List<View> views = new ArrayList<>();
        Map<String, List<String>> moduleSettingsMap = PortalConfig.getInstance().getModuleSettingsMap();
        Iterator<String> moduleNames = moduleSettingsMap.keySet().iterator();

        while (moduleNames.hasNext()) {
            String moduleName = moduleNames.next();

            List<View> moduleViews;

            if (host == null) {
                moduleViews = HiItemViewManager.getInstance().
                        getSettingItemViewsOfModule(getContext(),
                                0,
                                moduleName,
                                moduleSettingsMap.get(moduleName));

            } else {
                moduleViews = HiItemViewManager.getInstance().
                        getSettingItemViewsOfModule(getContext(),
                                host.getContainerId(),
                                moduleName,
                                moduleSettingsMap.get(moduleName));

            }


            // A module that returns null adds nothing.
            if (moduleViews != null ) {
                views.addAll(moduleViews);
            }

        }

        // This is the count of all collected entries, including null ones. A null entry at the end
        // can therefore leave a trailing divider after the last real view.
        final int lastItemIndex = views.size();

        for (int index = 0; index < views.size(); ++ index) {

            View view = views.get(index);
            if (view != null) {

                moduleLayout.addView(view);

                if (index < lastItemIndex - 1) {
                    moduleLayout.addView(createDivider());
                }

                // Touches reach the tap detector only for views with a click listener. Its result
                // is returned, so the view's own touch handling still runs whenever the detector
                // does not consume the event.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v.hasOnClickListeners()) {
                            return gestureDetector.onTouchEvent(event);
                        }
                        return false;
                    }
                });
            }
        }

        // With no module items, the section and its divider are both hidden.
        moduleLayout.setVisibility(views.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.hi_portal_settings_module_divider)
                .setVisibility(views.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 创建分割线
     * @return View
     */

    private View createDivider() {
        // The height is 1 px. The width given to the constructor is then overwritten with the
        // common_layout_margin_16dp dimension.
        View view = new View(getContext());
        view.setBackgroundResource(R.color.hi_portal_common_white);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.width = (int)getContext().getResources()
                .getDimension(R.dimen.common_layout_margin_16dp);
        view.setLayoutParams(layoutParams);

        return view;
    }

    private void setupModifyPassword() {
        LinearLayout modifyPwdLayout = contentView.findViewById(R.id.hi_portal_settings_modify_pwd);
        boolean modifyPwdEnabled = PortalConfig.getInstance().isModifyPasswordEnabled();
        modifyPwdLayout.setVisibility(modifyPwdEnabled ? View.VISIBLE : View.GONE);
        if (!modifyPwdEnabled) return;

        setItemTitle(modifyPwdLayout, R.string.hi_portal_kChangePassword);

        modifyPwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ModifyPasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The divider is added whether or not the row is visible. The recorded state comes from
     * FunctionSettings, not from the platform.
     */
    private void setupNotification() {
        LinearLayout notificationLayout = contentView.findViewById(R.id.hi_portal_notification_set);

        notificationLayout.addView(createDivider());

        boolean notificationVisible = PortalConfig.getInstance().isNotificationVisible();
        notificationLayout.setVisibility(notificationVisible ? View.VISIBLE : View.GONE);


        TextView notificationText = notificationLayout
                .findViewById(R.id.hi_portal_item_text);
        notificationText.setText(R.string.hi_portal_kNotification);

        notificationSwitch = notificationLayout
                .findViewById(R.id.hi_portal_item_switcher);

        // init status
        this.notificationEnabled = FunctionSettings.getInstance().isNotificationEnabled();
        notificationSwitch.setChecked(this.notificationEnabled);

        // Toggling only asks the presenter. notificationEnabled changes only when
        // setNotificationResult reports back.
        notificationSwitch.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ShSwitchButton shSwitchButton, boolean b) {
                // With no presenter, the switch moves but nothing is requested and the recorded
                // state stays the same.
                if (presenter == null) return;

                // If setChecked in setNotificationResult notifies this listener, this check stops
                // that call from sending the request again.
                if (b == notificationEnabled) return;


                presenter.switchNotification(b);

                if (b == true) {

                    // Analytics are optional; with no tracker, the toggle is only sent to the
                    // presenter.
                    if (PortalConfig.getInstance().getAnalyticsTracker() == null) {
                        return;
                    }

                        PortalConfig.getInstance().getAnalyticsTracker()
                            .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_OPENNOTIFICATION);
                } else {

                    if (PortalConfig.getInstance().getAnalyticsTracker() == null) {
                        return;
                    }

                        PortalConfig.getInstance().getAnalyticsTracker()
                            .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_CLOSENOTIFICATION);
                }
            }
        });
    }

    private ShSwitchButton notificationSwitch;

    /**
     * Unlike notifications, this setting is saved to FunctionSettings right away, with no
     * presenter round trip.
     */
    private void setupHardDecoding() {
        LinearLayout hardDecodingLayout = contentView.findViewById(R.id.hi_portal_hard_decoding_set);

        hardDecodingLayout.addView(createDivider());

        boolean isHDNVisible = PortalConfig.getInstance().isHardDecodingVisible();
        hardDecodingLayout.setVisibility(isHDNVisible ? View.VISIBLE : View.GONE);

        TextView notificationText = hardDecodingLayout
                .findViewById(R.id.hi_portal_item_text);
        notificationText.setText(R.string.hi_portal_kHardDecodingPreferred);

        final ShSwitchButton switchButton = hardDecodingLayout
                .findViewById(R.id.hi_portal_item_switcher);
        switchButton.setChecked(FunctionSettings.getInstance().isHardDecodingPreferred());


        switchButton.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ShSwitchButton shSwitchButton, boolean b) {
                // Re-applies the state that was just reported, so the button is left showing b.
                switchButton.setChecked(b);

                FunctionSettings.getInstance().setHardDecodingPreferred(b);

                if (b == true) {
                    if (PortalConfig.getInstance().getAnalyticsTracker() != null) {
                            PortalConfig.getInstance().getAnalyticsTracker()
                                .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_OPENHARD_DECODINGPREFERRED);
                    }

                    // Turning hard decoding on always shows this notice, whether or not a tracker
                    // exists.
                    ToastUtils.makeText(getContext(),
                            getResources().getString(R.string.hi_portal_kNotSupportEnlarge),
                            Toast.LENGTH_SHORT).show();
                } else {

                    if (PortalConfig.getInstance().getAnalyticsTracker() != null) {
                            PortalConfig.getInstance().getAnalyticsTracker()
                                .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_CLOSEHARD_DECODINGPREFERRED);
                    }
                }
            }
        });
    }

    /**
     * The row is shown only when both gesture password and gesture settings are enabled in
     * PortalConfig.
     */
    private void setupGesturePassword() {
        LinearLayout gesturePasswordLayout = contentView.findViewById(R.id.hi_portal_settings_gesture_pwd);
        boolean gesturePasswordEnabled = PortalConfig.getInstance().isGesturePasswordEnabled();
        boolean gestureSettingsEnabled = PortalConfig.getInstance().isGestureSettingsEnabled();
        boolean gestureEnabled = gesturePasswordEnabled && gestureSettingsEnabled;

        gesturePasswordLayout.setVisibility(gestureEnabled ? View.VISIBLE : View.GONE);
        if (!gestureEnabled) return;

        gesturePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GestureSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupStatistics() {

        LinearLayout mTrafficStatisticsView = contentView
                .findViewById(R.id.hi_portal_settings_statistic);
        setItemTitle(mTrafficStatisticsView, R.string.hi_portal_kTrafficStatistics);

        boolean isVisible = PortalConfig.getInstance().isTrafficStatisticsVisible();
        mTrafficStatisticsView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // The click listener is attached even when the row is hidden by config.
        mTrafficStatisticsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info("mTrafficStatisticsView", "mTrafficStatisticsView OnClick");

                // Standalone mode opens an Activity. Embedded mode closes the panel and swaps the
                // statistics page into the host container.
                if (host == null) {
                    Intent intent = new Intent(getContext(), DataStatisticsActivity.class);
                    startActivity(intent);
                } else {
                    // 首先隐藏
                    host.hidePanel();
                    replaceFragment(DataStatisticsFragment.newInstance(true));
                }

                if (PortalConfig.getInstance().getAnalyticsTracker() != null) {
                        PortalConfig.getInstance().getAnalyticsTracker()
                            .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_FLOWSTATISTICS);
                }
            }
        });

        LogUtils.info("mTrafficStatisticsView", "mTrafficStatisticsView.isClickable() = " + mTrafficStatisticsView.isClickable());
    }

    private void setupLog() {
        LinearLayout logView = contentView.findViewById(R.id.hi_portal_settings_log);
         boolean isVisible = PortalConfig.getInstance().isLogUploadVisible();
        logView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        logView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),
                        LogUploadActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupAbout() {
        LinearLayout mAboutView = contentView
                .findViewById(R.id.hi_portal_settings_about);
        // The About row is always visible. There is no config flag for it.
        setItemTitle(mAboutView, R.string.hi_portal_kAbout);

        mAboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (host == null) {
                    Intent intent = new Intent(getContext(), AboutActivity.class);
                    startActivity(intent);
                } else {
                    host.hidePanel();
                    replaceFragment(AboutFragment.newInstance(true));
                }

                if (PortalConfig.getInstance().getAnalyticsTracker() != null) {
                    PortalConfig.getInstance().getAnalyticsTracker().IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_ABOUT);
                }
            }
        });
    }


    private void hideHelp() {
        LinearLayout mHelpView = contentView.findViewById(R.id.hi_portal_help);

        mHelpView.setVisibility(View.GONE);
    }


    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {

        HiPortalUserInterfaceIdiom uiIdiom = PortalConfig.getInstance().getUserInterfaceIdiom();

        // Pad devices get the HD layout. Every find-by-id call in this class expects its ids to
        // exist in whichever layout is inflated here.
        int layoutId = uiIdiom == HiPortalUserInterfaceIdiom.PAD ?
                R.layout.hi_portal_fragment_settings_hd :
                R.layout.hi_portal_fragment_settings;

        return inflater.inflate(layoutId, container,false);
    }

    @Override
    public void onConfigLoaded(AuthCallback.Result result) {

    }


    /**
     * A success with a non-empty message still counts as disabled, and the message is shown. The
     * application context is used for the toast so it does not depend on this fragment being
     * attached. The final state is always written to FunctionSettings, so it and the switch stay
     * in sync.
     */
    @Override
    public void setNotificationResult(String msg, boolean success) {
        if (success) {
            if (TextUtils.isEmpty(msg)) {
                notificationEnabled = true;
                notificationSwitch.setChecked(true);

            } else {
                notificationEnabled = false;
                notificationSwitch.setChecked(false);

                ToastUtils.makeText(HiFrameworkApplication.getInstance().
                        getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            notificationEnabled = false;
            notificationSwitch.setChecked(false);
        }

        FunctionSettings.getInstance().setNotificationEnabled(notificationEnabled);
    }


    private LoadingDialog loadingDialog;

    @Override
    public void showLoading(boolean visible) {

        // A hide request when no dialog exists returns before a dialog is created.
        if (loadingDialog == null && !visible) return;

        if (getContext() == null) return;

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            // Not cancelable, so the user cannot dismiss the dialog while a request is running.
            loadingDialog.setCancelable(false);
        }

        if (visible) {
            loadingDialog.show();
        } else {
            // A failure on dismiss, for example when the window is already gone, is only logged so
            // teardown keeps going.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter has to exist before setupNotification, or the switch listener ignores
        // toggles.
        presenter = new SettingsPresenterImpl(getContext(), this);

        gestureDetector = new GestureDetector(getContext(), new TapGestureListener());

        // Any activity that is not a PortalHost gives standalone mode, where host stays null.
        if (getActivity() instanceof PortalHost) {
            host = (PortalHost)getActivity();
        }

        // These setup calls use contentView, so they run here once the view exists. The host is
        // resolved above first because loadModuleViews and the click handlers read it.
        setupNotification();
        setupHardDecoding();

        loadModuleViews();

        // 修改密码
        setupModifyPassword();

        // 手势密码设置
        setupGesturePassword();

        // 流量统计
        setupStatistics();

        // 拉取日志
        setupLog();

        // 帮助
        hideHelp();

        // 关于，放在最下面
        setupAbout();

    }

    @Override
    public void onDestroyView() {
        // Closes any open loading dialog while the view and context are still valid.
        showLoading(false);
        super.onDestroyView();
    }
}
