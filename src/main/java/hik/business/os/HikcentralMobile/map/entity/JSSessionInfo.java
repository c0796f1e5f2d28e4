package hik.business.os.HikcentralMobile.map.entity;

/**
 * Session and token strings given to JavaScript.
 */
public class JSSessionInfo {
    public String session;
    public String token;
}
