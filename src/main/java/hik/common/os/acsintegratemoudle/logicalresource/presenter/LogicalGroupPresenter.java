package hik.common.os.acsintegratemoudle.logicalresource.presenter;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.common.os.acsintegratemoudle.contract.PreviewContract;
import hik.common.os.acsintegratemoudle.logicalresource.view.LogicalResourceBackTitleView;
import hik.common.os.acsintegratemoudle.logicalresource.view.LogicalResourceListView;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;

/**
 * Screen for one logical group: a back title bar and the group's resource list.
 */
public class LogicalGroupPresenter extends BasePresenter implements PreviewContract.PreviewPresenter {

  private Navigable navigator;
  private PreviewContract.PreviewView view;
  private TitleBarPresenter titlePresenter;
  private LogicalResourcePresenter listPresenter;

  private OSBAreaEntity group;

  public LogicalGroupPresenter(Navigable navigator, PreviewContract.PreviewView view) {
    this.navigator = navigator;
    this.view = view;
    initSubPresenters();
    // Sub-presenters must exist before loadGroup pushes the title and area into them.
    loadGroup();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    listPresenter.onDestroy();
  }

  private void initSubPresenters() {
    this.titlePresenter = new TitleBarPresenter(navigator,
        LogicalResourceBackTitleView.create(view.getToolbarView()));
    this.listPresenter = new LogicalResourcePresenter(navigator,
        LogicalResourceListView.create(view.getPreviewView()));
  }

  private void loadGroup() {
    // Relies on SearchedAreaPresenter having stored an area under "logical_group". Any other type
    // fails the cast.
    group = (OSBAreaEntity) SharedDataStore.getInstance().get("logical_group");
    this.titlePresenter.setTitle(group.getName());
    listPresenter.setArea(group);
  }
}
