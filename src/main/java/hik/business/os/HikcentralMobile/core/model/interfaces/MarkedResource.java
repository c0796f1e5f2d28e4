package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Resource marker type that adds no members.
 */
public interface MarkedResource  extends Resource{
}
