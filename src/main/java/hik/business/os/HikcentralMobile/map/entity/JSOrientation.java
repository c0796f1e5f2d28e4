package hik.business.os.HikcentralMobile.map.entity;

/**
 * Orientation flag; true means vertical.
 */
public class JSOrientation {
    public boolean isVertical;
}
