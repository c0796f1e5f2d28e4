package hik.business.os.HikcentralMobile.logicalresource.presenter;

import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.constant.SEARCH_HISTORY_TYPE;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.logicalresource.contract.TabContract;
import hik.business.os.HikcentralMobile.logicalresource.entity.ResourceEntry;
import hik.business.os.HikcentralMobile.logicalresource.event.observable.ResourceSearchObservable;
import hik.business.os.HikcentralMobile.logicalresource.view.LogicalResourceSearchActivity;
import hik.business.os.HikcentralMobile.logicalresource.view.ResourceSearchPage;
import hik.business.os.HikcentralMobile.logicalresource.view.SearchAreaFragment;
import hik.business.os.HikcentralMobile.logicalresource.view.SearchResourceFragment;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * ----------功能说明----------<br>
 * 逻辑资源搜索界面控制器
 */
public class LogicalResourceSearchPresenter extends BasePresenter implements TabContract.TabView {

    private LogicalResourceSearchActivity activity;

    private TabContract.TabPresenter view;

    public LogicalResourceSearchPresenter(LogicalResourceSearchActivity activity) {
        super(activity);

        this.activity = activity;

        this.view = ResourceSearchPage.create(activity.getRootView(), activity.getSupportFragmentManager());

        this.view.bindTabView(this);

        loadTabs();
    }

    /**
     * Tab types and fragments are added in parallel, so index i of types describes fragments[i].
     * Example: for a remote site only types 0 and 11 remain.
     */
    private void loadTabs() {
        loadSearchHistory();

        // 每个标签页对应一种资源类型，远程站点只保留首个和区域标签页
        List<Fragment> fragments = new ArrayList<>();
        List<Integer> types = new ArrayList<>();

        fragments.add(SearchResourceFragment.newInstance(0));
        types.add(0);

        boolean remoteSite = activity.getIntent().getBooleanExtra("is_remote_site", false);
        if (!remoteSite && OSBServer.getLicenseDetails().isAcsSupport()) {
            fragments.add(SearchResourceFragment.newInstance(1));
            types.add(1);
        }
        if (!remoteSite && OSBServer.getLicenseDetails().isElevatorSupport()) {
            fragments.add(SearchResourceFragment.newInstance(4));
            types.add(4);
        }
        if (!remoteSite && OSBServer.getLicenseDetails().isRadarSupport()) {
            fragments.add(SearchResourceFragment.newInstance(5));
            types.add(5);
        }
        if (!remoteSite && VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.6.0.0") && OSBServer.getThirdPartyEnable()) {
            fragments.add(SearchResourceFragment.newInstance(6));
            types.add(6);
        }
        fragments.add(SearchAreaFragment.newInstance(11));
        types.add(11);

        view.setTabs(fragments, types);
    }

    private void loadSearchHistory() {
        List<String> searchHistory = LocalConfigBusiness.getInstance().getSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE);
        view.showHistory(searchHistory);
    }

    /**
     * Cancel closes the whole search screen.
     */
    @Override
    public void cancel() {
        activity.finish();
    }

    /**
     * Saves the keyword to history, refreshes the list, then posts the type and keyword to every
     * observing result presenter.
     */
    @Override
    public void search(int type, String keyword) {
        LocalConfigBusiness.getInstance().addSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE, keyword);
        List<String> searchHistory = LocalConfigBusiness.getInstance().getSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE);
        view.showHistory(searchHistory);
        ResourceSearchObservable.getInstance().post(new ResourceEntry(type, keyword));
    }

    /**
     * Removes the keyword from history and reloads the list; no search is posted.
     */
    @Override
    public void deleteHistory(String keyword) {
        LocalConfigBusiness.getInstance().removeSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE, keyword);
        loadSearchHistory();
    }

    @Override
    public void clearHistory() {
        LocalConfigBusiness.getInstance().clearSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE);
        view.showHistory(new ArrayList<String>());
    }

    /**
     * Drops cached search results so a later search screen starts empty.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceCache.getInstance().clearSearches();
    }
}
