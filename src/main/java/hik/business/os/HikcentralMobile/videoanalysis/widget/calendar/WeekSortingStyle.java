package hik.business.os.HikcentralMobile.videoanalysis.widget.calendar;

import java.util.Calendar;

/**
 * Which day a week row starts on. The values are java.util.Calendar day numbers, so SUNDAY's 1
 * equals Calendar.SUNDAY.
 */
public enum WeekSortingStyle {
    //週日開始
    SUNDAY(1),
    //週一開始
    MONDAY(Calendar.MONDAY),

    SATURDAY(Calendar.SATURDAY);
    private int value = Calendar.SUNDAY;

    WeekSortingStyle(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Any value other than Sunday, Monday or Saturday maps to SUNDAY.
     */
    public static WeekSortingStyle valueOf(int value) {
        switch (value) {
            case Calendar.SUNDAY:
                return SUNDAY;
            case Calendar.MONDAY:
                return MONDAY;
            case Calendar.SATURDAY:
                return SATURDAY;
            default:
                return SUNDAY;

        }
    }
}
