package hik.business.os.HikcentralMobile.core.webview.entity;

/**
 * Session对象
 */
public class JSSession {

    /**
     * Public fields serialised by name for the page; renaming breaks the page contract.
     */
    public String session;
    public String token;
}
