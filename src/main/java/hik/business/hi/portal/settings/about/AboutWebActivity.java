package hik.business.hi.portal.settings.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.common.hi.core.function.network.AppInfoUtils;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class AboutWebActivity extends BasePortalActivity {
    // Page shown by the next started instance
    private static int page = 2;
    private static final int PAGE_AGREEMENT = 0;
    private static final int PAGE_PRIVACY = 1;
    private static final int PAGE_OPEN_SOURCE = 2;

    private static final String EULA_URL_ZH = "https://www.portal-docs.example/agreement/zh_CN.html";
    private static final String EULA_URL_EN = "https://www.portal-docs.example/agreement/en_US.html";
    private static final String PRIVACY_URL_ZH = "https://www.portal-docs.example/privacy/zh_CN.html";
    private static final String PRIVACY_URL_EN = "https://www.portal-docs.example/privacy/en_US.html";
    private static final String OPEN_SOURCE_URL = "https://www.portal-docs.example/Uploads/1/%s/OpenSource/%s.html";

    private WebView webView;
    private ProgressBar progressBar;
    private String url = "";

    public static void startAgreement(Context context) {
        startPage(context, PAGE_AGREEMENT);
    }

    public static void startPrivacy(Context context) {
        startPage(context, PAGE_PRIVACY);
    }

    public static void startOpenSource(Context context) {
        startPage(context, PAGE_OPEN_SOURCE);
    }

    /**
     * A null context is ignored and leaves page unchanged.
     */
    private static void startPage(Context context, int pageId) {
        if (context == null) return;
        page = pageId;
        Intent intent = PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD
                ? new Intent(context, AboutHDWebActivity.class)
                : new Intent(context, AboutPhoneWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_about_web_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = (ProgressBar) findViewById(R.id.hi_portal_about_web_progress);

        setRequestedOrientation(PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        setupWebView();
    }

    private void initViews() {
        int resId;
        // Any unknown page id falls through to the open-source page.
        switch (page){
            case PAGE_AGREEMENT:
                resId = R.string.hi_portal_kEULA;
                // A non-empty configured value takes priority over the locale-based default URL.
                String eulaUrl = PortalConfig.getInstance().getAppKey();
                url = !TextUtils.isEmpty(eulaUrl) ?
                        eulaUrl : isChineseLocale() ? EULA_URL_ZH :  EULA_URL_EN;
                break;
            case PAGE_PRIVACY:
                resId = R.string.hi_portal_kPrivacyPolicy;
                String privacyUrl = PortalConfig.getInstance().getAppSecret();
                url = !TextUtils.isEmpty(privacyUrl) ?
                        privacyUrl : isChineseLocale() ? PRIVACY_URL_ZH : PRIVACY_URL_EN;
                break;
            case PAGE_OPEN_SOURCE:
            default:
                resId = R.string.hi_portal_kOpenSourceLicence;
                String versionName = AppInfoUtils.getVersionName(this);
                int versionCode = AppInfoUtils.getVersionCode(this);
                String openSourceUrl = PortalConfig.getInstance().getAppCode();
                url = !TextUtils.isEmpty(openSourceUrl) ?
                        openSourceUrl : String.format(OPEN_SOURCE_URL, versionName, versionCode);
                break;
        }
        setTitle(resId);

        int titleColor = ThemeConfig.getInstance().getTitleColor();
        // -1 means no theme colour is set, so the default title background is kept.
        if (titleColor != -1){
            if (titleLayout != null){
                setTitleBackground(titleColor);
            }
        }

        setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private boolean isChineseLocale() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        // Only zh with country CN counts, so zh_TW and zh_HK get the English page. The country is
        // lower-cased, but the language is compared as given.
        return "cn".equals(country.toLowerCase()) && "zh".equals(lang);
    }


    private void setupWebView() {
        webView = (WebView) findViewById(R.id.hi_portal_about_web_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

        // A non-http URL keeps the default WebViewClient and layout settings.
        if (url.startsWith("http")){
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads the link in this WebView instead of handing it to an external browser.
                    webView.loadUrl(url);
                    return true;
                }
            });
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden only when progress reaches its max, so a stalled load leaves
                // it visible.
                if (newProgress == progressBar.getMax()){
                    progressBar.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView history first, and only closes the activity when there is
        // no page to go back to.
        if (webView.canGoBack()){
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
