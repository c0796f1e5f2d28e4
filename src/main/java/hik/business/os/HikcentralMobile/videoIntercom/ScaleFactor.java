package hik.business.os.HikcentralMobile.videoIntercom;

import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.common.hi.framework.manager.HiFrameworkApplication;

public class ScaleFactor {
  private static float scale;

  public static void init() {
    // Zero means not yet computed; a zero-width screen would recompute on every call.
    if (scale != 0f) {
      return;//已经初始化了
    }
    int screenWidth = ScreenUtils2.getScreenWidth();
    float designWidth = DensityUtil.dp2px(HiFrameworkApplication.getInstance(), 374.0F);
    // Ratio of screen width to a 374 dp design width, e.g. 1080 px over 1122 px (3x density) gives
    // about 0.96.
    scale = (float) screenWidth / designWidth;
  }

  public static float getScale() {
    return scale;
  }
}
