package hik.common.os.xcfoundation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Error of a business SDK call: a code, the module that raised it and a description. An error
 * passed to a native method is filled in by it; the code stays 0 when the call succeeds.
 */
public class XCError {

    /**
     * Marks a native method's parameter that the native side writes its result into.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.PARAMETER)
    public @interface Inout {
    }

    private int errorCode;
    private String errorModule;
    private String errorDes;

    public XCError() {
    }

    public XCError(int errorCode, String errorModule) {
        this(errorCode, errorModule, null);
    }

    public XCError(int errorCode, String errorModule, String errorDes) {
        this.errorCode = errorCode;
        this.errorModule = errorModule;
        this.errorDes = errorDes;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorModule() {
        return errorModule;
    }

    public void setErrorModule(String errorModule) {
        this.errorModule = errorModule;
    }

    public String getErrorDes() {
        return errorDes;
    }

    public void setErrorDes(String errorDes) {
        this.errorDes = errorDes;
    }

    @Override
    public String toString() {
        return "XCError{errorCode=" + errorCode + ", errorModule=" + errorModule + ", errorDes=" + errorDes + "}";
    }
}
