package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Marker type with no members.
 */
public interface Marker {
}
