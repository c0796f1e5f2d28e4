/*
 * Builds the settings list and wires each row to its action. Once the activity exists,
 * onActivityCreated creates the notification presenter and a tap detector, picks up a
 * MeTopContainerHost if the activity is one, and then sets up each row. PortalConfig flags decide
 * which rows show, and HiConfig holds the persisted switch states. With a host, About and traffic
 * statistics open as fragments in the host's top-right container; without one they start their own
 * activities. The notification switch goes through NotificationSwitchPresenter, which calls back
 * showLoading and setNotificationResult to settle the switch and persist its state.
 */
package hik.business.hi.portal.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseFragment;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.login.presenter2.LoginContract;
import hik.business.hi.portal.me.MeTopContainerHost;
import hik.business.hi.portal.settings.callbacks.SettingsCallbacks;
import hik.business.hi.portal.settings.items.AboutActivity;
import hik.business.hi.portal.settings.items.AboutFragment;
import hik.business.hi.portal.settings.items.DataStatisticsActivity;
import hik.business.hi.portal.settings.items.GestureSettingActivity;
import hik.business.hi.portal.settings.items.LogUploadActivity;
import hik.business.hi.portal.settings.items.ModifyPasswordActivity;
import hik.business.hi.portal.settings.items.StatisticsFragment;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.LogUtil;
import hik.business.hi.portal.widget.dialog.LoadingDialog;
import hik.business.hi.portal.widget.switcher.ShSwitchButton;
import hik.business.hi.portal.widget.toast.ToastUtils;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiItemViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsFragment extends BaseFragment implements SettingsCallbacks.SettingsView {

    private ShSwitchButton notificationSwitch;

    private SettingsCallbacks.ToggleListener presenter = null;

    /**
     * Last confirmed notification state. It is read from HiConfig when the row is built and
     * afterwards changes only in setNotificationResult, not when the user flips the switch.
     */
    private boolean notificationEnabled = false;

    boolean loaded = false;

    private LoadingDialog loadingDialog;

    private GestureDetector gestureDetector;

    /**
     * Non-null only when the activity implements MeTopContainerHost. It decides whether rows open
     * fragments in the host's container or start activities.
     */
    private MeTopContainerHost host = null;

    private LinearLayout moduleLayout;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Shared look for plain rows: sets the main_text label and hides the left image, so both views
     * must exist inside parentView.
     */
    private void setupItemView(View parentView, int resId) {
        TextView textView = (TextView) parentView.findViewById(R.id.main_text);
        textView.setText(resId);
        parentView.findViewById(R.id.left_image).setVisibility(View.GONE);
    }

    /**
     * Each guard silently drops the request: a missing fragment, a detached fragment with no
     * activity, or no host container to put the fragment in.
     */
    private void replaceFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (host == null) {
            return;
        }

        FragmentTransaction transaction =
                getActivity().getSupportFragmentManager().beginTransaction();

        // replace removes whatever fragment already sits in the host's top-right container, so
        // only the most recently opened page stays there.
        transaction.replace(host.getTopRightContainerId(), fragment);
        transaction.commit();
    }

    /**
     * Collects setting rows from HiItemViewManager for every module key list in PortalConfig and
     * appends them to the module layout with dividers between them. Without a host, the container
     * id passed is 0.
     */
    private void loadModules() {
        moduleLayout = (LinearLayout) view.findViewById(R.id.hi_portal_settings_module_layout);
        List<View> result = new ArrayList<>();
        Map<String, List<String>> moduleKeysMap = PortalConfig.getInstance().getKeysByModule();
        for (String module : moduleKeysMap.keySet()) {
            List<View> lst;
            if (host == null) {
                lst = HiItemViewManager.getInstance().getSettingItemViewsOfModule(getContext(), 0, module, moduleKeysMap.get(module));
            } else {
                lst = HiItemViewManager.getInstance().getSettingItemViewsOfModule(getContext(), host.getTopRightContainerId(), module, moduleKeysMap.get(module));
            }
            if (lst != null) {
                result.addAll(lst);
            }
        }
        // size also counts null entries, so dividers follow list positions. With three rows,
        // dividers go after indexes 0 and 1 but not after 2. If the last entry is null, the row at
        // index 1 still gets a divider after it.
        int size = result.size();
        for (int i = 0; i < result.size(); i++) {
            // This local view shadows the inherited view field for the rest of the loop body.
            View view = result.get(i);
            if (view != null) {
                moduleLayout.addView(view);
                if (i < size - 1) {
                    moduleLayout.addView(createDividerView());
                }
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only rows with click listeners feed the gesture detector, whose single
                        // tap reveals hidden top containers. Other rows return false and let the
                        // touch pass on.
                        if (v.hasOnClickListeners()) {
                            return gestureDetector.onTouchEvent(event);
                        }
                        return false;
                    }
                });
            }
        }

        // An empty result hides both the module layout and the divider that separates it from the
        // rows below.
        moduleLayout.setVisibility(result.isEmpty() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.hi_portal_settings_module_divider).setVisibility(result.isEmpty()?View.GONE:View.VISIBLE);
    }

    /**
     * Creates a line one pixel high whose width is then changed from MATCH_PARENT to the 16dp
     * margin dimension. Each call returns a new view, because a view can have only one parent.
     */
    private View createDividerView() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.hi_portal_common_white);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.width = (int) getContext().getResources().getDimension(R.dimen.common_layout_margin_16dp);
        view.setLayoutParams(params);
        return view;
    }

    private void setupModifyPasswordItem() {
        LinearLayout modifyPassword = (LinearLayout) view.findViewById(R.id.hi_portal_settings_modify_pwd);
        // Visibility follows isEnableLoading. When it is off, the label and click handler are left
        // unset.
        boolean visble = PortalConfig.getInstance().isEnableLoading();
        modifyPassword.setVisibility(visble ? View.VISIBLE : View.GONE);
        if (!visble) {
            return;
        }
        setupItemView(modifyPassword, R.string.hi_portal_kChangePassword);
        modifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ModifyPasswordActivity.class));
            }
        });
    }

    private void setupNotificationItem() {
        LinearLayout mNotificationSwitchView =
                (LinearLayout) view.findViewById(R.id.hi_portal_notification_set);
        // The divider is appended after the row's existing children. The row's visibility follows
        // isEnableHomeKey.
        mNotificationSwitchView.addView(createDividerView());
        mNotificationSwitchView.setVisibility(
                PortalConfig.getInstance().isEnableHomeKey() ? View.VISIBLE : View.GONE);

        TextView notificationTextView =
                (TextView) mNotificationSwitchView.findViewById(R.id.hi_portal_item_text);
        notificationTextView.setText(R.string.hi_portal_kNotification);
        notificationSwitch =
                (ShSwitchButton) mNotificationSwitchView.findViewById(R.id.hi_portal_item_switcher);

        // The switch and notificationEnabled both start from the persisted HiConfig value. This
        // happens before the listener is attached, so the initial setChecked does not reach the
        // presenter.
        notificationEnabled = HiConfig.getInstance().isMessagePush();
        notificationSwitch.setChecked(notificationEnabled);
        notificationSwitch.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(ShSwitchButton shSwitchButton, boolean isOpen) {
                // Ignored until onActivityCreated has created the presenter.
                if (presenter == null) {
                    return;
                }

                // A value equal to the confirmed state is ignored. setNotificationResult updates
                // notificationEnabled before calling setChecked, so its own calls stop here
                // instead of starting a second request.
                if (isOpen == notificationEnabled) {
                    return;
                }

                // The switch keeps the user's choice while the request runs, and
                // setNotificationResult later sets both the switch and notificationEnabled to the
                // outcome. The analytics event is logged whatever the outcome, and is skipped when
                // no analytics callback is configured.
                presenter.onChecked(isOpen);
                if (isOpen) {
                    if (PortalConfig.getInstance().getAnalyticsCallback() == null) {
                        return;
                    }
                    PortalConfig.getInstance()
                            .getAnalyticsCallback()
                            .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_OPENNOTIFICATION);
                } else {
                    if (PortalConfig.getInstance().getAnalyticsCallback() == null) {
                        return;
                    }
                    PortalConfig.getInstance()
                            .getAnalyticsCallback()
                            .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_CLOSENOTIFICATION);
                }
            }
        });
    }

    private void setupHardDecodingItem() {
        LinearLayout hardDecodingView =
                (LinearLayout) view.findViewById(R.id.hi_portal_hard_decoding_set);
        hardDecodingView.addView(createDividerView());
        hardDecodingView.setVisibility(
                PortalConfig.getInstance().isEnableMessage() ? View.VISIBLE : View.GONE);

        TextView notificationTextView =
                (TextView) hardDecodingView.findViewById(R.id.hi_portal_item_text);
        notificationTextView.setText(R.string.hi_portal_kHardDecodingPreferred);
        final ShSwitchButton switchButton =
                (ShSwitchButton) hardDecodingView.findViewById(R.id.hi_portal_item_switcher);
        // Hard decoding is written straight to HiConfig on each change, with no presenter or
        // loading step. The row's visibility follows isEnableMessage.
        boolean opened = HiConfig.getInstance().isHardDecode();
        switchButton.setChecked(opened);
        switchButton.setOnCheckedChangeListener(new ShSwitchButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(ShSwitchButton shButton, boolean ifChecked) {
                switchButton.setChecked(ifChecked);
                HiConfig.getInstance().setHardDecode(ifChecked);

                if (ifChecked) {
                    if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                        PortalConfig.getInstance()
                                .getAnalyticsCallback()
                                .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_OPENHARD_DECODINGPREFERRED);
                    }
                    // Turning the switch on also shows a short toast with the
                    // hi_portal_kNotSupportEnlarge string.
                    ToastUtils.makeText(getContext(), getResources().getString(R.string.hi_portal_kNotSupportEnlarge),
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                        PortalConfig.getInstance()
                                .getAnalyticsCallback()
                                .IFlurryAnalysis(
                                        FlurryAnalysisEnum.SETTINGS_CLOSEHARD_DECODINGPREFERRED);
                    }
                }
            }
        });
    }

    private void setupGesturePasswordItem() {
        LinearLayout gesturePasswordItem =
                (LinearLayout) view.findViewById(R.id.hi_portal_settings_gesture_pwd);
        // Shown only when isShowLogin and isEnableDebug are both true; otherwise no click handler
        // is attached.
        boolean enabled = PortalConfig.getInstance().isShowLogin()
                && PortalConfig.getInstance().isEnableDebug();
        gesturePasswordItem.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled) {
            return;
        }
        gesturePasswordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), GestureSettingActivity.class));
            }
        });
    }

    private void setupTrafficStatisticsItem() {
        LinearLayout trafficStatisticsView =
                (LinearLayout) view.findViewById(R.id.hi_portal_settings_statistic);
        setupItemView(trafficStatisticsView, R.string.hi_portal_kTrafficStatistics);
        // Visibility follows isEnableAutoLogin, and the click handler is attached in either case.
        trafficStatisticsView.setVisibility(
                PortalConfig.getInstance().isEnableAutoLogin() ? View.VISIBLE : View.GONE);
        trafficStatisticsView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                LogUtil.debug("mTrafficStatisticsView", "mTrafficStatisticsView OnClick");
                // Without a host, the statistics open as a separate activity. With a host, the top
                // containers are shown first and a StatisticsFragment replaces the top-right
                // content.
                if (host == null) {
                    startActivity(new Intent(getContext(), DataStatisticsActivity.class));
                } else {
                    host.showTopContainers();
                    replaceFragment(StatisticsFragment.newInstance(true));
                }

                if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                    PortalConfig.getInstance()
                            .getAnalyticsCallback()
                            .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_FLOWSTATISTICS);
                }
            }
        });
        LogUtil.debug("mTrafficStatisticsView",
                "mTrafficStatisticsView.isClickable() = " + trafficStatisticsView.isClickable());
    }

    private void setupLogItem() {
        LinearLayout logSettingsView = (LinearLayout) view.findViewById(R.id.hi_portal_settings_log);
        // Visibility follows isEnableNotification, and this method sets no label on the row.
        logSettingsView.setVisibility(
                PortalConfig.getInstance().isEnableNotification() ? View.VISIBLE : View.GONE);
        logSettingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), LogUploadActivity.class));
            }
        });
    }

    private void setupAboutItem() {
        LinearLayout aboutItem = (LinearLayout) view.findViewById(R.id.hi_portal_settings_about);
        setupItemView(aboutItem, R.string.hi_portal_kAbout);
        aboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same host rule as the traffic statistics row, opening either
                // AboutActivity or an AboutFragment.
                if (host == null) {
                    startActivity(new Intent(getContext(), AboutActivity.class));
                } else {
                    host.showTopContainers();
                    replaceFragment(AboutFragment.newInstance(true));
                }
                if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                    PortalConfig.getInstance()
                            .getAnalyticsCallback()
                            .IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_ABOUT);
                }
            }
        });
    }

    /**
     * The help row is always hidden.
     */
    private void hideHelpItem() {
        LinearLayout helpView = (LinearLayout) view.findViewById(R.id.hi_portal_help);
        helpView.setVisibility(View.GONE);
    }

    @Override public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The PAD idiom gets the hd layout and every other idiom gets the phone layout. Both
        // layouts must contain every id that the setup methods look up without a null check.
        int layout = PortalConfig.getInstance().getUserInterfaceIdiom()
                == HiPortalUserInterfaceIdiom.PAD
                ? R.layout.hi_portal_fragment_settings_hd
                : R.layout.hi_portal_fragment_settings;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onResult(LoginContract.Presenter loginState) {
    }

    /**
     * Settles the switch after the push-switch request. Success with an empty message turns it on,
     * success with a message turns it off and shows the message as a toast, and failure turns it
     * off without a message. The final state is then persisted to HiConfig.
     */
    @Override public void setNotificationResult(String msg, boolean result) {
        if (result) {
            if (TextUtils.isEmpty(msg)) {
                notificationEnabled = true;
                notificationSwitch.setChecked(true);
            } else {
                notificationEnabled = false;
                notificationSwitch.setChecked(false);
                // The application context does not depend on this fragment still being attached
                // when the result arrives.
                ToastUtils.makeText(HiFrameworkApplication.getInstance().getApplicationContext(), msg,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            notificationEnabled = false;
            notificationSwitch.setChecked(false);
        }
        HiConfig.getInstance().setMessagePush(notificationEnabled);
    }

    @Override public void showLoading(boolean isLoading) {
        // Hiding when no dialog was ever created does nothing, so onDestroyView can call this at
        // any time.
        if (loadingDialog == null && !isLoading) {
            return;
        }
        // Without an attached context no dialog can be created or shown, so the call is dropped.
        if (getContext() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            // Not cancelable, so the user cannot close it while a request is pending; only
            // showLoading(false) closes it.
            loadingDialog.setCancelable(false);
        }
        if (isLoading) {
            loadingDialog.show();
        } else {
            // Failures from dismiss are caught and printed, so hiding never throws to the caller.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter and the detector must exist before the setup calls below, because their
        // listeners use them.
        presenter = new NotificationSwitchPresenter(getContext(), this);
        gestureDetector = new GestureDetector(getContext(), new SingleTapListener());
        // host must be set before loadModules and the row clicks, which use it to choose container
        // ids and to choose between a fragment and an activity.
        if (getActivity() instanceof MeTopContainerHost) {
            host = (MeTopContainerHost) getActivity();
        }
        setupNotificationItem();
        setupHardDecodingItem();
        loadModules();
        setupModifyPasswordItem();
        setupGesturePasswordItem();
        setupTrafficStatisticsItem();
        setupLogItem();
        hideHelpItem();
        setupAboutItem();
    }

    @Override public void onDestroyView() {
        // Closes any loading dialog before the view goes away, since a pending request may still
        // have it showing.
        showLoading(false);
        super.onDestroyView();
    }

    /**
     * Turns a single tap on a clickable module row into revealing the host's top containers when
     * the top-right one is hidden. It returns the default implementation's result unchanged.
     */
    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (host != null && host.isTopRightVisible() == false) {
                host.showTopContainers();
            }
            return super.onSingleTapUp(e);
        }
    }
}
