package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteRequestTask;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteSearchTask;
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
import hik.business.os.HikcentralMobile.videoanalysis.business.observable.ReportsSiteChangeObservable;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsSiteSelectContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.ReportsSiteSelectViewModule;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the site picker panel: the full site list, search results and site search history.
 */
public class ReportsSiteSelectControl extends BasePresenter implements SiteRequestTask.SiteRequestCallback, SiteSearchTask.SiteSearchCallback, ReportsSiteSelectContract.ICameraSiteSelectControl {

    private ReportsSiteSelectViewModule mViewModule;

    /**
     * 用来缓存请求的站点列表、
     */
    private SitePager2 mSiteListBehavior;


    /**
     * 用来缓存搜索后到的站点
     **/
    private SitePager mSearchedSiteListBehavior;

    public ReportsSiteSelectControl(Context context,View rootView) {
        super(context);
        mViewModule = ReportsSiteSelectViewModule.newInstance(rootView);
        mViewModule.setPresenter(this);
        initData();
    }


    /**
     * Description:获取站点搜索历史并显示
     */
    private void getSearchHistory() {
        List<String> list = LocalConfigBusiness.getInstance().getSearchHistory(SEARCH_HISTORY_TYPE.SITE);
        mViewModule.updateSearchHistory(list);
    }

    /**
     * Description:初始化数据
     */
    private void initData() {
        getSearchHistory();
    }

    /**
     * 启动站点选择界面
     */
    public void showOrHideView() {
        // The list is refetched only when the panel is about to open, not when it closes.
        if (mViewModule.getRootViewVisibility()== View.GONE) {
            firstRequestSites();
        }
        mViewModule.showOrHideView();
    }

    private void updateData() {
        requestSite(PAGE_SERIAL.PAGE_CACHE);
    }

    /**
     * 清空搜索历史列表
     */
    @Override
    public void clearSearchHistory() {
        LocalConfigBusiness.getInstance().clearSearchHistory(SEARCH_HISTORY_TYPE.SITE);
        mViewModule.updateSearchHistory(new ArrayList<String>());
    }

    /**
     * 清空单个搜索历史
     */
    @Override
    public void deleteSearchHistory(String searchWord) {
        LocalConfigBusiness.getInstance().removeSearchHistory(SEARCH_HISTORY_TYPE.SITE, searchWord);
        getSearchHistory();
    }

    /**
     * 请求站点列表（第一次拉取）
     */
    public void firstRequestSites() {
        requestSite(PAGE_SERIAL.PAGE_FIRST);
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModule.showOrHideView(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSiteRequestFinish(XCError xcError) {
        mViewModule.dismissLoading();
        //更新视图
        mViewModule.refreshOrLoadAllSitesFinish();
        if (KnownErrors.isEmptyError(xcError)) {
            // The result is dropped if no pager was set.
            if (null == mSiteListBehavior) {
                return;
            }
            List<OSBSiteEntity> siteEntities = mSiteListBehavior.getSites();
            List<AreaNode> list = new ArrayList<>();
            for (OSBSiteEntity siteEntity : siteEntities) {
                list.add((AreaNode) siteEntity);
            }
            //更新视图
            boolean hasMore = mSiteListBehavior.hasMore();
            mViewModule.updateSiteList(list, hasMore);
        } else {
            handleError(xcError);
        }
    }

    @Override
    public void onSiteSearchFinish(XCError xcError) {
        mViewModule.dismissLoading();
        //更新视图
        mViewModule.refreshOrLoadSearchedSitesFinish();
        // Unlike the full list, a no-data error counts as success here, so an empty search result
        // is shown.
        if (KnownErrors.isEmptyError(xcError) || KnownErrors.isSameError(xcError, KnownErrors.integrateNoData)) {
            // Assumes requestSearchSite set the pager before the task started.
            List<OSBSiteEntity> siteEntities = mSearchedSiteListBehavior.getEntities();
            List<AreaNode> list = new ArrayList<>();
            for (OSBSiteEntity siteEntity : siteEntities) {
                list.add((AreaNode) siteEntity);
            }
            //更新视图
            boolean hasMore = mSearchedSiteListBehavior.hasMore();
            mViewModule.updateSearchResult(list, hasMore);
        } else {
            handleError(xcError);
        }
    }

    /**
     * 选择站点
     */
    @Override
    public void onSiteSelect(AreaNode site) {
        // Broadcasts the choice; EmapSiteControl listens and switches its current site.
        ReportsSiteChangeObservable.getInstance().notifySiteChange(site);
    }

    @Override
    public void onViewDismiss() {
        RetrievalSiteHolder.getInstance().reset();
    }

    @Override
    public void requestSearchSite(String searchWord, PAGE_SERIAL pageSerial) {
        //添加搜索历史
        LocalConfigBusiness.getInstance().addSearchHistory(SEARCH_HISTORY_TYPE.SITE, searchWord);
        getSearchHistory();
        //查看搜索缓存
        mSearchedSiteListBehavior = ResourceCache.getInstance().getSitePager(searchWord);
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            if (null != mSearchedSiteListBehavior) {
                List<OSBSiteEntity> siteEntities = mSearchedSiteListBehavior.getEntities();
                List<AreaNode> list = new ArrayList<>();
                for (OSBSiteEntity siteEntity : siteEntities) {
                    list.add((AreaNode) siteEntity);
                }
                // An empty cached list counts as no cache, and a first-page request follows.
                if (!ListUtils2.isEmpty(list)) {
                    //取出上次的分页信息来分页
                    boolean hasMore = mSearchedSiteListBehavior.hasMore();
                    //更新视图
                    mViewModule.updateSearchResult(list, hasMore);
                    return;
                }
            }
            //无缓存则按首次请求
            pageSerial = PAGE_SERIAL.PAGE_FIRST;
        }
        //显示搜索中
        mViewModule.showLoading();
        new ActionTask(new SiteSearchTask(mSearchedSiteListBehavior, pageSerial, this)).execute();
    }

    public void updateCurrentSite(OSBSiteEntity siteEntity) {
        //更新当前站点
        mViewModule.updateCurrentSite((AreaNode) siteEntity);
        // Showing the current site also refreshes the list from cache, or with a first-page
        // request if the cache is empty.
        updateData();
    }

    @Override
    public void requestSite(PAGE_SERIAL pageSerial) {
        //获取这次的taskHolder，有可能是首次取到的
        mSiteListBehavior = ResourceCache.getInstance().getSitePager2();
        if (pageSerial == PAGE_SERIAL.PAGE_CACHE) {
            if (null != mSiteListBehavior) {
                //显示缓存数据
                List<OSBSiteEntity> siteEntities = mSiteListBehavior.getSites();
                List<AreaNode> list = new ArrayList<>();
                for (OSBSiteEntity siteEntity : siteEntities) {
                    list.add((AreaNode) siteEntity);
                }
                if (!ListUtils2.isEmpty(list)) {
                    //取出上次的分页信息来分页
                    boolean hasMore = mSiteListBehavior.hasMore();
                    //更新视图
                    mViewModule.updateSiteList(list, hasMore);
                    return;
                }
            }
            //无缓存则按首次请求
            pageSerial = PAGE_SERIAL.PAGE_FIRST;
        }
        mViewModule.showLoading();
        //发起请求
        new ActionTask(new SiteRequestTask(mSiteListBehavior, pageSerial, this)).execute();
    }
}
