package hik.business.os.HikcentralMobile.videoanalysis.entity;

import android.widget.ImageView;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.List;

/**
 * Row model for a camera in a list; holds the camera, its site, child queue rows and selection
 * state.
 */
public class CameraDetail {

  /**
   * Three display states; new instances start NORMAL.
   */
  public enum VIEW_STATE {SELECT, UNSELECT, NORMAL}

  private VIEW_STATE mVIEWState;
  private OSVCameraEntity mDOCamera;
  private OSBSiteEntity mDOSite;
  private List<QueueNameDetail> mQueueNameDetailList;
  private boolean select = false;
  /**
   * List position of this row, kept by callers; nothing here keeps it in sync with the list.
   */
  private int mCurPosition;
  private boolean into = false;
  /**
   * Analysis template type this camera row belongs to, using the same numbering as BiDetail.
   */
  private int mBiTemplateType;
  private boolean enable = true;
  /**
   * Holds a view reference, so an instance should not outlive the list that created it.
   */
  private ImageView mImageView;

  public CameraDetail() {
    mVIEWState = VIEW_STATE.NORMAL;
  }

  public int getBiTemplateType() {
    return mBiTemplateType;
  }

  public int getCurPosition() {
    return mCurPosition;
  }

  public OSVCameraEntity getDOCamera() {
    return mDOCamera;
  }

  public OSBSiteEntity getDOSite() {
    return mDOSite;
  }

  public ImageView getImageView() {
    return mImageView;
  }

  public List<QueueNameDetail> getQueueNameDetailList() {
    return mQueueNameDetailList;
  }

  public VIEW_STATE getVIEWState() {
    return mVIEWState;
  }

  public boolean isEnable() {
    return enable;
  }

  public boolean isInto() {
    return into;
  }

  public boolean isSelect() {
    return select;
  }

  public void setBiTemplateType(int biTemplateType) {
    mBiTemplateType = biTemplateType;
  }

  public void setCurPosition(int curPosition) {
    mCurPosition = curPosition;
  }

  public void setDOCamera(OSVCameraEntity DOCamera) {
    mDOCamera = DOCamera;
  }

  public void setDOSite(OSBSiteEntity DOSite) {
    mDOSite = DOSite;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  public void setImageView(ImageView imageView) {
    mImageView = imageView;
  }

  public void setInto(boolean into) {
    this.into = into;
  }

  public void setQueueNameDetailList(List<QueueNameDetail> queueNameDetailList) {
    mQueueNameDetailList = queueNameDetailList;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  public void setVIEWState(VIEW_STATE VIEWState) {
    mVIEWState = VIEWState;
  }
}
