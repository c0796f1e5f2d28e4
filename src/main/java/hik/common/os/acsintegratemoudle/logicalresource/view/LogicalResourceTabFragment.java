package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.content.Intent;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.logicalresource.presenter.LogicalResourceMainPresenter;

public class LogicalResourceTabFragment extends BaseTabFragment {
  private LogicalResourceMainPresenter presenter;
  private View contentView;

  /**
   * Returns a fresh instance, with presenter and contentView unset.
   */
  public static LogicalResourceTabFragment newInstance() {
    return new LogicalResourceTabFragment();
  }

  @Override
  protected int getResourceId() {
    return R.layout.os_hcm_acs_resource_fragment;
  }

  @Override
  protected void initData() {
    // The presenter is created only once, so calling initData again reuses it. setContentView must
    // be called before the first initData, because the binder is built from contentView.
    if (null == presenter) {
      LogicalResourcePermissionView viewBinder =
          LogicalResourcePermissionView.create(contentView, getRootView());
      presenter = new LogicalResourceMainPresenter(this, viewBinder);
    }
  }

  @Override
  protected void loadData() {
    super.loadData();
    // Every callback below is guarded, because presenter stays null until initData runs.
    if (presenter != null) {
      presenter.loadSiteData();
      // Loading data also marks the presenter as visible. Later visibility changes come through
      // onUserVisibleChanged.
      presenter.onVisibilityChanged(true);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (presenter != null) {
      presenter.onSiteSelectResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroy();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (presenter != null) {
      presenter.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (presenter != null) {
      presenter.onResume();
    }
  }

  public void setContentView(View contentView) {
    this.contentView = contentView;
  }

  @Override
  protected void onUserVisibleChanged(boolean isVisibleToUser) {
    super.onUserVisibleChanged(isVisibleToUser);
    if (presenter != null) {
      presenter.onVisibilityChanged(isVisibleToUser);
    }
  }
}
