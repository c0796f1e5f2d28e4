package hik.business.os.HikcentralMobile.core.constant;

import hik.business.os.HikcentralMobile.core.R;

/**
 * Des: 常用时间过滤区间枚举
 */
public enum TIME_FILTER_INTERVAL {

    LAST_SIX_HOURS(R.string.os_hcm_Latest6Hours),

    TODAY(R.string.os_hcm_Today),

    YESTERDAY(R.string.os_hcm_Yesterday),

    LAST_SEVEN_DAYS(R.string.os_hcm_Last7Days),

    CURRENT_WEEK(R.string.os_hcm_ThisWeek),

    LAST_THIRTY_DAYS(R.string.os_hcm_LastThirtyDays),

    /**
     * CUSTOM has no label resource. The -1 marks it, so check for it before passing getResId to a
     * resource lookup.
     */
    CUSTOM(-1);

    private int mResId;

    TIME_FILTER_INTERVAL(int resId) {
        mResId = resId;
    }

    public int getResId() {
        return mResId;
    }

}
