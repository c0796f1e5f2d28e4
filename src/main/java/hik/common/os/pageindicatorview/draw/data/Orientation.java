package hik.common.os.pageindicatorview.draw.data;

/**
 * Read through PageIndicatorParams.getOrientation, which returns HORIZONTAL when none is set.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public enum Orientation {
    HORIZONTAL, VERTICAL
}
