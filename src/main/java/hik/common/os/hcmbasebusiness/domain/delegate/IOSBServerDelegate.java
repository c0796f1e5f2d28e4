package hik.common.os.hcmbasebusiness.domain.delegate;

/**
 * Notified when the server session has ended through logout.
 */
public interface IOSBServerDelegate {

	void serverDidLogout();
}
