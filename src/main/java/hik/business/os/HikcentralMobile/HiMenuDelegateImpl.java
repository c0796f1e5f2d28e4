package hik.business.os.HikcentralMobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.business.os.HikcentralMobile.logicalresource.LogicalResourceFragment;
import hik.business.os.HikcentralMobile.person.PersonTabFragment;
import hik.business.os.HikcentralMobile.retrieval.common.popup.InvestigationMenuView;
import hik.business.os.HikcentralMobile.videoanalysis.VideoAnalysisTabFragment;
import hik.business.os.HikcentralMobile.view.TabFragment;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;

import java.util.HashMap;

/**
 * Builds the tab fragments and their title bars for this module's menu keys.
 */
public class HiMenuDelegateImpl implements IHiMenuDelegateV2 {

    /**
     * Holds a fragment only between getMenuFragment and the matching getMenuTitle call, which
     * attaches the title view and then clears it.
     */
    private HashMap<String, Fragment> fragmentCache = new HashMap<String, Fragment>();

    /**
     * 获取菜单页面
     *
     * @param key 菜单关键字
     * @return 菜单页面
     */
    @Nullable
    @Override
    public Fragment getMenuFragment(String key) {

        BaseFragment fragment = null;
        if (key == null) {
            // A null key yields no fragment and is not cached. An unknown key caches null and
            // returns null.
            return null;
        }
        switch (key) {
            case "hcpphone_resource":
                fragment = LogicalResourceFragment.newInstance();
                break;
            case "hcpphone_view":
                fragment = TabFragment.create();
                break;
            case "hcpphone_person":
                fragment = PersonTabFragment.newInstance();
                break;
            case "hcpphone_invertigation":
                fragment = InvestigationMenuView.newInstance();
                break;
            case "hcpphone_videoanalysis":
                fragment = VideoAnalysisTabFragment.newInstance();
                break;
            default:
                break;
        }
        // The title builder for the same key reads this entry, so getMenuFragment must be called
        // before getMenuTitle for that key.
        fragmentCache.put(key, fragment);
        return fragment;
    }

    /**
     * 获取菜单顶部标题栏
     *
     * @param context 上下文
     * @param key     菜单关键字
     * @return 标题栏view，未知的关键字返回null
     */
    @Nullable
    @Override
    public View getMenuTitle(Context context, String key) {

        View titleView;
        // A null key here throws NullPointerException from the switch, unlike getMenuFragment.
        switch (key) {
            case "hcpphone_resource":
                titleView = createResourceTitle(context, key);
                break;
            case "hcpphone_view":
                titleView = createViewTitle(context, key);
                break;
            case "hcpphone_person":
                titleView = createPersonTitle(context, key);
                break;
            case "hcpphone_invertigation":
                titleView = createInvestigationTitle(context, key);
                break;
            case "hcpphone_videoanalysis":
                titleView = createVideoAnalysisTitle(context, key);
                break;
            default:
                titleView = null;
                break;
        }
        return titleView;
    }


    /**
     * 启动页面
     *
     * @param context 上下文
     * @param key     菜单关键字
     * @return 始终返回false
     */
    @Override
    public boolean startMenuActivity(Context context, String key) {
        return false;
    }

    private View createResourceTitle(Context context, String tag) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_resource_tab_title_layout, null);
        // The cast relies on the cache holding the fragment created for this key. A missing entry
        // still returns the title, just not attached to a fragment.
        LogicalResourceFragment fragment = (LogicalResourceFragment) fragmentCache.get(tag);
        if (fragment != null) {
            fragment.setContentView(layout);
        }
        // The whole cache is cleared, so other keys' pending fragments are dropped too.
        fragmentCache.clear();
        return layout;
    }

    private View createViewTitle(Context context, String tag) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_view_titlebar, null);
        TabFragment fragment = (TabFragment) fragmentCache.get(tag);
        if (fragment != null) {
            fragment.setView(layout);
        }
        fragmentCache.clear();
        return layout;
    }

    private View createPersonTitle(Context context, String tag) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_person_title_layout, null);
        PersonTabFragment fragment = (PersonTabFragment) fragmentCache.get(tag);
        if (fragment != null) {
            fragment.setTitleView(layout);
        }
        fragmentCache.clear();
        return layout;
    }

    private View createInvestigationTitle(Context context, String tag) {
        View layout = LayoutInflater.from(context).inflate(R.layout.os_hcm_menu_investigation_title_layout, null);
        InvestigationMenuView fragment = (InvestigationMenuView) fragmentCache.get(tag);
        if (fragment != null) {
            fragment.onClickView(layout);
        }
        fragmentCache.clear();
        return layout;
    }

    private View createVideoAnalysisTitle(Context context, String tag) {
        View titleView = LayoutInflater.from(context).inflate(R.layout.os_hcm_menu_video_analysis_title_layout, null);
        VideoAnalysisTabFragment videoAnalysisTabFragment = (VideoAnalysisTabFragment) fragmentCache.get(tag);
        if (videoAnalysisTabFragment != null) {
            videoAnalysisTabFragment.setTitleView(titleView);
        }
        fragmentCache.clear();
        return titleView;
    }


}
