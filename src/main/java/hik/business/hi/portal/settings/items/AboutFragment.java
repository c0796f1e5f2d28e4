package hik.business.hi.portal.settings.items;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseFragment;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.config.analysis.ActivityLauncher;
import hik.business.hi.portal.settings.about.AboutWebActivity;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.widget.dialog.UpdateDialog;
import hik.common.hi.core.function.network.AppInfoUtils;
import hik.common.hi.core.function.version.VersionChecker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * 关于信息界面
 */
public class AboutFragment extends BaseFragment {
    private boolean showTitleBar = false;

    private String lastVersion = "";

    /**
     * The flag is set on the instance and not kept in arguments, so a fragment recreated by the
     * system falls back to false.
     */
    public static AboutFragment newInstance(boolean showTitleBar) {
        AboutFragment fragment = new AboutFragment();
        fragment.showTitleBar = showTitleBar;

        return fragment;
    }

    private void initTitleBar() {
        RelativeLayout aboutTitle = view.findViewById(R.id.hi_portal_about_title);
        TextView titleText = view.findViewById(R.id.hi_portal_title_text);
        titleText.setText(R.string.hi_portal_kAbout);

        titleText.setTextColor(this.getResources().getColor(R.color.hi_portal_common_black));

        ImageView leftImage = view.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setVisibility(View.INVISIBLE);

        FrameLayout rightLayout = view.findViewById(R.id.hi_portal_title_right_layout);

        ImageView rightImage = view.findViewById(R.id.hi_portal_title_right_image);
        rightImage.setVisibility(View.INVISIBLE);


        final TextView leftText = view.findViewById(R.id.hi_portal_title_left_text);
        leftText.setVisibility(View.INVISIBLE);
        final TextView rightText = view.findViewById(R.id.hi_portal_title_right_text);
        rightText.setVisibility(View.INVISIBLE);

        if (showTitleBar) {
            aboutTitle.setVisibility(View.VISIBLE);
            aboutTitle.setBackgroundResource(R.color.white_ffffff);
        } else {
            aboutTitle.setVisibility(View.GONE);
        }
    }

    private void initAppInfo() {
        // 应用图标
        Drawable drawable;
        if (ThemeConfig.getInstance().getAboutLogoRes() != -1) {
            drawable = getResources().getDrawable(ThemeConfig.getInstance().getAboutLogoRes());
        } else {
            drawable = AppInfoUtils.getAppIcon(getContext());
        }

        ImageView logoImage = view.findViewById(R.id.hi_portal_about_app_logo);
        logoImage.setImageDrawable(drawable);
        // 应用名称
        String appName = AppInfoUtils.getAppName(getContext());
        TextView appNameText = view.findViewById(R.id.hi_portal_about_app_name);
        appNameText.setText(appName);

        String appVersion = AppInfoUtils.getVersionName(getContext());
        TextView appVersionText = view.findViewById(R.id.hi_portal_about_version);
        // The build suffix comes from the configured build number. When that is empty, the current
        // time is used, for example "V1.2.0.20240101120000".
        String appBuildNo = PortalConfig.getInstance().getBuildNo();
        if (TextUtils.isEmpty(appBuildNo)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            appBuildNo = formatter.format(new Date());
        }
        appVersionText.setText(String.format("V%s.%s", appVersion, appBuildNo));
    }

