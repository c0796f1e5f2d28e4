package hik.business.hi.portal.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.LazyFragment;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.HiMeMenuStyle;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.config.analysis.ViewFactory;
import hik.business.hi.portal.media.view.MediaActivity;
import hik.business.hi.portal.settings.SettingsActivity;
import hik.business.hi.portal.settings.account.view.AccountActivity;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.common.hi.framework.manager.HiItemViewManager;
import hik.common.hi.framework.manager.HiMenuManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我
 */

public class MeMenuFragment extends LazyFragment {

    /**
     * Static, so the style set by createWithStyle applies to every instance made afterwards.
     */
    private static HiMeMenuStyle menuStyle = HiMeMenuStyle.NAVIGATION;

    private View dialogAccountView;

    /**
     * Sets the shared style for all instances, not only the one returned.
     */
    public static MeMenuFragment createWithStyle(HiMeMenuStyle style) {
        MeMenuFragment.menuStyle = style;
        return new MeMenuFragment();
    }

    private void applyPageBackground(View rootView) {
            rootView.setBackgroundResource(R.color.hi_portal_common_page_bg);
    }

    /**
     * 初始化账户管理（账户设置点击）
     *
     */
    private void setupAccountItem(View view) {
        // The avatar container also acts as the account entry on the phone layout.
        final LinearLayout accountItem = (LinearLayout) view.findViewById(R.id.my_avatar_container);

        ViewFactory viewFactory = PortalConfig.getInstance().getMeViewFactory();
        boolean isDialog = viewFactory != null;

        if (isDialog) {
            accountItem.setVisibility(View.VISIBLE);
            // Each call replaces the view added before; onVisibilityChanged calls this again each time the
            // page becomes visible.
            if (dialogAccountView != null) {
                accountItem.removeView(dialogAccountView);
            }
            dialogAccountView = viewFactory.createView(getContext());
            accountItem.addView(dialogAccountView);
        } else {
            if (PortalConfig.getInstance().isEnableSplash() && PortalConfig.getInstance().isShowLogin()) {
                accountItem.setVisibility(View.VISIBLE);
                String serverAddress = PortalPrefs.getInstance().getServerAddress();
                TextView serverText = accountItem.findViewById(R.id.hi_portal_me_server);
                serverText.setText(serverAddress);
                TextView usernameText = accountItem.findViewById(R.id.hi_portal_me_username);
                usernameText.setText(PortalPrefs.getInstance().getUserName());
            } else {
                accountItem.setVisibility(View.GONE);
            }

            // The click handler is set even when the row is hidden.
            accountItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AccountActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 多媒体管理图标设置点击
     *
     */
    private void setupMediaItem(View view) {
        final LinearLayout mediaItem = (LinearLayout) view.findViewById(R.id.my_media_manager);
        if (!PortalConfig.getInstance().isShowBackButton()){
            mediaItem.setVisibility(View.GONE);
            return;
        }
        mediaItem.setVisibility(View.VISIBLE);

        TextView mediaText = (TextView) mediaItem.findViewById(R.id.main_text);
        mediaText.setText(R.string.hi_portal_kMediaManager);
        ImageView mediaImage = (ImageView) mediaItem.findViewById(R.id.left_image);
        mediaImage.setImageResource(R.mipmap.hi_portal_slide_media_icon);

        mediaItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MediaActivity.class);
                startActivity(intent);
                if (PortalConfig.getInstance().getAnalyticsCallback()!=null) {
                    PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT);

                }
            }
        });
    }

    /**
     * 创建新的实例
     *
     */
    public static MeMenuFragment newInstance() {
        return new MeMenuFragment();
    }


    /**
     * 设置按钮点击
     *
     */
    private void setupSettingsItem(View view) {
        final LinearLayout settingsItem = (LinearLayout) view.findViewById(R.id.my_settings);
        TextView settingsText = (TextView) settingsItem.findViewById(R.id.main_text);
        settingsText.setText(R.string.hi_portal_kSettings);
        ImageView settingsImage = (ImageView) settingsItem.findViewById(R.id.left_image);
        settingsImage.setImageResource(R.mipmap.hi_portal_slide_settings_icon);

        settingsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SettingsActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * 设置公司信息
     *
     */
    private void setupCompanyInfo(View view) {
        RelativeLayout companyInfoLayout = (RelativeLayout) view.findViewById(R.id.hi_portal_company_info_layout);
        ImageView swingImageView = (ImageView) view.findViewById(R.id.hi_portal_me_company_info);
        if (PortalConfig.getInstance().isEnableSearch()){
            companyInfoLayout.setVisibility(View.VISIBLE);
            int resId = ThemeConfig.getInstance().getCompanyInfoBackground();
            if (resId != -1){
                swingImageView.setBackgroundResource(resId);
            }
        }else {
            companyInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置"模块设置"
     *
     */
    private void setupModuleItems(View view) {
        LinearLayout moduleContainer = (LinearLayout) view.findViewById(R.id.my_module_container);
        // item需要重绘，所以需要移除之前添加的item
        moduleContainer.removeAllViews();
        // The result is not used.
        HiMenuManager.getInstance().getMenuArray();
        List<View> allViews = new ArrayList<>();
        Map<String, List<String>> keys = PortalConfig.getInstance().getKeysByModule();
        for (String mod : keys.keySet()) {
            // Container id 0: the items open their content on their own rather than in a container
            // here.
            List<View> views = HiItemViewManager.getInstance().getMeItemViewsOfModule(getContext(), 0,
                    mod, keys.get(mod));
            if (views != null) {
                allViews.addAll(views);
            }

        }
        if (allViews.size() > 0) {
            moduleContainer.setVisibility(View.VISIBLE);
        } else {
            moduleContainer.setVisibility(View.GONE);
        }
        for (View v : allViews) {
            if (v == null) {
                continue;
            }
            moduleContainer.addView(v);

        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hi_portal_fragment_me, container, false);
    }

    /**
     * Refreshes the account and module rows whenever the page becomes visible, so account changes
     * show up.
     */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            setupAccountItem(view);
            setupModuleItems(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyPageBackground(view);
        setupAccountItem(view);
        setupMediaItem(view);
        setupSettingsItem(view);
        setupModuleItems(view);
        setupCompanyInfo(view);
    }
}
