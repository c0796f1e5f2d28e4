package hik.business.os.HikcentralMobile.videoanalysis.entity;

import android.widget.ImageView;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;

/**
 * Child row under a camera, for a person queue or a thermometry preset, with its own selection and
 * display state.
 */
public class QueueNameDetail {

  private String name;
  private boolean select = false;
  private int mCurPosition;
  private int mBiTemplateType;
  /**
   * -1 means the count was never set; only 0 counts as having no points.
   */
  private int pointCount = -1;
  private ImageView mImageView;
  private CameraDetail.VIEW_STATE mVIEWState;
  private OSVCameraEntity mDOCamera;
  private OSBSiteEntity mDOSite;
  private OSVPersonQueueEntity mDOPersonQueue;
  private OSVThermometryPresetEnity mDOThermometryPreset;
  /**
   * Position of the parent camera row, used to link this child back to it.
   */
  private int fatherPosition;
  /**
   * Unused by isHasPoint, which derives the answer from type and pointCount instead.
   */
  private boolean hasPoint;

  public QueueNameDetail() {
    mVIEWState = CameraDetail.VIEW_STATE.NORMAL;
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

  public OSVPersonQueueEntity getDOPersonQueue() {
    return mDOPersonQueue;
  }

  public OSBSiteEntity getDOSite() {
    return mDOSite;
  }

  public OSVThermometryPresetEnity getDOThermometryPreset() {
    return mDOThermometryPreset;
  }

  public int getFatherPosition() {
    return fatherPosition;
  }

  public ImageView getImageView() {
    return mImageView;
  }

  public String getName() {
    return name;
  }

  public int getPointCount() {
    return pointCount;
  }

  public CameraDetail.VIEW_STATE getVIEWState() {
    return mVIEWState;
  }

  // 热成像分析(类型3)下没有测温点时视为无点
  public boolean isHasPoint() {
    // Only type 3 with exactly 0 points returns false; an unset count of -1 or any other type
    // returns true.
    if ((mBiTemplateType == 3) && (pointCount == 0)) {
      return false;
    } else {
      return true;
    }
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

  public void setDOPersonQueue(OSVPersonQueueEntity DOPersonQueue) {
    mDOPersonQueue = DOPersonQueue;
  }

  public void setDOSite(OSBSiteEntity DOSite) {
    mDOSite = DOSite;
  }

  public void setDOThermometryPreset(OSVThermometryPresetEnity DOThermometryPreset) {
    mDOThermometryPreset = DOThermometryPreset;
  }

  public void setFatherPosition(int fatherPosition) {
    this.fatherPosition = fatherPosition;
  }

  public void setImageView(ImageView imageView) {
    mImageView = imageView;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPointCount(int pointCount) {
    this.pointCount = pointCount;
  }

  public void setSelect(boolean select) {
    this.select = select;
  }

  public void setVIEWState(CameraDetail.VIEW_STATE VIEWState) {
    mVIEWState = VIEWState;
  }
}