    private void initNewFeatures() {
        // 有新特性更新
        ActivityLauncher newFeaturesLauncher = PortalConfig.getInstance().getFallbackStarter();
        if (newFeaturesLauncher != null) {
            TextView newFeaturesText = view.findViewById(R.id.hi_portal_about_new_features);
            LinearLayout newFeaturesLayout = view.findViewById(R.id.hi_portal_about_new_features_layout);
            newFeaturesLayout.setVisibility(View.VISIBLE);
            newFeaturesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAnalyticsCallback is called twice, once for the null check and once for
                    // the tracking call.
                    if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                        //埋点：关于中的查看新功能
                        PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.SETTINGS_ABOUT_NEWFEATURES);
                    }
                    // The launcher was captured at setup, so a click uses that instance even if
                    // the configuration changes later.
                    newFeaturesLauncher.startActivity(getContext());
                }
            });
        }
    }

    private void initVersionCheck() {
        // 检测新版本
        if (!TextUtils.isEmpty(lastVersion) && VersionChecker.getInstance().isUpdateAvailable(AppInfoUtils.getVersionName(getContext()), lastVersion)) {
            LinearLayout versionCheckLayout = view.findViewById(R.id.hi_portal_about_version_check_layout);
            versionCheckLayout.setVisibility(View.VISIBLE);
            versionCheckLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() != null) {
                        new UpdateDialog.AlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setIcon(R.mipmap.hi_portal_dialog_confirm)
                                .setTitle(R.string.hi_portal_kFindNewVersion)
                                .setMessage(lastVersion)
                                .setPositiveButton(R.string.hi_portal_kUpgrade, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        VersionChecker.getInstance().checkUpdate(getContext());
                                    }
                                })
                                .setNegativeButton(R.string.hi_portal_kCancel, null).show();
                    }
                }
            });
        }
    }

    private void initOpenSource() {
        // 开源组件声明
        LinearLayout openSourceLayout = view.findViewById(R.id.hi_portal_about_open_source_layout);
        // Each legal row is gated by a different configuration flag. Here the open-source row
        // follows isEnableTitleBar, and the rows below follow the nav bar, menu and search flags.
        if (!PortalConfig.getInstance().isEnableTitleBar()) {
            openSourceLayout.setVisibility(View.GONE);
        } else {
            openSourceLayout.setVisibility(View.VISIBLE);
            openSourceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AboutWebActivity.startOpenSource(getContext());
                }
            });
        }
    }

    private void initEula() {
        // EULA
        LinearLayout eulaLayout = view.findViewById(R.id.hi_portal_about_eula_layout);
        if (!PortalConfig.getInstance().isEnableNavBar()) {
            eulaLayout.setVisibility(View.GONE);
        } else {
            eulaLayout.setVisibility(View.VISIBLE);
            eulaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AboutWebActivity.startAgreement(getContext());
                }
            });
        }
    }

    private void initPrivacyPolicy() {
        // 运营条款与隐私策略
        LinearLayout privacyPolicyLayout = view.findViewById(R.id.hi_portal_about_privacy_policy_layout);
        if (!PortalConfig.getInstance().isEnableMenu()) {
            privacyPolicyLayout.setVisibility(View.GONE);
        } else {
            privacyPolicyLayout.setVisibility(View.VISIBLE);
            privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AboutWebActivity.startPrivacy(getContext());
                }
            });
        }
    }

    private void initCompanyInfo() {
        // 版权声明
        RelativeLayout companyInfoLayout = view.findViewById(R.id.hi_portal_about_company_info_layout);

        ImageView companyInfoImage = view.findViewById(R.id.hi_portal_about_company_info);

        // The company image is replaced only when the theme supplies a resource. Otherwise the
        // layout's default stays.
        if (!PortalConfig.getInstance().isEnableSearch()) {
            companyInfoLayout.setVisibility(View.GONE);
        } else {
            companyInfoLayout.setVisibility(View.VISIBLE);
            int companyInfoRes = ThemeConfig.getInstance().getCompanyInfoRes();
            if (companyInfoRes != -1) {
                companyInfoImage.setBackgroundResource(companyInfoRes);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HiPortalUserInterfaceIdiom userInterface = PortalConfig.getInstance().getUserInterfaceIdiom();
        // Pad devices get a separate layout. Every other interface idiom uses the phone layout.
        if (userInterface == HiPortalUserInterfaceIdiom.PAD) {
            return inflater.inflate(R.layout.hi_portal_fragment_about_hd, container, false);
        }
        return inflater.inflate(R.layout.hi_portal_fragment_about, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.initTitleBar();

        this.initAppInfo();

        this.initNewFeatures();

        // Each view creation starts a new cached thread pool for a single task.
        new VersionCheckTask().executeOnExecutor(Executors.newCachedThreadPool());

        this.initOpenSource();
        this.initEula();
        this.initPrivacyPolicy();
        this.initCompanyInfo();
    }

    private class VersionCheckTask extends AsyncTask<Object, Object, Boolean> {
        public VersionCheckTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            return checkVersion(params);
        }

        @Override
        public void onPostExecute(Boolean result) {
            onVersionChecked(result);
        }

        public void onVersionChecked(Boolean result) {
            super.onPostExecute(result);

            // Runs on the UI thread after lastVersion has been set by the background check, so the
            // update row sees the fetched value.
            initVersionCheck();
        }

        protected Boolean checkVersion(Object... params) {
            String appVersion = AppInfoUtils.getVersionName(getContext());
            // Writes the fragment field from the background thread. It is read only after the task
            // posts back to the UI thread.
            lastVersion = VersionChecker.getInstance().getLatestVersion();
            boolean hasNewVersion = VersionChecker.getInstance().isUpdateAvailable(appVersion, lastVersion);

            // Stores the result so that other screens can show the new-version state without
            // checking again.
            PortalPrefs.getInstance().setVersionHasNew(hasNewVersion);

            return hasNewVersion;
        }
    }
}
