package hik.common.os.hikcentral.widget.timebar;

/**
 * 刻度类型类
 */
enum ScaleType {
  /**
   * 2小时刻度类型：主刻度2小时，每个主刻度4个子刻度，屏幕内5个主刻度
   */
  TWO(7200, 4, 5),
  /**
   * 1小时刻度类型：主刻度1小时，每个主刻度4个子刻度，屏幕内5个主刻度
   */
  ONE(3600, 4, 5),
  /**
   * 半小时刻度类型：主刻度30分钟，每个主刻度2个子刻度，屏幕内8个主刻度
   */
  HALF(30 * 60, 2, 8),
  /**
   * 15分钟刻度类型：主刻度15分钟，每个主刻度1个子刻度，屏幕内10个主刻度
   */
  QUARTER(15 * 60, 1, 10),
  /**
   * 5分钟刻度类型：主刻度5分钟，每个主刻度1个子刻度，屏幕内10个主刻度
   */
  TWELFTH(5 * 60, 1, 10),

  /**
   * 分钟刻度类型：主刻度1分钟，每个主刻度1个子刻度，屏幕内10个主刻度
   */
  Minute(60, 1, 10);

  /**
   * Seconds covered by one main tick; for example, HALF is 1800 s with 8 main ticks on screen, so
   * the view spans four hours.
   */
  private long mSecondsInMainScale;
  private int mSubScaleCountInMainScale;
  private int mMainScaleCountInScreen;

  /**
   * The argument order is seconds per main tick, sub-ticks per main tick, then main ticks on
   * screen.
   */
  ScaleType(long secondsInMainScale, int subScaleCount, int mainScaleCountInScreen) {
    mSecondsInMainScale = secondsInMainScale;
    this.mSubScaleCountInMainScale = subScaleCount;
    this.mMainScaleCountInScreen = mainScaleCountInScreen;
  }
}
