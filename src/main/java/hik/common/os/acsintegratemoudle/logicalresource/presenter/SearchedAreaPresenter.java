package hik.common.os.acsintegratemoudle.logicalresource.presenter;

import android.content.Intent;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.PageNavigationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.AreaPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.common.os.acsintegratemoudle.contract.ResourceContract;
import hik.common.os.acsintegratemoudle.logicalresource.manager.LogicalResourceObservable;
import hik.common.os.acsintegratemoudle.logicalresource.model.ResourceInfo;
import hik.common.os.acsintegratemoudle.logicalresource.view.SearchedAreaDetailActivity;
import hik.common.os.acsintegratemoudle.logicalresource.view.SearchedAreaFragment;
import hik.common.os.acsintegratemoudle.logicalresource.view.SearchedAreaView;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * One tab of search results: areas matching the keyword broadcast by LogicalResourceObservable.
 */
public class SearchedAreaPresenter extends BasePresenter implements
    PageNavigationTask.PageNavigationCallback,
    ResourceContract.ResourceListener,
    Observer {

  private SearchedAreaFragment host;
  private ResourceContract.ResourceView resultView;
  private AreaPager2 searchResult;

  private String keyword;
  private int tabIndex;

  public SearchedAreaPresenter(SearchedAreaFragment host, int tabIndex) {
    super(host.getActivity());
    this.host = host;
    this.tabIndex = tabIndex;
    this.resultView = SearchedAreaView.create(host.getRootView());
    this.resultView.setListener(this);
    registerObserver();
  }

  private void registerObserver() {
    LogicalResourceObservable.getInstance().addObserver(this);
  }

  private void loadAreas(String keyword, PAGE_SERIAL serial) {
    // With no cached search for this keyword there is nothing to page, so no request is made.
    searchResult = ResourceCache.getInstance().getAreaPager2(keyword);
    if (searchResult == null) {
      return;
    }
    // PAGE_CACHE shows what is already cached. It falls back to fetching the first page only when
    // the cache is empty, so the first visit to a tab triggers a request.
    if (serial == PAGE_SERIAL.PAGE_CACHE) {
      List<OSBAreaEntity> areaList = searchResult.getAreas();
      List<TreeNode> resources = new ArrayList<>();
      for (OSBAreaEntity area : areaList) {
        resources.add((TreeNode) area);
      }
      if (!ListUtils2.isEmpty(resources)) {
        resultView.showResources(resources, searchResult.isHasMore());
        return;
      } else {
        serial = PAGE_SERIAL.PAGE_FIRST;
      }
    }
    ActionTask task = new ActionTask(new PageNavigationTask(searchResult, serial, this));
    task.execute();
  }

  private void unregisterObserver() {
    LogicalResourceObservable.getInstance().deleteObserver(this);
  }

  @Override
  public void onPageChanged(PAGE_SERIAL serial) {
    // Uses the keyword stored by the last broadcast, even one meant for another tab.
    loadAreas(keyword, serial);
  }

  @Override
  public void onItemSelected(TreeNode item) {
    // The detail screen reads the chosen node back from "logical_group". It must be stored before
    // the activity starts.
    SharedDataStore.getInstance().put("logical_group", item);
    Intent intent = new Intent();
    intent.setClass(host.getActivity(), SearchedAreaDetailActivity.class);
    host.startActivity(intent);
  }

  @Override
  public void onResult(XCError error) {
    resultView.clearSelection();
    // integrateNoData is treated as success, so an empty result shows an empty list rather than an
    // error.
    if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error,
        KnownErrors.integrateNoData)) {
      List<TreeNode> resourceList = new ArrayList<>();

      for (OSBAreaEntity selectedArea : searchResult.getAreas()) {
        resourceList.add((TreeNode) selectedArea);
      }

      boolean hasMore = searchResult.isHasMore();
      resultView.showResources(resourceList, hasMore);
    } else {
      handleError(error);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.unregisterObserver();
  }

  @Override
  public void update(Observable observable, Object arg) {
    if (observable instanceof LogicalResourceObservable) {
      ResourceInfo resourceInfo = (ResourceInfo) arg;
      int type = resourceInfo.getResourceId();
      // The keyword is stored before the tab check, so later paging in this tab uses the newest
      // search text.
      this.keyword = resourceInfo.getResourceName();
      if (type != tabIndex) {
        return;
      }
      loadAreas(resourceInfo.getResourceName(), PAGE_SERIAL.PAGE_CACHE);
    }
  }
}
