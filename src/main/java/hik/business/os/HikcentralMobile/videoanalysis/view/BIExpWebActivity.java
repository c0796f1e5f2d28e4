/*
 * Hosts an indicator web page: initData shows a blocking loading dialog and hands the control's
 * initial URL to setUrl, which turns on JavaScript, attaches a JsInterface bridge and loads the
 * URL into the WebView. The first page-finished or error callback dismisses the dialog. When the
 * finished page is exactly the initial URL, the string from the control's getJsMethod is loaded
 * into the same WebView. Link navigation stays inside the view and is limited to the scheme, host
 * and port of the initial URL.
 */
package hik.business.os.HikcentralMobile.videoanalysis.view;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.videoanalysis.control.BIExpWebControl;
import hik.business.os.HikcentralMobile.videoanalysis.interfaces.IBIExpWebControl;

/**
 * 指标呈现页面
 */
public class BIExpWebActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BIExpWebActivity";

    //页面标题
    private TextView mWebPageTitle;
    //页面主体网页
    private WebView mWebInfoWebView;
    //返回按钮
    private LinearLayout mImageView;

    private IBIExpWebControl mBIExpWebControl;

    /**
     * Created lazily by showOrHideLoginDialog and reused for every later show or hide.
     */
    private Dialog mLoginDialog;

    private Dialog createDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.os_hcm_bi_loading_dialog);
        // Not cancelable, so the back key cannot close it; only the page-finished or error
        // callbacks in setUrl dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The isShowing checks make repeated calls with the same flag harmless; for example, several
     * onPageFinished calls for one load each ask to hide, and only the first dismisses.
     */
    private void showOrHideLoginDialog(boolean show) {
        if (mLoginDialog == null) {
            mLoginDialog = createDialog();
        }
        if (show) {
            if (!mLoginDialog.isShowing()) {
                mLoginDialog.show();
            }
        } else {
            if (mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_bi_web_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBIExpWebControl = new BIExpWebControl();
        // Shown before the load starts so that the first onPageFinished or onReceivedError has
        // something to dismiss; setUrl needs mWebInfoWebView already found by initView.
        showOrHideLoginDialog(true);
        setUrl(mBIExpWebControl.getInitUrl());
    }

    @Override
    protected void initListener() {
        mImageView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mWebPageTitle = findViewById(R.id.webtitle);
        mWebInfoWebView = findViewById(R.id.webinfo_webview);
        mImageView = findViewById(R.id.backBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    public void setUrl(final String webUrl) {
        WebSettings webSettings = mWebInfoWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebInfoWebView.addJavascriptInterface(new JsInterface(this), JsInterface.JsName);
        mWebInfoWebView.setWebChromeClient(new WebChromeClient());
        mWebInfoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String url) {
                LogUtil.log(TAG, "---------------onPageFinished = " + url);
                showOrHideLoginDialog(false);
                super.onPageFinished(view, url);
                // Exact string match with the URL passed in: a redirect or a later same-origin
                // page reports a different url, so the JS method runs only for the initial page.
                if (webUrl.equals(url)) {
                    String jsMethod = mBIExpWebControl.getJsMethod();
                    mWebInfoWebView.loadUrl(jsMethod);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.log(TAG, "---------------onReceivedError" + description + ",errorCode=" + errorCode);
                showOrHideLoginDialog(false);
                LogUtil.log(TAG, "---------------" + description);
                Toast.makeText(getBaseContext(),getString(R.string.os_hcm_NetException),Toast.LENGTH_SHORT).show();
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the failed content with a small inline page; the dialog is already
                // hidden, so no spinner remains.
                view.loadData("<html><body><h1>Page NO FOUND!</h1></body></html>", "text/html", "UTF-8");
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.log(TAG, "---------------shouldOverrideUrlLoading = " + url);
                Uri target = Uri.parse(url);
                Uri origin = Uri.parse(webUrl);
                // Uri.getPort returns -1 when no port is written, so a target that spells out a
                // default port such as 443 differs from an origin written without one, and that
                // link is ignored.
                if (!TextUtils.equals(target.getScheme(), origin.getScheme())
                        || !TextUtils.equals(target.getHost(), origin.getHost())
                        || target.getPort() != origin.getPort()) {
                    return true;
                }
                // Same-origin URLs are loaded into this WebView, and true is returned in both
                // branches, so no link ever leaves for an external browser.
                view.loadUrl(url);
                return true;
            }


        });
        mWebInfoWebView.loadUrl(webUrl);
    }


}
