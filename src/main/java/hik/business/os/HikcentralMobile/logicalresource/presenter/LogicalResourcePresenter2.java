package hik.business.os.HikcentralMobile.logicalresource.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteRequestTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.SitePager2;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.logicalresource.constant.TitleBarAction;
import hik.business.os.HikcentralMobile.logicalresource.contract.LogicalResourceContract;
import hik.business.os.HikcentralMobile.logicalresource.event.observable.TitleBarActionObservable;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * ----------功能说明----------<br>
 * 逻辑资源管理界面控制器，负责站点选择与多选模式切换
 */
public class LogicalResourcePresenter2 extends BasePresenter implements SiteRequestTask.SiteRequestCallback, LogicalResourceContract.Presenter, Observer {

    /**
     * Receives the toolbar and resource list sub-views; it is handed this presenter at
     * construction.
     */
    private LogicalResourceContract.View2 view;

    private Navigable activity;

    private SiteSelectBackPresenter sitePresenter;

    private LogicalResourcePresenter resourceTreePresenter;

    private OSBSiteEntity selectedSite;

    private OSBAreaEntity selectedArea;

    /**
     * Order matters: the sub-presenters must exist before loadSite, because loadSite can call
     * bindSelection synchronously.
     */
    public LogicalResourcePresenter2(Navigable activity, LogicalResourceContract.View2 view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
        initPresenters();
        loadSite();
        registerObserver();
    }

    /**
     * The resource tree starts in selection mode; only a CANCEL title-bar action turns it off.
     */
    private void initPresenters() {
        sitePresenter = new SiteSelectBackPresenter(activity, view.getToolbarView());
        resourceTreePresenter = new LogicalResourcePresenter(activity, view.getResourceListView(), null);
        resourceTreePresenter.setSelectionMode(true);
    }

    /**
     * Pushes the current site and area to both sub-presenters. With no site license the site is
     * null and the toolbar is disabled.
     */
    private void bindSelection() {
        sitePresenter.setSite(selectedSite);
        resourceTreePresenter.onAreaSelected(selectedArea);
    }

    private void registerObserver() {
        TitleBarActionObservable.getInstance().addObserver(this);
    }

    private void unregisterObserver() {
        TitleBarActionObservable.getInstance().deleteObserver(this);
    }

    /**
     * Without site (RSM) support, the login user's root area is used and no site is set. Otherwise
     * the first cached site is used if one exists; if not, the first page is requested and the
     * result arrives in onSiteRequestFinish.
     */
    public void loadSite() {
        if (!OSBServer.getLicenseDetails().isRsmSupport()) {
            selectedSite = null;
            selectedArea = OSBServer.getLoginUser().getRootArea();
            bindSelection();
        } else {
            SitePager2 taskHolder = ResourceCache.getInstance().getSitePager2();
            if (taskHolder != null) {
                List<OSBSiteEntity> sites = taskHolder.getSites();
                if (!ListUtils2.isEmpty(sites)) {
                    selectedSite = sites.get(0);
                    selectedArea = selectedSite.getRootArea();
                    ResourceCache.getInstance().setSite(selectedSite);
                    bindSelection();
                    return;
                }
            }
            // taskHolder may be null here; the request task is given it as-is.
            SiteRequestTask task = new SiteRequestTask(taskHolder, PAGE_SERIAL.PAGE_FIRST, this);
            new ActionTask(task).execute();
        }
    }

    /**
     * Request code 1 matches the one SiteSelectBackPresenter uses when it opens
     * SiteSelectActivity. The chosen site is read from SharedDataStore, not from the intent.
     */
    public void onSiteSelectResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedSite = (OSBSiteEntity) SharedDataStore.getInstance().get("current_site");
            selectedArea = selectedSite.getRootArea();
            bindSelection();
        }
    }

    /**
     * Pull-to-refresh on the resource tree is enabled only in portrait.
     */
    public void applyOrientation(Configuration newConfig) {
        boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        resourceTreePresenter.setRefreshable(portrait);
    }

    /**
     * Unregisters from the singleton observable so it does not keep a reference to this presenter
     * after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObserver();
        sitePresenter.onDestroy();
        resourceTreePresenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        resourceTreePresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        sitePresenter.onResume();
        resourceTreePresenter.onResume();
    }

    /**
     * An empty error or the integrateNoData error both count as success. If the cache still holds
     * no sites, nothing is bound.
     */
    @Override
    public void onSiteRequestFinish(XCError error) {
        if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            List<OSBSiteEntity> sites = ResourceCache.getInstance().getSitePager2().getSites();
            if (!ListUtils2.isEmpty(sites)) {
                selectedSite = sites.get(0);
                selectedArea = selectedSite.getRootArea();
                ResourceCache.getInstance().setSite(selectedSite);
                bindSelection();
            }
        } else {
            handleError(error);
        }
    }

    /**
     * The arg is cast to TitleBarAction without a check, so posters must pass only that type.
     * Other actions are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof TitleBarActionObservable) {
            TitleBarAction action = (TitleBarAction) arg;
            switch (action) {
                case MULTI_SELECT:
                    resourceTreePresenter.setSelectionMode(true);
                    break;
                case CANCEL:
                    resourceTreePresenter.setSelectionMode(false);
                    break;
                default:
                    break;
            }
        }
    }
}
