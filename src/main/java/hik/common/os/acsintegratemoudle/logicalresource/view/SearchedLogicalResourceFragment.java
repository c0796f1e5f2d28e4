package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.os.Bundle;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseFragment;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.logicalresource.presenter.SearchedLogicalResourcePresenter;

public class SearchedLogicalResourceFragment<ResourceSearchType> extends BaseFragment {
  private int type;
  private SearchedLogicalResourcePresenter presenter;

  /**
   * The type is stored in the arguments Bundle so it survives recreation. Fragments created some
   * other way have no arguments.
   */
  public static SearchedLogicalResourceFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    SearchedLogicalResourceFragment fragment = new SearchedLogicalResourceFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getResourceId() {
    return R.layout.os_hcm_acs_search_resource_fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This reads the type back here. It is null-safe only when the fragment came from newInstance.
    this.type = getArguments().getInt("type");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroy();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A presenter is created per view creation, and onDestroy reaches only the most recent
    // presenter.
    presenter = new SearchedLogicalResourcePresenter(this, type);
  }
}
