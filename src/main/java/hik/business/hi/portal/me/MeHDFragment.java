package hik.business.hi.portal.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.LazyFragment;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.config.analysis.ViewFactory;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.media.view.tab.MediaTabFragment;
import hik.business.hi.portal.settings.SettingsFragment;
import hik.business.hi.portal.settings.account.contract.AccountChangeListener;
import hik.business.hi.portal.settings.account.view.AccountFragment;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.common.hi.framework.manager.HiItemViewManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Left-hand menu on the tablet: selecting an item swaps its fragment into containerId.
 */
public class MeHDFragment extends LazyFragment {

    private List<ItemViewBean> itemBeans = null;
    private int containerId = 0;
    private ItemViewBean mediaItem = null;
    private ItemViewBean selectedItem = null;
    private TextView serverText;
    private TextView usernameText;

    public MeHDFragment() {

    }

    /**
     * The container id is kept in a field and saved with the instance state, not passed as
     * arguments.
     */
    public static MeHDFragment newInstance(int containerId) {
        MeHDFragment fragment = new MeHDFragment();
        fragment.containerId = containerId;
        return fragment;
    }

    /**
     * 更新登录信息（服务器地址和用户名）
     * @param loginInfo
     */
    public void updateLoginInfo(LoginInfo loginInfo) {

        if (loginInfo == null) {
            return;
        }
        // The views exist only after setupAvatarSection has run with the splash and status bar
        // options on.
        if (serverText == null || usernameText == null) {
            return;
        }
        // When the stored value parses as a URL, only host and port are shown; otherwise it is
        // shown as it is.
        HttpUrl httpUrl = HttpUrl.parse(loginInfo.getServerUrl());
        String server = "";
        if (httpUrl == null) {
            server = loginInfo.getServerUrl();
        } else {
            server = httpUrl.host() + ":" + httpUrl.port();
        }
        serverText.setText(server);
        usernameText.setText(loginInfo.getUserName());
        // Calling setupAvatarSection again adds another dialog view when a dialog provider is set.
        setupAvatarSection(view);
        setupModuleItems(view);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hi_portal_fragment_me_hd, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 重建时恢复右侧内容容器ID
        if (savedInstanceState != null) {
            // Restores the id before the items are built, so selections replace content in the
            // right container.
            containerId = savedInstanceState.getInt("me_fragment_container_id", -1);
        }
        super.onActivityCreated(savedInstanceState);

        // A new list each time, so items from an earlier view are not reset or selected.
        itemBeans = new ArrayList<>();

        setupAvatarSection(view);
        // Account must be added first: it is selected at once, which fills the right side by
        // default.
        setupAccountItem(view);
        setupMediaItem(view);
        setupSettingsItem(view);
        setupModuleItems(view);
        setupCompanyInfo(view);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 保存右侧内容容器ID，供重建时恢复
        outState.putInt("me_fragment_container_id", containerId);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化，点击头像布局
     */
    private void setupAvatarSection(View rootView) {

        LinearLayout avatarContainer = rootView.findViewById(R.id.my_avatar_container);
        ViewFactory viewFactory = PortalConfig.getInstance().getMeViewFactory();
        boolean isDialog = viewFactory != null;

        if (isDialog) {
            avatarContainer.setVisibility(View.VISIBLE);
            avatarContainer.addView(viewFactory.createView(getContext()));

        } else {
            if (PortalConfig.getInstance().isEnableSplash() && PortalConfig.getInstance().isShowLogin()) {
                avatarContainer.setVisibility(View.VISIBLE);
                serverText = (TextView) avatarContainer.findViewById(R.id.hi_portal_me_server);
                serverText.setText(PortalPrefs.getInstance().getServerAddress());
                usernameText = (TextView) avatarContainer.findViewById(R.id.hi_portal_me_username);
                usernameText.setText(PortalPrefs.getInstance().getUserName());

                // 拦截点击，不做处理
                avatarContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                avatarContainer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置账户管理（账户设置点击）
     */
    private void setupAccountItem(View rootView) {
        final LinearLayout accountItem = (LinearLayout) rootView.findViewById(R.id.my_account_manager);
        TextView accountText = (TextView) accountItem.findViewById(R.id.main_text);
        accountText.setText(R.string.hi_portal_kAccounts);
        ImageView accountImage = (ImageView) accountItem.findViewById(R.id.left_image);
        accountImage.setImageResource(R.mipmap.hi_portal_set_account);

        final ItemViewBean accountBean = new ItemViewBean(accountItem);

        AccountFragment fragment = AccountFragment.getInstance();
        fragment.setAccountListener((AccountChangeListener) getActivity());
        accountBean.mFragment = fragment;
        itemBeans.add(accountBean);
        // Selecting it here shows the account page as soon as the menu opens.
        selectItem(accountBean);
        accountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已经选中了就不再重复触发行为了
                if (accountItem.isSelected()) {
                    return;
                }

                selectItem(accountBean);

            }
        });
    }


    /**
     * 多媒体管理图标设置点击
     */
    private void setupMediaItem(View rootView) {
        final LinearLayout mediaItem = (LinearLayout) rootView.findViewById(R.id.my_media_manager);

        if (!PortalConfig.getInstance().isShowBackButton()){
            mediaItem.setVisibility(View.GONE);
            return;
        }
        mediaItem.setVisibility(View.VISIBLE);
        TextView settingsText = (TextView) mediaItem.findViewById(R.id.main_text);
        settingsText.setText(R.string.hi_portal_kMediaManager);
        ImageView settingsImage = (ImageView) mediaItem.findViewById(R.id.left_image);
        settingsImage.setImageResource(R.mipmap.hi_portal_slide_media_icon);

        this.mediaItem = new ItemViewBean(mediaItem);
        this.mediaItem.mFragment = MediaTabFragment.newInstance();
        itemBeans.add(this.mediaItem);


        mediaItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已经选中了就不再重复触发行为了
                if (mediaItem.isSelected()) {
                    return;
                }
                // getAnalyticsCallback is called twice; both calls must return a usable object.
                if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                    PortalConfig.getInstance().getAnalyticsCallback().
                            IFlurryAnalysis(FlurryAnalysisEnum.ME_MULTIMEDIAMANAGEMENT);
                }

                selectItem(MeHDFragment.this.mediaItem);

            }
        });
    }

    /**
     * 设置按钮点击
     */
    private void setupSettingsItem(View rootView) {
        final LinearLayout settingsItem = (LinearLayout) rootView.findViewById(R.id.my_settings);
        TextView settingsText = (TextView) settingsItem.findViewById(R.id.main_text);
        settingsText.setText(R.string.hi_portal_kSettings);
        ImageView settingsImage = (ImageView) settingsItem.findViewById(R.id.left_image);
        settingsImage.setImageResource(R.mipmap.hi_portal_slide_settings_icon);


        final ItemViewBean settingsBean = new ItemViewBean(settingsItem);
        settingsBean.mFragment = SettingsFragment.newInstance();
        itemBeans.add(settingsBean);

        settingsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingsItem.isSelected()) {
                    return;
                }

                selectItem(settingsBean);

            }
        });
    }


    /**
     * 初始化模块设置
     */
    private void setupModuleItems(View rootView) {
        LinearLayout moduleContainer = (LinearLayout) rootView.findViewById(R.id.my_module_container);
        // item需要重绘，所以需要移除之前添加的item
        moduleContainer.removeAllViews();
        // Gathers module items from all modules first, so the container is hidden when there are
        // none.
        List<View> allViews = new ArrayList<>();
        Map<String, List<String>> keys = PortalConfig.getInstance().getKeysByModule();
        for (String mod : keys.keySet()) {

            // containerId is passed on so module items can open their content in the right
            // container.
            List<View> views = HiItemViewManager.getInstance().getMeItemViewsOfModule(getContext(), containerId,
                    mod, keys.get(mod));
            if (views != null) {
                allViews.addAll(views);
            }

        }
        moduleContainer.setVisibility(allViews.size() > 0 ? View.VISIBLE : View.GONE);
        for (View v : allViews) {
            if (v == null) {
                continue;
            }

            v.setBackgroundResource(R.drawable.hi_portal_item_bg_selector);

            moduleContainer.addView(v);

            final ItemViewBean itemBean = new ItemViewBean(v);
            itemBeans.add(itemBean);

            // Selecting on touch and returning true means normal clicks never reach the view;
            // performClick runs the item's own action. Any touch event, including a move, can
            // trigger it.
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches on an item that is already selected are swallowed without action.
                    if (v.isSelected()) {
                        return true;
                    }

                    selectItem(itemBean);

                    v.performClick();
                    return true;
                }
            });
        }

    }

    /**
     * 公司信息
     */
    private void setupCompanyInfo(View rootView) {
        RelativeLayout companyInfoLayout = (RelativeLayout) rootView.findViewById(R.id.hi_portal_company_info_layout);
        ImageView companyInfoImage = (ImageView) rootView.findViewById(R.id.hi_portal_me_hd_company_info);
        if (PortalConfig.getInstance().isEnableSearch()){
            companyInfoLayout.setVisibility(View.VISIBLE);
            int companyInfoImageResId = ThemeConfig.getInstance().getCompanyInfoBackground();
            if (companyInfoImageResId != -1){
                companyInfoImage.setBackgroundResource(companyInfoImageResId);
            }
        }else {
            companyInfoLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Marks one item selected and disables clicks on it, then replaces the right container with
     * its fragment. Items without a fragment only change selection.
     */
    private void selectItem(ItemViewBean itemViewBean) {
        if (getActivity() == null) {
            return;
        }
        if (itemViewBean == null) {
            return;
        }
        if (itemViewBean.mItemView == null) {
            return;
        }
        // An already selected item only updates selectedItem and does not replace the fragment
        // again.
        if (itemViewBean.mItemView.isSelected()) {
            selectedItem = itemViewBean;
            return;
        }
        resetState();
        itemViewBean.mItemView.setSelected(true);
        itemViewBean.mItemView.setClickable(false);
        selectedItem = itemViewBean;

        if (itemViewBean.mFragment != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(containerId, itemViewBean.mFragment);
            ft.commit();
        }

    }

    /**
     * 重置所有条目的选中状态
     */
    private void resetState() {
        // Every bean needs a view; selectItem never adds a bean with a null view.
        for (ItemViewBean itemBean : itemBeans) {
            itemBean.mItemView.setSelected(false);
            itemBean.mItemView.setClickable(true);
        }
    }

    /**
     * Pairs a menu row with the fragment it opens; module rows have no fragment.
     */
    class ItemViewBean implements Serializable {
        View mItemView;
        Fragment mFragment;

        public ItemViewBean(View itemView) {
            mItemView = itemView;
        }
    }
}
