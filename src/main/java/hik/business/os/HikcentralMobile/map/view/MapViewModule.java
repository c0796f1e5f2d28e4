/*
 * Connects the e-map screen to a map page running in a WebView, in both directions. Android calls
 * into the page by building `javascript:webinterface.<signal>(<value>)` strings and running them
 * through executeJavascript. The page calls back through the object registered as
 * "mobileinterface". Its requests reach WebViewCBImpl, which posts each one to mHandler and
 * answers through the presenter (mControl). Button clicks switch between three overlays: the
 * normal tool bar, the multi-select bar and the label-create bar. Each switch is kept in step with
 * a matching start/stop signal to the page. mControl must be set through setPresenter before any
 * click or page callback arrives, because nearly every path dereferences it.
 */
package hik.business.os.HikcentralMobile.map.view;

import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;

import hik.business.os.HikcentralMobile.map.business.MapJSInterface;
import hik.business.os.HikcentralMobile.map.constant.MapModuleConstant;
import hik.business.os.HikcentralMobile.map.contract.MapContract;
import hik.business.os.HikcentralMobile.map.control.MapVideoControl;

import java.util.Locale;

/**
 * 电子地图
 */

public class MapViewModule extends BaseView implements View.OnClickListener, MapContract.IView {

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds this view. Posted page requests therefore run on that thread.
     */
    private Handler mHandler = new Handler();

    private LinearLayout mNoGisLayout;
    private RelativeLayout mToolsContainerLayout;
    private WebView mWebView;

    private ImageView mBackImageView;
    private LinearLayout mRightToolsLayout;
    private ImageView mCheckImageView;
    private View mCheckImageViewLine;
    private ImageView mLabelImageView;
    private ImageView mFilterImageView;
    private LinearLayout mMenuEmapLayout;
    private ImageView mEmapImageView;
    private ImageView mHandlePortraitImageView;
    private RelativeLayout mHandlePortraitLayout;
    private ImageView mHandleLandscapeImageView;
    private RelativeLayout mHandleLandscapeLayout;

    private RelativeLayout mMultiSelectLayout;
    private TextView mSelectCancelTextView;
    private TextView mSelectNumTextView;
    private TextView mSelectPlayTextView;

    private FrameLayout mLabelCreateLayout;
    private TextView mLabelCancelTextView;
    private TextView mLabelOKTextView;


    private FrameLayout mVideoPortraitContainer;
    private FrameLayout mVideoLandscapeContainer;
    /**
     * The playlist view is inflated once. It is then moved between the portrait and landscape
     * containers, so it is attached to at most one of them at a time.
     */
    private View mVideoLayout;
    private MapContract.IControl mControl;

    private MapJSInterface mMapJSInterface;


    private MapViewModule(View rootView) {
        super(rootView);
    }

    /**
     * The constructor is private, so this is the only way to build the module. onCreateView runs
     * right after construction.
     */
    public static MapViewModule newInstance(View rootView) {
        MapViewModule module = new MapViewModule(rootView);
        module.onCreateView();
        return module;
    }

