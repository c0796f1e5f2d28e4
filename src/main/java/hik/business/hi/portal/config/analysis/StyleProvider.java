package hik.business.hi.portal.config.analysis;

/**
 * The host's style of the portal's screens; the portal keeps a slot for it.
 */
public interface StyleProvider {
}
