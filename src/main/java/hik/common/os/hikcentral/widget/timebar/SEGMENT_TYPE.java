package hik.common.os.hikcentral.widget.timebar;

/**
 * 录像段类型
 */
public enum SEGMENT_TYPE {
  /**
   * The only constant; setSegments and setSyncSegments tag every segment they build with it.
   */
  NORMAL;
}
