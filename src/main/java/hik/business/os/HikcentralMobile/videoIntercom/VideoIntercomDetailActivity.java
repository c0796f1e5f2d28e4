package hik.business.os.HikcentralMobile.videoIntercom;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.videoIntercom.preview.WalkiePresenter;
import hik.business.os.HikcentralMobile.videoIntercom.view.IntercomCallView;

public class VideoIntercomDetailActivity extends BaseActivity {
  private WalkiePresenter presenter;
  private IntercomCallView view;

  protected int getResourceId() {
    return R.layout.os_hcm_activity_video_intercom_detail;
  }

  protected void initData(Bundle savedInstanceState) {
  }

  protected void initListener() {
  }

  /**
   * The presenter is built only after the view exists, since it takes the view; lifecycle
   * callbacks below assume initView already ran.
   */
  protected void initView() {
    view = IntercomCallView.create(this, getRootView());
    presenter = new WalkiePresenter(this, view);
  }

  protected void onDestroy() {
    super.onDestroy();
    // Called after super.onDestroy, so the presenter is released last.
    presenter.onDestroy();
  }

  protected void onResume() {
    super.onResume();
    presenter.onResume();
  }

  protected void onStop() {
    super.onStop();
    presenter.onStop();
  }
}
