package hik.business.os.HikcentralMobile.videoanalysis.interfaces;

/**
 * Supplies the start URL and the JavaScript method name for the BI web page.
 */
public interface IBIExpWebControl {

    String getInitUrl();

    String getJsMethod();
}
