package hik.business.os.HikcentralMobile.retrieval.personsearch.match;

import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.common.hi.framework.manager.HiFrameworkApplication;

/**
 * Works out grid columns and item size from screen width, caching each value after its first
 * non-zero result.
 */
public class TypesetCalculator {
    /* -------fields---------------------------- */
    //singleton
    private static TypesetCalculator instance;

    /* -------fields---------------------------- */
    //constants
    private final int itemWidthDp = 172;
    private final int itemHeightDp = 138;
    private final int gapDp = 10;
    private int numColumns = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;

    public static TypesetCalculator getInstance() {
        if (instance == null) {
            instance = new TypesetCalculator();
        }

        return instance;
    }

    public int getNumColumns() {
        // Zero means not yet computed; the width stays fixed for the process, so a later rotation
        // or resize is not reflected.
        if (numColumns == 0) {
            // Columns = (screen - one gap) / (gap + item width). With 1080 px at 3x density: (1080
            // - 30) / (30 + 516) = 1.
            numColumns = (ScreenUtils2.getDisplayWidth() - DensityUtil.dp2px(HiFrameworkApplication.getInstance(), gapDp))
                / (DensityUtil.dip2px(HiFrameworkApplication.getInstance(), gapDp) + DensityUtil.dp2px(HiFrameworkApplication.getInstance(),
                itemWidthDp));

        }

        LogUtil.debug("TypesetUtil","numColumns:"+numColumns);
        return numColumns;
    }

    public int getItemWidth() {
        if (itemWidth == 0) {
            // Item width = (screen - gap) / columns - gap; at 1080 px, 3x, one column: 1050 - 30 =
            // 1020 px.
            itemWidth = (ScreenUtils2.getDisplayWidth() - DensityUtil.dp2px(HiFrameworkApplication.getInstance(), gapDp))
                / getNumColumns() - DensityUtil.dp2px(HiFrameworkApplication.getInstance(), gapDp);


        }

        LogUtil.debug("TypesetUtil","itemWidth:"+itemWidth);
        return itemWidth;
    }

    public int getItemHeight() {
        if (itemHeight == 0) {
            // Keeps the 172:138 design ratio; 1020 px wide gives 818 px high after truncation.
            itemHeight = (int) (getItemWidth() * (138f/172f));

        }

        LogUtil.debug("TypesetUtil","itemHeight:"+itemHeight);
        return itemHeight;
    }
}
