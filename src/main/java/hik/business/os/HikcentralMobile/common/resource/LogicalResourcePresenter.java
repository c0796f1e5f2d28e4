package hik.business.os.HikcentralMobile.common.resource;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteRequestTask;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteSearchTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.SEARCH_HISTORY_TYPE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.SitePager;
import hik.business.os.HikcentralMobile.core.model.cache.SitePager2;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.retrieval.videosearch.data.RetrievalSiteHolder;
import hik.business.os.HikcentralMobile.retrieval.videosearch.manager.RetrievalSiteHolderA;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads, searches and selects sites; results come back through the task callbacks.
 */
public class LogicalResourcePresenter extends BasePresenter
                implements LogicalResourceContract.Presenter, SiteRequestTask.SiteRequestCallback,
                SiteSearchTask.SiteSearchCallback {

    private LogicalResourceContract.View2 view;

    private SelectionCallback callback;

    private SitePager2 siteList;

    private SitePager searchResult;

    /**
     * -1 until setType is called; only 4 is treated differently, when a site is selected.
     */
    private int type = -1;

    private Navigable baseView;

    public LogicalResourcePresenter(Navigable baseView, LogicalResourceContract.View2 view) {
        this.baseView = baseView;
        this.view = view;
        this.view.setPresenter(this);
        init();
    }

    /**
     * Only search history is loaded at construction; sites load when showSelectedSite is called.
     */
    private void init() {
        loadSearchHistory();
    }

    private void loadCachedSites() {
        loadSites(PAGE_SERIAL.PAGE_CACHE);
    }

    private void loadSearchHistory() {
        List<String> sites = LocalConfigBusiness.getInstance().getSearchHistory(
                        SEARCH_HISTORY_TYPE.SITE);
        view.showHistory(sites);
    }

    @Override
    public void clearSearchHistory() {
        LocalConfigBusiness.getInstance().clearSearchHistory(SEARCH_HISTORY_TYPE.SITE);
        view.showHistory(new ArrayList<String>());
    }

    public void setType(int newType) {
        type = newType;
    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadSites(PAGE_SERIAL serial) {
        // The cache result is shown only when it is non-empty; otherwise the first page is
        // requested, reusing whatever pager the cache returned, possibly null.
        if (serial == PAGE_SERIAL.PAGE_CACHE) {
            siteList = ResourceCache.getInstance().getSitePager2();
            if (siteList != null) {
                List entities = siteList.getSites();
                List<AreaNode> sites = new ArrayList<>();
                for (Object entiy : entities) {
                    sites.add((AreaNode)entiy);
                }
                if (!ListUtils2.isEmpty(sites)) {
                    boolean more = siteList.hasMore();
                    view.showSites(sites, more);
                    return;
                }
            }

            serial = PAGE_SERIAL.PAGE_FIRST;
        }

        SiteRequestTask task = new SiteRequestTask(siteList, serial, this);
        new ActionTask(task).execute();
    }

    @Override
    public void selectSite(AreaNode site) {
        // The site is cached in either case; type 4 stores it in RetrievalSiteHolderA and the
        // others in RetrievalSiteHolder.
        if (type == 4) {
            ResourceCache.getInstance().setSite((OSBSiteEntity) site);
            RetrievalSiteHolderA.getInstance().setSite(site);
        } else {
            ResourceCache.getInstance().setSite((OSBSiteEntity) site);
            RetrievalSiteHolder.getInstance().setSite(site);
        }
        if (callback != null) {
            callback.onSelectionChanged();
        }
    }

    public void showSelectedSite(OSBSiteEntity site) {
        view.setSelectedSite((AreaNode) site);
        loadCachedSites();
    }

    @Override
    public void removeSearchHistory(String name) {
        LocalConfigBusiness.getInstance().removeSearchHistory(SEARCH_HISTORY_TYPE.SITE, name);
        loadSearchHistory();
    }

    @Override
    public void searchSites(String keyword, PAGE_SERIAL serial) {
        // Each search is recorded in history before running, and the history list is refreshed
        // right away.
        LocalConfigBusiness.getInstance().addSearchHistory(SEARCH_HISTORY_TYPE.SITE, keyword);
        loadSearchHistory();
        // The cached pager for this keyword is also passed to the task when the request goes to
        // the network.
        searchResult = ResourceCache.getInstance().getSitePager(keyword);
        if (serial == PAGE_SERIAL.PAGE_CACHE) {
            if (searchResult != null) {
                List entities = searchResult.getEntities();
                List<AreaNode> sites = new ArrayList<>();
                for (Object entiy : entities) {
                    sites.add((AreaNode)entiy);
                }

                if (!ListUtils2.isEmpty(sites)) {
                    boolean more = searchResult.hasMore();
                    view.showSearchResults(sites, more);
                    return;
                }
            }
            serial = PAGE_SERIAL.PAGE_FIRST;
        }

        SiteSearchTask task = new SiteSearchTask(searchResult, serial, this);
        new ActionTask(task).execute();
    }

    @Override
    public void resetRetrieval() {
        RetrievalSiteHolder.getInstance().reset();
    }

    public void onCancelSearch() {
        view.onHistoryCleared();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the filter whenever the screen pauses.
        view.setFilterVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSiteRequestFinish(XCError error) {
        view.hideLoading();

        // Empty-data errors are treated as success and whatever the pager holds is shown; a null
        // siteList shows an empty list.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError) ||
                        KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            List<AreaNode> sites = new ArrayList<>();
            if (siteList != null) {
                List entities = siteList.getSites();
                for (Object entiy : entities) {
                    sites.add((AreaNode)entiy);
                }
            }
            boolean more = siteList != null && siteList.hasMore();
            view.showSites(sites, more);
        } else {
            // Every other error goes to the shared error handling and the list stays unchanged.
            handleError(error);
        }
    }

    @Override
    public void onSiteSearchFinish(XCError error) {
        view.stopRefresh();
        // Same as the site callback; searchResult must have been set by searchSites before this
        // runs.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError) ||
                        KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            List entities = searchResult.getEntities();
            List<AreaNode> sites = new ArrayList<>();
            for (Object entiy : entities) {
                sites.add((AreaNode)entiy);
            }
            boolean more = searchResult.hasMore();
            view.showSearchResults(sites, more);
        } else {
            handleError(error);
        }
    }

    public interface SelectionCallback {
        void onSelectionChanged();
    }
}
