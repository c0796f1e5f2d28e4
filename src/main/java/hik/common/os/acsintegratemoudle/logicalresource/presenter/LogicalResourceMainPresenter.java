package hik.common.os.acsintegratemoudle.logicalresource.presenter;

import android.app.Activity;
import android.content.Intent;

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
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.common.os.acsintegratemoudle.contract.PanelContract;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Hosts the site search bar and the area tree, and decides on resume which site and root area they
 * show.
 */
public class LogicalResourceMainPresenter extends BasePresenter implements
    SiteRequestTask.SiteRequestCallback, PanelContract.PanelPresenter, Observer {

  private SiteSearchPresenter sitePresenter;
  private LogicalResourcePresenter areaPresenter;

  private Navigable navigator;
  private PanelContract.PanelView view;
  private OSBSiteEntity site;
  private OSBAreaEntity area;

  private boolean pendingLoad = false;

  public LogicalResourceMainPresenter(Navigable host, PanelContract.PanelView view) {
    this.navigator = host;
    this.view = view;
    initPresenters();
    initListeners();
    // Permissions are requested once, at construction.
    requestPermissions();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    releaseListeners();
    this.sitePresenter.onDestroy();
    this.areaPresenter.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A pending load runs instead of resuming the children, and the flag is cleared only after the
    // load has been started.
    if (pendingLoad) {
      loadSiteData();
      pendingLoad = false;
    } else {
      this.sitePresenter.onResume();
      this.areaPresenter.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    this.areaPresenter.onPause();
  }

  private void initPresenters() {
    this.sitePresenter = new SiteSearchPresenter(this.navigator, this.view.getSearchView());
    this.areaPresenter = new LogicalResourcePresenter(this.navigator, this.view.getAreaView());
  }

  private void pushSelection() {
    this.sitePresenter.setSite(this.site);
    this.areaPresenter.setArea(this.area);
  }

  private void initListeners() {

  }

  private void releaseListeners() {

  }

  private void loadSelectedSite() {
    // Expects "current_site" to hold a site. If it is missing, getRootArea throws a
    // NullPointerException.
    this.site = (OSBSiteEntity) SharedDataStore.getInstance().get("current_site");
    this.area = this.site.getRootArea();
    pushSelection();
  }

  private void requestPermissions() {
    PermissionUtils.permission("android.permission-group.CAMERA",
        "android.permission-group.STORAGE",
        "android.permission-group.MICROPHONE")
        .rationale(new PermissionUtils.OnRationaleListener() {
          @Override
          public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest request) {
            // Accepts every rationale prompt, so the request always goes ahead.
            request.again(true);
          }
        }).callback(new PermissionUtils.FullCallback() {
      @Override
      public void onDenied(List<String> deniedForever, List<String> denied) {
        // A permission denied for good makes the panel ask the user to grant it in the settings.
        if (!deniedForever.isEmpty()) {
          view.showPermissionDialog();
        }
      }

      @Override
      public void onGranted(List<String> grantedList) {
      }
    }).request();
  }

  public void loadSiteData() {
    // Without RSM support there is no site level. The site is null, so the search bar is turned
    // off, and the tree starts at the login user's root area.
    if (!OSBServer.getLicenseDetails().isRsmSupport()) {
      this.site = null;
      this.area = OSBServer.getLoginUser().getRootArea();
      pushSelection();
    } else {
      SitePager2 taskHolder = ResourceCache.getInstance().getSitePager2();
      if (taskHolder != null) {
        List<OSBSiteEntity> sites = taskHolder.getSites();
        // Cached sites are used without a request. The first site becomes the selection and is
        // also stored as the cache's current site.
        if (!ListUtils2.isEmpty(sites)) {
          this.site = sites.get(0);
          this.area = site.getRootArea();
          ResourceCache.getInstance().setSite(site);
          pushSelection();
          return;
        }
      }
      // No cached sites, so the first page is fetched. onSiteRequestFinish picks the selection
      // when it returns.
      ActionTask siteTask = new ActionTask(
          new SiteRequestTask(taskHolder, PAGE_SERIAL.PAGE_FIRST, this));
      siteTask.execute();
    }
  }

  public void onSiteSelectResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1 with RESULT_OK counts as a site pick. Cancels and other codes keep the
    // current selection.
    if (requestCode == 1
        && resultCode == Activity.RESULT_OK) {
      loadSelectedSite();
    }
  }

  public void onVisibilityChanged(boolean visible) {

  }

  @Override
  public void onSiteRequestFinish(XCError error) {
    // Treats integrateNoData like success. The cached list is then read, and if it is empty
    // nothing is selected.
    if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error,
        KnownErrors.integrateNoData)) {
      List<OSBSiteEntity> sites = ResourceCache.getInstance().getSitePager2().getSites();
      if (!ListUtils2.isEmpty(sites)) {
        site = sites.get(0);
        ResourceCache.getInstance().setSite(site);
        area = site.getRootArea();
        pushSelection();
      }
    } else {
      handleError(error);
    }
  }

  @Override
  public void update(Observable observable, Object o) {

  }
}
