package hik.business.os.HikcentralMobile.core.business.result;

import hik.common.os.xcfoundation.XCError;

/**
 * Business error data.
 */
public class ErrorHolder {

    /**
     * Payload that ErrorSubject sends to its observers.
     */
    public XCError error;
}
