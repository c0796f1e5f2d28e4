package hik.common.os.alarmlog.param;

/**
 * Empty holder type in this package; it declares no fields or methods.
 */
public class OSALUrlInfo {
}
