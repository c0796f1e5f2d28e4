package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Resource grouping; adds no members.
 */
public interface ResourceGroup extends Resource {
}
