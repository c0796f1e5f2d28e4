package hik.business.os.HikcentralMobile.logicalresource.presenter;

import android.app.Activity;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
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
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceAreaContract;
import hik.business.os.HikcentralMobile.logicalresource.view.SiteSearchView;
import hik.business.os.HikcentralMobile.logicalresource.view.SiteSelectActivity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择站点Presenter
 */
public class SiteSelectPresenter2 extends BasePresenter implements SiteRequestTask.SiteRequestCallback,
        SiteSearchTask.SiteSearchCallback, ResourceAreaContract.Presenter
{
    /**
     * Activity that is finished with RESULT_OK once a site is picked, or RESULT_CANCELED when the
     * picker is closed.
     */
    private SiteSelectActivity        activity;
    
    private ResourceAreaContract.View2 view;
    
    private SitePager2                siteResult;
    
    private SitePager                 searchResult;
    
    /**
     * 构造函数
     * 
     * @param activity
     */
    public SiteSelectPresenter2(SiteSelectActivity activity)
    {
        super(activity);
        this.activity = activity;
        view = SiteSearchView.create(activity.getRootView());
        view.setPresenter(this);
        // Data is loaded in the constructor, so the view must be bound before this call.
        loadInitialData();
    }
    
    /**
     * 装载初始化数据
     */
    private void loadInitialData()
    {
        AreaNode site = (AreaNode) SharedDataStore.getInstance().get("current_site");
        if (site != null)
        {
            // 若有已选中站点则显示
            view.showAreaItem(site);
        }
        // Cached sites are shown first; when the cache is missing or empty, the first page is
        // requested instead.
        onAreaPage(PAGE_SERIAL.PAGE_CACHE);
        loadSearchHistory();
    }
    
    /**
     * 加载搜索历史
     */
    private void loadSearchHistory()
    {
        List<String> historyList = LocalConfigBusiness.getInstance()
                .getSearchHistory(SEARCH_HISTORY_TYPE.SITE);
        view.showAreaNames(historyList);
    }
    
    @Override
    public void onAreaLoad()
    {
        // Closing without a choice leaves "current_site" unchanged.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
    
    @Override
    public void onAreaPage(PAGE_SERIAL pageSerial)
    {
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE)
        {
            // When the cache has no holder, siteResult is null here and is passed to the request
            // task as it is.
            siteResult = ResourceCache.getInstance().getSitePager2();
            if (siteResult != null)
            {
                List<OSBSiteEntity> rawList = siteResult.getSites();
                List<AreaNode> modelList = new ArrayList<>();
                for (OSBSiteEntity raw : rawList)
                {
                    modelList.add((AreaNode) raw);
                }
                if (!ListUtils2.isEmpty(modelList))
                {
                    boolean hasMore = siteResult.hasMore();
                    view.showAreaItems(modelList, hasMore);
                    return;
                }
            }
            // Both a missing cache and an empty one fall through to a first-page request.
            pageSerial = PAGE_SERIAL.PAGE_FIRST;
        }
        new ActionTask(new SiteRequestTask(siteResult, pageSerial, this)).execute();
    }
    
    @Override
    public void onAreaSelected(AreaNode site)
    {
        // The choice is stored under the same key that loadInitialData reads, so reopening the
        // picker highlights it.
        SharedDataStore.getInstance().put("current_site", site);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
    
    @Override
    public void removeSearchHistory(String history)
    {
        // Removes the given entry from the site search history and reloads the list.
        LocalConfigBusiness.getInstance().removeSearchHistory(SEARCH_HISTORY_TYPE.SITE, history);
        loadSearchHistory();
    }
    
    @Override
    public void onAreaSearchPage(String key, PAGE_SERIAL pageSerial)
    {
        // Every search page request, including paging, adds the key to history again before
        // loading.
        LocalConfigBusiness.getInstance().addSearchHistory(SEARCH_HISTORY_TYPE.SITE, key);
        loadSearchHistory();
        searchResult = ResourceCache.getInstance().getSitePager(key);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE)
        {
            if (searchResult != null)
            {
                List<OSBSiteEntity> rawList = searchResult.getEntities();
                List<AreaNode> modelList = new ArrayList<>();
                for (OSBSiteEntity raw : rawList)
                {
                    modelList.add((AreaNode) raw);
                }
                if (!ListUtils2.isEmpty(modelList))
                {
                    boolean hasMore = searchResult.hasMore();
                    // Search results are appended rather than replaced, so earlier pages stay in
                    // view.
                    view.appendAreaItems(modelList, hasMore);
                    return;
                }
            }
            pageSerial = PAGE_SERIAL.PAGE_FIRST;
        }
        new ActionTask(new SiteSearchTask(searchResult, pageSerial, this)).execute();
    }
    
    @Override
    public void onAreaReset()
    {
        LocalConfigBusiness.getInstance().clearSearchHistory(SEARCH_HISTORY_TYPE.SITE);
        view.showAreaNames(new ArrayList<String>());
    }
    
    @Override
    public void onSiteRequestFinish(XCError error)
    {
        // The browse view is shown even on error; the search finish callback hides it instead.
        view.showAreaView();
        if (KnownErrors.isEmptyError(error)||KnownErrors.isSameError(error, KnownErrors.integrateNoData))
        {
            // When no holder was cached before the request, the one now held by the cache is read.
            if (siteResult == null)
            {
                siteResult = ResourceCache.getInstance().getSitePager2();
            }
            List<OSBSiteEntity> rawList = siteResult.getSites();
            List<AreaNode> modelList = new ArrayList<>();
            for (OSBSiteEntity raw : rawList)
            {
                modelList.add((AreaNode) raw);
            }
            boolean hasMore = siteResult.hasMore();
            view.showAreaItems(modelList, hasMore);
        }
        else
        {
            handleError(error);
        }
    }
    
    @Override
    public void onSiteSearchFinish(XCError error)
    {
        view.hideAreaView();
        if (KnownErrors.isEmptyError(error)||KnownErrors.isSameError(error, KnownErrors.integrateNoData))
        {
            List<OSBSiteEntity> rawList = searchResult.getEntities();
            List<AreaNode> modelList = new ArrayList<>();
            for (OSBSiteEntity raw : rawList)
            {
                modelList.add((AreaNode) raw);
            }
            boolean hasMore = searchResult.hasMore();
            // An empty or "no data" result appends nothing but still updates the has-more state.
            view.appendAreaItems(modelList, hasMore);
        }
        else
        {
            handleError(error);
        }
    }
}
