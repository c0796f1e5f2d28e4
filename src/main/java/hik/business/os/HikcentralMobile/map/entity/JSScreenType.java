package hik.business.os.HikcentralMobile.map.entity;

/**
 * Tells JavaScript whether the screen has a notch.
 */
public class JSScreenType {
    public boolean isNotchScreen;
}
