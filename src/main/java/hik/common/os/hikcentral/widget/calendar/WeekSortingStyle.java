package hik.common.os.hikcentral.widget.calendar;

/**
 * Each value equals the matching Calendar day-of-week constant.
 */
public enum WeekSortingStyle {

    // the first day is always Sunday
    SUNDAY(1),

    // the first day is always Monday
    MONDAY(2),

    // the first day is always Saturday
    SATURDAY(7);

    private int value = 1;

    WeekSortingStyle(int value) {
        this.value = value;
    }

    /**
     * Unknown values fall back to SUNDAY.
     */
    public static WeekSortingStyle valueOf(int value) {
        switch (value) {
            case 1:
                return SUNDAY;
            case 2:
                return MONDAY;
            case 7:
                return SATURDAY;
            default:
                return SUNDAY;
        }
    }

    public int value() {
        return this.value;
    }
}
