package hik.business.os.alarmlog.common.manager;

import hik.common.os.xcfoundation.XCError;

/**
 * 保存错误信息的实例
 *
 */

public class ErrorManager implements IErrorManager {

    private static IErrorManager mInstance; // 单例
    /**
     * Each thread keeps its own last error, so one thread's failure never overwrites another's.
     */
    private ThreadLocal<XCError> mThreadLocal = new ThreadLocal<XCError>();

    private ErrorManager() {
    }

    /**
     * Lazy singleton; synchronized so two threads cannot create separate instances.
     */
    public synchronized static IErrorManager getInstance() {
        if (mInstance == null) {
            mInstance = new ErrorManager();
        }
        return mInstance;
    }

    @Override
    public XCError getLastError() {
        // Returns null on a thread that has never set an error.
        return mThreadLocal.get();
    }

    @Override
    public void setLastError(String source, int code) {
        XCError xcError = new XCError(code, source);
        // Replaces any earlier error for this thread; only the latest one is kept.
        mThreadLocal.set(xcError);
    }

    @Override
    public void setLastError(String source, int code, String describe) {
        XCError xcError = new XCError(code, source, describe);
        mThreadLocal.set(xcError);
    }
}
