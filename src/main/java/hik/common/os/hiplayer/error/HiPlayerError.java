package hik.common.os.hiplayer.error;

/**
 * Description:  错误信息：错误码、错误模块与错误描述。
 */
public class HiPlayerError {
    /**
     * 错误码
     */
    private int errorCode = 0;
    /**
     * 错误来自模块
     */
    private String errorModule = "";
    /**
     * 错误描述
     */
    private String errorDes = "";

    /**
     * Defaults are code 0 with an empty module and description.
     */
    public HiPlayerError() {
    }

    /**
     * 创建一个错误信息对象
     *
     * @param code 错误码
     * @param module 错误模块
     */
    public HiPlayerError(int code, String module) {
        super();
        this.errorCode = code;
        // A null module keeps the empty string, so equals can call errorModule.equals without a
        // null check.
        if (module != null) {
            this.errorModule = module;
        }
    }

    /**
     * 创建一个错误信息对象
     *
     * @param code 错误码
     * @param module 错误模块
     * @param des 错误描述
     */
    public HiPlayerError(int code, String module, String des) {
        super();
        this.errorCode = code;
        if (module != null) {
            this.errorModule = module;
        }
        // A null description is stored as given and shows as "null" in toString.
        this.errorDes = des;
    }

    /**
     * 是否为相同错误
     *
     * @param o 另一个错误信息对象
     * @return 错误码与模块相同就会返回true.否则返回false。
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof HiPlayerError) {
            HiPlayerError other = (HiPlayerError) o;
            // The description is ignored, so the same code from different modules counts as a
            // different error.
            if (this.errorCode == other.errorCode && this.errorModule.equals(other.errorModule)) {
                return true;
            }
        }
        return false;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDes() {
        return errorDes;
    }

    public String getErrorModule() {
        return errorModule;
    }

    public void setErrorCode(int errCode) {
        errorCode = errCode;
    }

    public void setErrorDes(String errDes) {
        errorDes = errDes;
    }

    /**
     * Null is ignored so the module never becomes null.
     */
    public void setErrorModule(String errModel) {
        if (errModel != null) {
            errorModule = errModel;
        }
    }

    /**
     * 获取错误信息
     *
     * @return 错误信息字符串。
     */
    @Override
    public String toString() {
        // For example "HCNetSDK[7] " followed by the description.
        return errorModule + "[" + errorCode + "] " + errorDes;
    }

}
