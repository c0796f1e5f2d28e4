package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteRequestTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.SitePager2;
import hik.business.os.HikcentralMobile.core.model.control.SiteResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.videoanalysis.business.observable.EmapSitesDelectObservable;
import hik.business.os.HikcentralMobile.videoanalysis.business.observable.ReportsSiteChangeObservable;
import hik.business.os.HikcentralMobile.videoanalysis.contract.EmapSiteContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralMobile.videoanalysis.interAction.BIPathEmapListInterAction;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.EmapSiteViewModule;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Picks the current site and shows its e-maps, caching the e-map list per site so switching back
 * needs no new request.
 */
public class EmapSiteControl extends BasePresenter implements SiteRequestTask.SiteRequestCallback, EmapSiteContract.IEmapSiteControl, Observer {

    private static final String TAG = "EmapSiteControl";

    private EmapSiteViewModule mEmapSiteViewModule;

    private ReportsContract.IReportsControl mIReportsControl;

    private int mBiTemplateType;

    //保存当前站点和当前站点对应的当前结果
    private Map<OSBSiteEntity, ArrayList<LocationInfo>> mSiteEmapMap = new HashMap<>(16);

    //用来缓存请求的站点列表、
    private SitePager2 mDOSiteListBehavior;
    private ReportsSiteSelectControl mReportsSiteSelectControl;

    private Context mContext;

    private OSBSiteEntity mCurSite;

    private Handler mHandler = new Handler();

    public EmapSiteControl(Context context, EmapSiteViewModule emapSiteViewModule) {
        super(context);
        mEmapSiteViewModule = emapSiteViewModule;
        mEmapSiteViewModule.setIEmapSiteControl(this);
        this.mContext = context;
        init();
        // Registers with two process-wide observables; onDestroy must run, or they keep a
        // reference to this presenter.
        addObserver();
    }

    private void addObserver() {
        ReportsSiteChangeObservable.getInstance().addObserver(this);
        EmapSitesDelectObservable.getInstance().addObserver(this);
    }

    private void deleteObserver() {
        ReportsSiteChangeObservable.getInstance().deleteObserver(this);
        EmapSitesDelectObservable.getInstance().deleteObserver(this);
    }

    private void init() {
        mReportsSiteSelectControl = new ReportsSiteSelectControl(mContext, mEmapSiteViewModule.getSiteSelectRootView());
    }

    private void requestPathEmapList() {
        OSBAreaEntity areaEntity;
        if (null != mCurSite) {
            if (null != mCurSite.getVersion() && VersionUtils.isVersionNewer(mCurSite.getVersion(), "V1.3.0.0")) {
                areaEntity = mCurSite.getRootArea();
            } else {
                areaEntity = OSBServer.getLoginUser().getRootArea();
            }
        } else {
            areaEntity = OSBServer.getLoginUser().getRootArea();
        }
        // The reply is handed over with the site it was asked for.
        final OSBSiteEntity site = mCurSite;
        new ActionTask(new BIPathEmapListInterAction(mBiTemplateType, areaEntity, (emapEntities, error) -> onEmapList(site, emapEntities, error))).execute();
    }

    @Override
    public void backAndReset() {

    }

    @Override
    public void completed(LocationInfo emap, AreaNode area) {
        ArrayList<OSMEmapEntity> arrayList = new ArrayList<>();
        // Assumes the LocationInfo is an OSMEmapEntity and the AreaNode an OSBSiteEntity;
        // otherwise the cast throws ClassCastException.
        arrayList.add((OSMEmapEntity) emap);
        Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> pair = Pair.create((OSBSiteEntity) area, arrayList);
        mIReportsControl.updateSelectMapDatas(pair);
    }

    @Override
    public void initData(int mBiTemplateType) {
        this.mBiTemplateType=mBiTemplateType;
        mDOSiteListBehavior = ResourceCache.getInstance().getSitePager2();
        // Without RSM support no site list is fetched and e-maps are requested straight for the
        // user's root area.
        if (OSBServer.getLicenseDetails().isRsmSupport()) {
            new ActionTask(new SiteRequestTask(mDOSiteListBehavior, PAGE_SERIAL.PAGE_FIRST, this)).execute();
        } else {
            mEmapSiteViewModule.hasSite(false);
            requestEmapSitesList();
        }
    }

