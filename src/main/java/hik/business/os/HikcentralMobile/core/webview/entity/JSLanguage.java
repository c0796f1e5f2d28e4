package hik.business.os.HikcentralMobile.core.webview.entity;

/**
 * 国际语言对象
 */
public class JSLanguage {
    /**
     * Field name must match the JSON key expected by the page.
     */
    public String language;
}
