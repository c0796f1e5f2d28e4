package hik.business.os.HikcentralMobile.map.entity;

/**
 * Error code and message passed between native code and JavaScript.
 */
public class JSError {
    public int errorCode;
    public String message;
}
