package hik.common.os.acsintegratemoudle.logicalresource.presenter;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.common.os.acsintegratemoudle.contract.SearchContract;
import hik.common.os.acsintegratemoudle.logicalresource.view.LogicalResourceSearchActivity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

/**
 * Shows the selected site as the search keyword and opens the site search page.
 */
public class SiteSearchPresenter extends BasePresenter implements SearchContract.SearchPresenter {

  private Navigable navigator;
  private SearchContract.SearchView view;
  private OSBSiteEntity site;

  public SiteSearchPresenter(Navigable navigator, SearchContract.SearchView view) {
    this.navigator = navigator;
    this.view = view;
    this.view.setPresenter(this);
  }

  @Override
  public void onMultiSelect() {

  }

  public void setSite(OSBSiteEntity site) {
    this.site = site;
    // A null site means no site level, so the bar leaves search mode.
    if (site == null) {
      this.view.setSearching(false);
    } else {
      this.view.setSearching(true);
      this.view.showKeyword(site.getName());
    }
  }

  @Override
  public void openSiteSelect() {

  }

  @Override
  public void openSearch() {
    Bundle extras = new Bundle();
    // With no site set, the search page is told the site is not remote.
    extras.putBoolean("is_remote_site", site != null && site.isRemoteSite());
    this.navigator.goForward(LogicalResourceSearchActivity.class, extras);
  }
}
