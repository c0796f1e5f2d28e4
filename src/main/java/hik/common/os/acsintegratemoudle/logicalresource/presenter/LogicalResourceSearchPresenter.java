package hik.common.os.acsintegratemoudle.logicalresource.presenter;

import androidx.fragment.app.Fragment;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.constant.SEARCH_HISTORY_TYPE;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.common.os.acsintegratemoudle.contract.TabContract;
import hik.common.os.acsintegratemoudle.logicalresource.manager.LogicalResourceObservable;
import hik.common.os.acsintegratemoudle.logicalresource.model.ResourceInfo;
import hik.common.os.acsintegratemoudle.logicalresource.view.LogicalResourceSearchActivity;
import hik.common.os.acsintegratemoudle.logicalresource.view.LogicalResourceSearchPanel;
import hik.common.os.acsintegratemoudle.logicalresource.view.SearchedAreaFragment;
import hik.common.os.acsintegratemoudle.logicalresource.view.SearchedResourceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain 库配搜索presenter
 *
 */

public class LogicalResourceSearchPresenter extends BasePresenter implements TabContract.TabNavigator {

	private LogicalResourceSearchActivity activity;
	private TabContract.TabView searchView;

	public LogicalResourceSearchPresenter(LogicalResourceSearchActivity activity) {
		super(activity);
		this.activity = activity;
		// The panel must be created before initTabs, which fills it with history and tabs.
		this.searchView = LogicalResourceSearchPanel.create(activity.getRootView(), activity.getSupportFragmentManager());
		searchView.setNavigator(this);
		initTabs();
	}

	private void initTabs() {
		loadSearchHistory();
		List<Fragment> fragments = new ArrayList<>();
		List<Integer> resourceTypes = new ArrayList<>();

		// Each fragment is paired by position with the type value added next, so both lists must
		// stay in the same order.
		fragments.add(SearchedResourceFragment.newInstance(1));
		resourceTypes.add(1);
		fragments.add(SearchedAreaFragment.newInstance(11));
		resourceTypes.add(11);

		searchView.setTabs(fragments, resourceTypes);
	}

	private void loadSearchHistory() {
		List<String> searchHistory = LocalConfigBusiness.getInstance().getSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE);
		searchView.showHistory(searchHistory);
	}

	@Override
	public void cancel() {
		activity.finish();
	}

	@Override
	public void search(int resourceType, String keyword) {
		LocalConfigBusiness.getInstance().addSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE, keyword);
		List<String> searchHistory = LocalConfigBusiness.getInstance().getSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE);
		searchView.showHistory(searchHistory);
		// History is saved and redrawn before the search is published to listeners.
		LogicalResourceObservable.getInstance().publish(new ResourceInfo(resourceType, keyword));
	}

	@Override
	public void deleteHistory(String keyword) {
		// The deleted entry is removed from the stored history.
		LocalConfigBusiness.getInstance().removeSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE, keyword);
		loadSearchHistory();
	}

	@Override
	public void clearHistory() {
		LocalConfigBusiness.getInstance().clearSearchHistory(SEARCH_HISTORY_TYPE.RESOURCE);
		searchView.showHistory(new ArrayList<String>());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Search results cached in ResourceCache live only as long as this screen.
		ResourceCache.getInstance().clearSearches();
	}
}
