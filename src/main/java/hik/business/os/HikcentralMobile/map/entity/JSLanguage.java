package hik.business.os.HikcentralMobile.map.entity;

/**
 * Wraps a single language value for JavaScript.
 */
public class JSLanguage {
    public String language;
}
