package hik.common.os.hikcentral.widget.timebar;

/**
 * 录像段: 起止时间由{@link CalendarRange}给出, 交给时间条显示
 */
public interface CalendarSegment extends CalendarRange {
}
