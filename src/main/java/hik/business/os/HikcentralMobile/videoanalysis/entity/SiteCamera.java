package hik.business.os.HikcentralMobile.videoanalysis.entity;

import hik.business.os.HikcentralMobile.core.model.cache.CameraPager2;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.CameraListAdapter;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-site camera list state: its recycler view, adapter, paging helper and whether more pages
 * remain.
 */
public class SiteCamera {

  private XRecyclerView mXRecyclerView;
  private boolean hasMoreData;
  private List<CameraDetail> mCameraDetailList;
  private CameraListAdapter mCameraListAdapter;
  private CameraPager2 behavior;

  public SiteCamera() {
    // Starts with an empty list so getCameraDetailList does not return null unless a caller sets
    // null.
    mCameraDetailList = new ArrayList<>();
  }

  public CameraPager2 getBehavior() {
    return behavior;
  }

  public List<CameraDetail> getCameraDetailList() {
    return mCameraDetailList;
  }

  public CameraListAdapter getCameraListAdapter() {
    return mCameraListAdapter;
  }

  public XRecyclerView getXRecyclerView() {
    return mXRecyclerView;
  }

  public boolean isHasMoreData() {
    return hasMoreData;
  }

  public void setBehavior(CameraPager2 behavior) {
    this.behavior = behavior;
  }

  /**
   * Replaces the list reference; the adapter is not updated here and must be pointed at the new
   * list separately.
   */
  public void setCameraDetailList(List<CameraDetail> cameraDetailList) {
    mCameraDetailList = cameraDetailList;
  }

  public void setCameraListAdapter(CameraListAdapter cameraListAdapter) {
    mCameraListAdapter = cameraListAdapter;
  }

  /**
   * Tracks whether another page can be requested; callers update it after each page load.
   */
  public void setHasMoreData(boolean hasMoreData) {
    this.hasMoreData = hasMoreData;
  }

  public void setXRecyclerView(XRecyclerView XRecyclerView) {
    mXRecyclerView = XRecyclerView;
  }
}
