package hik.business.os.HikcentralMobile.videoanalysis.constant;

/**
 * Serialized and passed to the page to set its display language.
 */
public class JsLanguage {

    /**
     * 传递给浏览器的语言参数
     */
    public String language;
}
