package hik.common.os.hcmbasebusiness.domain.delegate;

import hik.common.os.xcfoundation.XCError;

/**
 * Callback for reporting the most recent error to the caller; the error object is passed through
 * as received.
 */
public interface IOSBErrorDelegate {
	
	void onLastError(XCError error);
}