    @Override
    public void onDestroy() {
        deleteObserver();
    }

    public void onEmapList(OSBSiteEntity site, ArrayList<OSMEmapEntity> emapEntities, XCError error) {
        mEmapSiteViewModule.dismissLoading();
        mEmapSiteViewModule.refreshOrLoadFinished();
        // A reply for a site that is no longer the current one is dropped; the current site's
        // e-maps are cached or asked for already.
        if (site != mCurSite) {
            return;
        }
        // A no-data error counts as success, so an empty result is cached for the site.
        if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            // An existing entry is kept and the new result is dropped; a refresh and
            // EmapSitesDelectObservable remove the entry so a fresh request can be stored.
            if (!mSiteEmapMap.containsKey(mCurSite)) {
                ArrayList<LocationInfo> arrayList = new ArrayList<>();
                for (OSMEmapEntity osmEmapEntity : emapEntities) {
                    arrayList.add((LocationInfo) osmEmapEntity);
                }
                mSiteEmapMap.put(mCurSite, arrayList);
            }
            updateSubControlData();
        } else {
            handleError(error);
        }
    }

    @Override
    public void onSiteRequestFinish(XCError xcError) {
        if (KnownErrors.isEmptyError(xcError) || KnownErrors.isSameError(xcError, KnownErrors.integrateNoData)) {
            List<OSBSiteEntity> sites = mDOSiteListBehavior.getSites();
            if (!sites.isEmpty()) {
                for (OSBSiteEntity site : sites) {
                    if (null != site.getVersion() && VersionUtils.isVersionNewer(site.getVersion(), "V1.3.0.0")) {
                        mCurSite = site;
                        mEmapSiteViewModule.hasSite(true);
                        break;
                    }
                }
                if (null != mCurSite) {
                    updateSubControlData();
                } else {
                    // No site is new enough to be picked, so the sites count as none.
                    mEmapSiteViewModule.hasSite(false);
                    requestEmapSitesList();
                }
            } else {
                mEmapSiteViewModule.hasSite(false);
                requestEmapSitesList();
            }
        } else {
            mEmapSiteViewModule.updateListData(new ArrayList<>(), (AreaNode) mCurSite);
            handleError(xcError);
        }
    }

    @Override
    public void requestEmapSitesList() {
        mSiteEmapMap.remove(mCurSite);
        requestPathEmapList();
    }

    public void setIReportsControl(ReportsContract.IReportsControl iReportsControl) {
        mIReportsControl = iReportsControl;
    }

    @Override
    public void showOrHideSiteView() {
        mReportsSiteSelectControl.showOrHideView();
    }

    @Override
    public void showResourceView() {
        mEmapSiteViewModule.showResourceView();
    }


    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ReportsSiteChangeObservable) {
            // Site changes are ignored while this view is hidden.
            if (mEmapSiteViewModule.getVisibility() == View.GONE) {
                return;
            }
            // Assumes the argument is a SiteResource.
            mCurSite = (SiteResource) arg;
            LogUtil.log("ReportsSiteChangeObservable mCurSite.getName()", mCurSite.getName());
        } else if (o instanceof EmapSitesDelectObservable) {
            Pair<OSBSiteEntity, List<OSMEmapEntity>> pair = (Pair<OSBSiteEntity, List<OSMEmapEntity>>) arg;
            OSBSiteEntity site = pair.first;
            // Only the cache entry is dropped; the refresh below then requests that site again if
            // it is the current one.
            mSiteEmapMap.remove(site);
        } else {
            return;
        }
        updateSubControlData();
    }

    private void updateSubControlData() {
        if (null != mCurSite) {
            mReportsSiteSelectControl.updateCurrentSite(mCurSite);
            mEmapSiteViewModule.showCurrentSite(mCurSite.getName());
            // A cache miss starts a request; onEmapList fills the cache and calls this method
            // again.
            if (!mSiteEmapMap.containsKey(mCurSite)) {
                requestEmapSitesList();
            } else {
                mEmapSiteViewModule.updateListData(mSiteEmapMap.get(mCurSite), (AreaNode) mCurSite);
            }
        } else {
            // With no current site, the null-key entry is shown, which holds the results loaded
            // without a site.
            mEmapSiteViewModule.updateListData(mSiteEmapMap.get(mCurSite), (AreaNode) mCurSite);
        }
    }
}
