package hik.business.hi.portal.config.analysis;

/**
 * Marker interface with no methods.
 */
public interface PortalListener {
}
