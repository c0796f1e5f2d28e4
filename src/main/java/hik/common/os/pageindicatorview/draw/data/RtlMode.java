package hik.common.os.pageindicatorview.draw.data;

/**
 * PageIndicatorParams.getRtlMode reads a null mode as Off.
 */
public enum RtlMode {
    On, Off, Auto
}
