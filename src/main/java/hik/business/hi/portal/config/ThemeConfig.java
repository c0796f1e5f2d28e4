package hik.business.hi.portal.config;

/**
 * The look the host may give the portal's screens. Each getter answers -1 when the host has set
 * nothing, so the screens keep the look of their own layouts.
 */
public class ThemeConfig {

    /**
     * Created eagerly with the class, so getInstance never returns null and all callers share one
     * set of values.
     */
    private static final ThemeConfig instance = new ThemeConfig();

    /**
     * Drawable resource id, or -1 when unset; it feeds both company-info getters.
     */
    private int copyrightImage = -1;
    /**
     * Resource id of the splash logo, or -1 when unset; it is returned by getAboutLogoRes.
     */
    private int loadingLogo = -1;

    public static ThemeConfig getInstance() {
        return instance;
    }

    /**
     * The copyright image, shown as the company information on the Me and About pages.
     */
    public void setCopyrightImage(int resId) {
        copyrightImage = resId;
    }

    /**
     * The logo of the splash, also the logo on the About page.
     */
    public void setLoadingLogo(int resId) {
        loadingLogo = resId;
    }

    /**
     * Both company-info getters answer the same id, so the background and the content image change
     * together.
     */
    public int getCompanyInfoBackground() {
        return copyrightImage;
    }

    public int getCompanyInfoRes() {
        return copyrightImage;
    }

    public int getAboutLogoRes() {
        return loadingLogo;
    }

    /**
     * This and every getter below return a fixed -1 that nothing in this class can change, so
     * callers always keep their own layout's look for these parts.
     */
    public int getAppIconResId() {
        return -1;
    }

    public int getBrandInfoResId() {
        return -1;
    }

    public int getTitleBackground() {
        return -1;
    }

    public int getTitleBackgroundRes() {
        return -1;
    }

    public int getTitleBarBackground() {
        return -1;
    }

    public int getTitleBackgroundColor() {
        return -1;
    }

    public int getTitleColor() {
        return -1;
    }

    public int getTitleBarAlpha() {
        return -1;
    }

    public int getTopViewBg() {
        return -1;
    }

    public int getRootViewBg() {
        return -1;
    }

    public int getRootViewBgFull() {
        return -1;
    }

    public int getLoginButtonBackground() {
        return -1;
    }

    public int getLoadingButtonBackground() {
        return -1;
    }

    public int getButtonBackground() {
        return -1;
    }

    public int getMainColor() {
        return -1;
    }

    public int getTabTextColorRes() {
        return -1;
    }

    public int getSelectFlagImageRes() {
        return -1;
    }

    public int getProgressBackground() {
        return -1;
    }

    public int getProgressAlpha() {
        return -1;
    }
}
