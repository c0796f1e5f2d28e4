package hik.business.os.alarmlog.common.business.actions.base;

import hik.common.os.xcfoundation.XCError;

/**
 * run() works off the main thread; onActionFinish gets its result on the main thread.
 */
public abstract class BaseInterAction {

    public abstract XCError run();
    public void onActionFinish(XCError errorInfo){

    }
}
