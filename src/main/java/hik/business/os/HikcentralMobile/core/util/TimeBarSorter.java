package hik.business.os.HikcentralMobile.core.util;

import hik.common.os.hikcentral.widget.timebar.TimeTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@Deprecated
public class TimeBarSorter {

    /**
     * 对TimeTag进行排序
     * @param list 待排序list
     */
    public static void sortByStartTime(ArrayList<TimeTag> list) {
        // The sort is stable and in place; equal start times keep their order.
        Collections.sort(list, new Comparator<TimeTag>() {
            @Override
            public int compare(TimeTag timeTag, TimeTag t1) {
                // Compared explicitly rather than by subtraction, which could overflow for long
                // times.
                if (timeTag.getStartTime() > t1.getStartTime()) {
                    return 1;
                }else if (timeTag.getStartTime() == t1.getStartTime()) {
                    return 0;
                }
                return -1;
            }
        });
    }
}
