package hik.business.os.HikcentralMobile.videoanalysis.entity;

/**
 * One tile in the analysis grid: image, title and colour resource ids plus the analysis type.
 */
public class BiDetail {

  private int resId;
  private int titleId;
  /**
   * -1 marks a template type with no tile; VideoAnalysisControl skips such entries.
   */
  private int biType = -1;
  private int colorId;

  public int getBiType() {
    return biType;
  }

  public int getColorId() {
    return colorId;
  }

  public int getResId() {
    return resId;
  }

  public int getTitleId() {
    return titleId;
  }

  public void setBiType(int biType) {
    this.biType = biType;
  }

  public void setColorId(int colorId) {
    this.colorId = colorId;
  }

  public void setResId(int resId) {
    this.resId = resId;
  }

  public void setTitleId(int titleId) {
    this.titleId = titleId;
  }
}
