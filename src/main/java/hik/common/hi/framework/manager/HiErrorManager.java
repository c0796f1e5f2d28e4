package hik.common.hi.framework.manager;

/**
 * HiErrorManager
 */
public class HiErrorManager {

    /**
     * Each thread sees only the last error it set itself; errors set on other threads are not
     * visible.
     */
    private static ThreadLocal<HiError> lastError = new ThreadLocal<HiError>();

    /**
     * 根据调用者所在的模块设置模块名称
     *
     * @param error 当前的错误对象
     */
    private static void fillModuleName(HiError error) {
        // Index 0 is this method and index 1 the setLastError overload, so index 2 is the code
        // that called setLastError; this only holds while fillModuleName is called directly from
        // those overloads.
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
        String className = HiModuleManager.getInstance().getModuleNameOfStackTrace(stackTraceElements[2]);
        error.setModuleName(className);
    }

    /**
     * 获取上一次错误信息
     * @return 错误信息
     */
    public static HiError getLastError() {
        HiError err = lastError.get();
        if (err == null) {
            return null;
        }

        return err;
    }

    /**
     * 设置上一次错误信息
     * @param err 设置错误信息
     */
    public static void setLastError(HiError err) {

        // A null error is ignored, so the previous error of this thread stays in place rather than
        // being cleared.
        if (err == null) {
            return;
        }

         // This overwrites any module name already set on the error with the caller's module.
         fillModuleName(err);

        lastError.set(err);
    }

    /**
     * 设置上一次错误信息
     *
     * @param errType 设置错误信息
     * @param errCode 设置错误码
     */
    public static void setLastError(String errType, int errCode) {
        HiError error = new HiError(errType, errCode);

        fillModuleName(error);

        lastError.set(error);
    }

    /**
     * 设置上一次错误信息
     *
     * @param errType 设置错误信息
     * @param errCode 设置错误码
     * @param errMsg 设置错误详细信息
     */
    public static void setLastError(String errType, int errCode, String errMsg) {
        HiError error = new HiError(errType, errCode, errMsg);

        fillModuleName(error);

        lastError.set(error);
    }
}
