package hik.business.os.HikcentralMobile.videoIntercom;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.videoIntercom.preview.VideoIntercomListPresenter;
import hik.business.os.HikcentralMobile.videoIntercom.view.IntercomPageView;

public class VideoIntercomListActivity extends BaseActivity {
  private IntercomPageView listView;
  private VideoIntercomListPresenter presenter;

  protected int getResourceId() {
    return R.layout.os_hcm_activity_video_intercom_list;
  }

  protected void initData(Bundle arg1) {
  }

  protected void initListener() {
  }

  protected void initView() {
    // Must run before the list view is created; init is a no-op once a nonzero scale exists.
    ScaleFactor.init();
    listView = IntercomPageView.create(this, getRootView());
    presenter = new VideoIntercomListPresenter(this, listView);
  }

  public void onBackPressed() {
    super.onBackPressed();
    // Leaving the list by Back drops every queued alarm and resets its remark and selected flag.
    IntercomAlarmQueue.getInstance().clear();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  protected void onPause() {
    super.onPause();
    // The presenter is stopped on pause rather than on stop, so it halts as soon as the screen
    // loses focus.
    presenter.onStop();
  }

  protected void onResume() {
    super.onResume();
    presenter.onResume();
  }
}
