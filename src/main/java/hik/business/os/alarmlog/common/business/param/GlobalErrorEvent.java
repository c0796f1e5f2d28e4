package hik.business.os.alarmlog.common.business.param;

import hik.common.os.xcfoundation.XCError;

/**
 * Carries the error information for an app-wide error event.
 */
public class GlobalErrorEvent {
    public XCError mErrorInfo;
}