    /**
     * The fields looked up here are used by initData and initListener, so this lookup must come
     * first.
     */
    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.map_webview);
        mNoGisLayout = (LinearLayout) findViewById(R.id.map_no_gis_layout);
        mToolsContainerLayout = (RelativeLayout)findViewById(R.id.map_tools_layout);
        mBackImageView = (ImageView) findViewById(R.id.map_back_image);
        mRightToolsLayout= (LinearLayout)findViewById(R.id.map_right_tool_layout);
        mCheckImageView = (ImageView) findViewById(R.id.map_check_image);
        mCheckImageViewLine = findViewById(R.id.map_check_image_line);
        mLabelImageView = (ImageView) findViewById(R.id.map_label_image);

        mFilterImageView = (ImageView) findViewById(R.id.map_filter_image);
        mMenuEmapLayout= (LinearLayout)findViewById(R.id.map_menu_emap_layout);
        mEmapImageView = (ImageView) findViewById(R.id.map_static_image);

        mHandlePortraitImageView = (ImageView) findViewById(R.id.map_drawer_handle_portrait_image);
        mHandlePortraitLayout = (RelativeLayout) findViewById(R.id.map_drawer_handle_image_portrait_layout);
        mHandleLandscapeImageView = (ImageView) findViewById(R.id.map_drawer_handle_landscape_image);
        mHandleLandscapeLayout = (RelativeLayout) findViewById(R.id.map_drawer_handle_image_landscape_layout);

        mMultiSelectLayout= (RelativeLayout)findViewById(R.id.map_multi_select_layout);
        mSelectCancelTextView= (TextView)findViewById(R.id.map_select_cancel_text);
        mSelectNumTextView= (TextView)findViewById(R.id.map_select_number_text);
        mSelectPlayTextView= (TextView)findViewById(R.id.map_select_play_text);

        mLabelCreateLayout= (FrameLayout)findViewById(R.id.map_create_label_layout);
        mLabelCancelTextView= (TextView)findViewById(R.id.map_label_create_cancel_text);
        mLabelOKTextView= (TextView)findViewById(R.id.map_label_create_ok_text);

        // Inflated with a null parent, so it starts unattached. updateVideoViewLayout in initData
        // gives it its first parent.
        mVideoLayout = LayoutInflater.from(getContext()).inflate(R.layout.map_video_playlist_layout, null);
        mVideoPortraitContainer = (FrameLayout) findViewById(R.id.playlist_portrait_layout);
        mVideoLandscapeContainer = (FrameLayout) findViewById(R.id.playlist_landscape_layout);
    }

    @Override
    protected void initData() {
        boolean isPortrait = MapModuleConstant.isPortrait(getContext());
        updateVideoViewLayout(isPortrait);

        // JavaScript and DOM storage are turned on because the map is a script-driven page that
        // the bridge signals below call into.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        //android 5.0以上,默认不支持Mixed Content;这里只放行图片等被动内容,http脚本不放行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning false lets this WebView load the link itself instead of handing it to
            // another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
        });

        mMapJSInterface = new MapJSInterface(new WebViewCBImpl());
        // The page reaches Java through window.mobileinterface. Java reaches the page through the
        // "webinterface" object named in buildJSUrl.
        mWebView.addJavascriptInterface(mMapJSInterface, "mobileinterface");
    }

    @Override
    protected void initListener() {
        mBackImageView.setOnClickListener(this);
        mCheckImageView.setOnClickListener(this);
        mLabelImageView.setOnClickListener(this);
        mFilterImageView.setOnClickListener(this);
        mEmapImageView.setOnClickListener(this);
        mHandlePortraitImageView.setOnClickListener(this);
        mHandleLandscapeImageView.setOnClickListener(this);

        mSelectCancelTextView.setOnClickListener(this);
        mSelectPlayTextView.setOnClickListener(this);
        mLabelCancelTextView.setOnClickListener(this);
        mLabelOKTextView.setOnClickListener(this);
    }

    /*****************************实现业务接口*******************************/

    @Override
    public void changeSite(String id) {
        executeJavascript(buildJSUrl("signalChangeSite", id));
    }

    @Override
    public void promptMapNotExist() {
        showToast(R.string.os_hcm_MapNotExist);
    }

    @Override
    public boolean isHandlerImageShow() {
        // Reports true if either the portrait or the landscape handle container is visible.
        return mHandleLandscapeLayout.getVisibility() == View.VISIBLE
                || mHandlePortraitLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setHandlerImageShow(boolean isShow) {
        // Only the handle that matches the current orientation is shown. Afterwards the open/close
        // icon is refreshed to match the video panel state.
        if (isShow) {
            boolean isPortrait = MapModuleConstant.isPortrait(getContext());
            if (!isPortrait) {
                mHandlePortraitLayout.setVisibility(View.GONE);
                mHandleLandscapeLayout.setVisibility(View.VISIBLE);
            } else {
                mHandlePortraitLayout.setVisibility(View.VISIBLE);
                mHandleLandscapeLayout.setVisibility(View.GONE);
            }
        } else {
            mHandleLandscapeLayout.setVisibility(View.GONE);
            mHandlePortraitLayout.setVisibility(View.GONE);
        }
        updateHandlerImage();
    }

    @Override
    public void updateVideoViewLayout(boolean isPortrait) {
        // Both containers are emptied before the add. A View can have only one parent, and addView
        // throws IllegalStateException if mVideoLayout is still attached to the other container.
        if (isPortrait) {
            mVideoLandscapeContainer.removeAllViews();
            mVideoPortraitContainer.removeAllViews();
            mVideoPortraitContainer.addView(mVideoLayout);
        } else {
            mVideoPortraitContainer.removeAllViews();
            mVideoLandscapeContainer.removeAllViews();
            mVideoLandscapeContainer.addView(mVideoLayout);
        }
    }

    @Override
    public void showVideoView(boolean isShow) {
        mVideoPortraitContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mVideoLandscapeContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateEmapBtnVisibility(boolean visible) {
        mMenuEmapLayout.setVisibility(visible? View.VISIBLE:View.GONE);
    }

    @Override
    public void updateSelectNum(int selectNum) {
        // Appends the count to the localized label. For example, a count of 3 gives "<Select>(3)"
        // and shows the play button, while 0 or a negative count hides it.
        mSelectNumTextView.setText(String.format(Locale.getDefault(), "%s(%d)", getContext().getString(R.string.os_hcm_Select), selectNum));
        mSelectPlayTextView.setVisibility(selectNum <=0? View.GONE:View.VISIBLE);
    }

    @Override
    public void updateScreenOrientation(String data) {
        executeJavascript(buildJSUrl("signalScreenOrientationChanged", data));

    }

    @Override
    public void changeMap(String data) {
        // Any half-finished label draft is dropped first, so its centre marker does not carry over
        // onto the new map.
        hideLabelCreate();
        executeJavascript(buildJSUrl("signalChangeMap", data));
    }

    @Override
    public void filterResource(String data) {
        executeJavascript(buildJSUrl("signalFilterIcons", data));
    }

    @Override
    public void updateRadarTrail(String data) {
        executeJavascript(buildJSUrl("signalRealTimeRadarTrail", data));
    }

    @Override
    public View getVideoPortraitView() {
        return mVideoPortraitContainer;
    }

    @Override
    public View getVideoLandscapeView() {
        return mVideoLandscapeContainer;
    }

    @Override
    public View getVideoContentView() {
        return mVideoLayout;
    }

    @Override
    public void cancelEditLabel() {
        executeJavascript(buildJSUrl("signalCancelDrawCenterLabelIcon", null));
    }

    @Override
    public void addLabel(String data) {
        // The new icon is added first. Then the draft centre marker is removed and the confirm bar
        // is hidden, which finishes the create-label flow started from the label button.
        executeJavascript(buildJSUrl("signalAddLabelIcon", data));
        executeJavascript(buildJSUrl("signalCancelDrawCenterLabelIcon", null));
        mLabelCreateLayout.setVisibility(View.GONE);
    }

    @Override
    public void editLabel(String data) {
        executeJavascript(buildJSUrl("signalEditLabelIcon", data));
    }

    @Override
    public void deleteLabel(String data) {
        executeJavascript(buildJSUrl("signalDeleteLabelIcon", data));
    }

    @Override
    public void showNoGIS() {
        mNoGisLayout.setVisibility(View.VISIBLE);
        mRightToolsLayout.setVisibility(View.GONE);
        mHandlePortraitImageView.setVisibility(View.GONE);
        mHandleLandscapeImageView.setVisibility(View.GONE);
    }

    @Override
    public void promptNoPlayResource() {
        showToast(R.string.os_hcm_ResUnrelateTip);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        // After this runs, mWebView is null. Any page signal still queued on mHandler is then
        // dropped by the null check in executeJavascript.
        mWebView.clearCache(true);
        mWebView.loadUrl("about:blank");
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    public void setPresenter(MapContract.IControl iControl) {
        mControl = iControl;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.map_back_image) {
            mControl.goBack();
            return;
        } else if (id == R.id.map_check_image) {
            hideLabelCreate();
            mToolsContainerLayout.setVisibility(View.GONE);
            mMultiSelectLayout.setVisibility(View.VISIBLE);
            executeJavascript(buildJSUrl("signalStartSelectIcons", null));
        } else if (id == R.id.map_select_cancel_text){
            mToolsContainerLayout.setVisibility(View.VISIBLE);
            mMultiSelectLayout.setVisibility(View.GONE);

            mControl.cancelSelect();
            executeJavascript(buildJSUrl("signalStopSelectIcons", null));
        } else if (id == R.id.map_select_play_text){
            mToolsContainerLayout.setVisibility(View.VISIBLE);
            mMultiSelectLayout.setVisibility(View.GONE);

            executeJavascript(buildJSUrl("signalStopSelectIcons", null));
            mControl.startPlay();
        }
        else if (id == R.id.map_label_image) {
            executeJavascript(buildJSUrl("signalDrawCenterLabelIcon", null));
            mLabelCreateLayout.setVisibility(View.VISIBLE);
        }else if (id == R.id.map_label_create_cancel_text){
            executeJavascript(buildJSUrl("signalCancelDrawCenterLabelIcon", null));
            mLabelCreateLayout.setVisibility(View.GONE);
        }else if (id  == R.id.map_label_create_ok_text){
            mControl.showDialog("fragment_label_edit");
            mLabelCreateLayout.setVisibility(View.GONE);
        } else if (id == R.id.map_filter_image) {
            mControl.showDialog("fragment_resource_filter");
        } else if (id == R.id.map_static_image) {
            hideLabelCreate();
            mControl.showDialog("fragment_static_map");
        } else if (id == R.id.map_drawer_handle_portrait_image || id == R.id.map_drawer_handle_landscape_image) {
            mControl.showOrHideVideoView();
            updateHandlerImage();
        }
    }

    @Override
    public void loadGISMap(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * The cancel signal is sent only while the create bar is visible. Calling this repeatedly
     * therefore sends at most one cancel per draft.
     */
    private void hideLabelCreate(){
        if (mLabelCreateLayout.getVisibility() == View.VISIBLE){
            executeJavascript(buildJSUrl("signalCancelDrawCenterLabelIcon", null));
            mLabelCreateLayout.setVisibility(View.GONE);
        }
    }

    /*****************************js交互*******************************/
    //js交互
    private class WebViewCBImpl implements MapJSInterface.IWebViewCallBack {
        @Override
        public void getLanguage() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalLanguage", mControl.getLanguage()));
                    executeJavascript(buildJSUrl("signalScreenType", mControl.getScreenType()));
                }
            });
        }

        @Override
        public void getLicense() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalLicense", mControl.getLicense()));
                }
            });
        }

        @Override
        public void getSessionAndToken(String siteId) {
            // The session info is fetched on the calling thread before the post. Only the WebView
            // call is deferred.
            final String sessionInfo = mControl.getSessionInfo(siteId);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalSessionAndToken", sessionInfo));
                }
            });
        }

        @Override
        public void getSiteID() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalSiteID", mControl.getSiteID()));
                }
            });
        }

        @Override
        public void getMapID() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalMapID", mControl.getMapID()));
                }
            });
        }

        @Override
        public void getAlarmInfo(String alarmId) {

        }

        @Override
        public void getResource() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalResource", mControl.getResource()));
                }
            });
        }

        @Override
        public void getScreenOrientation() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalScreenOrientationChanged", mControl.getScreenOrientation()));
                }
            });
        }

        @Override
        public void getScreenType() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeJavascript(buildJSUrl("signalScreenType", mControl.getScreenType()));
                }
            });
        }

        @Override
        public void onIconClick(final String alarmId) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideLabelCreate();
                    mControl.showResourceDetail(alarmId);
                }
            });
        }

        @Override
        public void onIconSelected(final String IDs) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // When the presenter reports that the selection limit is reached, the icon is
                    // not added and a toast is shown instead.
                    if (mControl.canSelectMore()) {
                        mControl.editSelectResource(IDs, true);
                    } else {
                        showToast(R.string.os_hcm_NoMoreSelected);
                    }
                }
            });
        }

        @Override
        public void onIconDeselected(final String IDs) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControl.editSelectResource(IDs, false);
                }
            });
        }

        @Override
        public void onIconsSelected(String alarmIds) {

        }

        @Override
        public void subscribeRadarTrail(final String IDs) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControl.subscribeRadarTrail(IDs);
                }
            });
        }

        @Override
        public void unsubscribeRadarTrail(String IDs) {
            mControl.unsubscribeRadarTrail(IDs);
        }

        @Override
        public void onError(final String data) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mControl.handleMapError(data);
                }
            });
        }
    }

    /**
     * The value is inserted verbatim, so it must already be a JavaScript expression such as a JSON
     * object or a quoted string. A null value becomes the literal null, for example
     * `javascript:webinterface.signalStopSelectIcons(null)`.
     */
    private String buildJSUrl(String function, String value) {
        return String.format("javascript:%s.%s(%s)", "webinterface", function, value);
    }

    private void executeJavascript(String javascript) {
        // This guards against signals posted before onDestroy that run after mWebView has been
        // cleared.
        if (null == mWebView) {
            return;
        }

        // From API 19, evaluateJavascript runs the script without navigating, and the empty
        // callback discards the result. Older versions fall back to loading the javascript: URL.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript(javascript, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else {
            mWebView.loadUrl(javascript);
        }
    }

    private void updateHandlerImage() {
        // Nothing changes while the presenter has no video control. Otherwise the handles show the
        // close icon when the video panel is open and the open icon when it is closed.
        MapVideoControl control = mControl.getMapVideoControl();
        if (control != null) {
            if (control.isVideoViewShow()) {
                mHandleLandscapeImageView.setImageResource(R.mipmap.slider_landscape_close);
                mHandlePortraitImageView.setImageResource(R.mipmap.slider_portrait_close);
            } else {
                mHandleLandscapeImageView.setImageResource(R.mipmap.slider_landscape_open);
                mHandlePortraitImageView.setImageResource(R.mipmap.slider_portrait_open);
            }
        }
    }

}
