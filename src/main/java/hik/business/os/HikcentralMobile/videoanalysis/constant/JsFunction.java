package hik.business.os.HikcentralMobile.videoanalysis.constant;

/**
 * Names of JavaScript signals the app fires on the report page; each must match a function the
 * page defines.
 */
public class JsFunction {

    /**
     * 浏览器调用给定义的JavaScript的生成方法标签
     */
    public static final String GENERATE_REPORT = "signalGenerateReport";  //生成报表
    public static final String CAMERA_HEATMAP = "signalCameraHeatMap";  //点击报表中的heatMap图片
    public static final String GENERATE_PATH_REPORT = "signalGeneratePathReport";
    public static final String GENERATE_FIRST_DAY_WEEK = "signalFirstDayOfWeek";
    public static final String SET_LANGUAGE = "signalLanguage";
    /**
     * Carries session and token to the page after it asks via onGetSessionAndToken.
     */
    public static final String SET_SESSION_INFO = "signalSessionAndToken";
}
