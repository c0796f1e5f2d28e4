/*
 * Drives a video-analysis report screen in which a WebView shows a server-hosted report page and
 * native panels collect the query parameters (date type and range, annual calendar, statistic
 * level, analysis type, camera, queue or e-map sites). Taps, panel animations and list refreshes
 * are forwarded to an IReportsControl, which must be set through setIReportsControl before any
 * click or page callback arrives. Native-to-page messages go out as javascript: calls on the
 * page's webinterface object. Page-to-native messages arrive on the mobileinterface bridge and are
 * re-posted to mHandler before reaching the controller. One ListView, lvCameraSite, is shared by
 * three lazily created adapters.
 */
package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.videoanalysis.constant.ReportsJSInterface;
import hik.business.os.HikcentralMobile.videoanalysis.contract.DateAnnualContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.DateSelectionContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.DateTypeContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.SiteCamera;
import hik.business.os.HikcentralMobile.videoanalysis.utils.DateShowUtil;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.CameraQueuesShowAdapter;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.CameraShowAdapter;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.ReportShowEmapAdapter;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * @Description：报表界面实现类
 */
public class ReportsViewModule extends BaseView implements
        View.OnClickListener, ReportsContract.IReportsViewModule, AnimeRelativeLayout.RelativeAnimationListener {

    private ImageView backImage, paramsImage;
    private TextView titleText, selectSitebtn, generateReportsBtn, dateShowTextView;
    private WebView mWebView;
    private RelativeLayout rootView;
    private LinearLayout mSetLayout, mSelectDateLayout;

    private AnimeRelativeLayout paramsLayout;

    private Context mContext;

    private View viewBg;

    private TextView mAnalysisSelectText;               // 统计段
    private View mAnalysisTypeView;                     // 统计段布局
    private AnalysisTypeViewModule mAnalysisTypeViewModule;  // 统计段管理类

    /**
     * Built on the thread that constructs the module, so runnables posted to it by the JavaScript
     * bridge run on that thread rather than on the WebView's bridge thread.
     */
    private Handler mHandler = new Handler();

    private ReportsContract.IReportsControl mIReportsControl;          // 报表控制层

    private DateTypeContract.ITimeTypeViewModule mDateTypeViewModule;  // 点击日期类型view接口控制

    private DateSelectionContract.IDateSelectionViewModule mDateSelectionViewModule; // 点击日期类型界面控制

    private DateAnnualContract.IDateAnnualViewModule mDateAnnualViewModule;  // 年日历图层

    private StatisticLevelViewModule mStatisticLevelViewModule; // 统计级别布局接口控制

    private View statisticLevelView;   // 统计级别

    private ViewStub statisticLevelViewStub;  // 统计级别布局控件

    private CameraQueuesShowAdapter mCameraQueuesShowAdapter;

    private ListView lvCameraSite;  // 需要展示列表控件

    private CameraShowAdapter mCameraShowAdapter;

    private CameraSiteViewModule mCameraSiteViewModule;  // 资源布局图接口控制

    private ReportShowEmapAdapter mReportShowEmapAdapter;  // 地图列表显示适配器

    /**
     * Reset to false whenever an in-host link is followed in shouldOverrideUrlLoading.
     */
    private boolean mIsWebFinish = false;

    private boolean mIsWebdisPlay = false;

    /**
     * Set by loadWebView; its host is the only host shouldOverrideUrlLoading lets the WebView
     * navigate to.
     */
    private String mReportUrl;  // 报表页面地址

    private ReportsJSInterface mReportsJSInterface;

    private EmapSiteViewModule mEmapSiteViewModule;  // 电子地图布局控制类

    private ReportsViewModule(Context context, View rootView) {
        super(context, rootView);
        this.mContext = context;
    }

    /**
     * Description:创建报表ViewModule
     * @param context
     * @param rootView
     * @return
     */
    public static ReportsViewModule newInstance(Context context, View rootView) {
        // The constructor is private, so every instance goes through here and has run the base
        // class's onCreateView before the caller gets it.
        ReportsViewModule module = new ReportsViewModule(context, rootView);
        module.onCreateView();
        return module;
    }

    /**
     * Description:获取TimeTypeViewModule
     */
    @Override
    public DateTypeContract.ITimeTypeViewModule getTimeTypeViewModule() {
        return mDateTypeViewModule;
    }

    /**
     * Description:获取CameraSiteViewModule
     */
    @Override
    public CameraSiteViewModule getCameraSiteViewModule() {
        return mCameraSiteViewModule;
    }

    /**
     * Description:获取IDateSelectionViewModule
     */
    @Override
    public DateSelectionContract.IDateSelectionViewModule getDataSelectionViewModule() {
        return mDateSelectionViewModule;
    }


    /**
     * Description:获取StatisticLevelViewModule
     */
    @Override
    public StatisticLevelViewModule getStatisticLevelViewModule() {
        // Stays null until addStatisticLevelView has inflated the stub, so callers must not use it
        // before then.
        return mStatisticLevelViewModule;
    }

    /**
     * Description:获取年日历ViewModule模块
     */
    @Override
    public DateAnnualContract.IDateAnnualViewModule getDateAnnualViewModule() {
        return mDateAnnualViewModule;
    }

    /**
     * 获取EmapSiteViewModule实例
     * @return
     */
    @Override
    public EmapSiteViewModule getEmapSiteViewModule() {
        return mEmapSiteViewModule;
    }

    /**
     * Description:获取AnalysisTypeViewModule实例
     */
    @Override
    public AnalysisTypeViewModule getAnalysisTypeViewModule() {
        return mAnalysisTypeViewModule;
    }

    @Override
    protected void initData() {
        // The loading indicator stays up until two seconds after a page finishes loading.
        showLoading();
        // The date label defaults to today's date in daily format until showDate or the annual
        // view replaces it.
        dateShowTextView.setText(DateShowUtil.getDailyTime(Calendar.getInstance()));
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mReportsJSInterface = new ReportsJSInterface(new WebViewCBImpl());
        // The page reaches ReportsJSInterface under the global name mobileinterface, and its calls
        // are routed to WebViewCBImpl.
        mWebView.addJavascriptInterface(mReportsJSInterface, "mobileinterface");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        //激活WebView为跨域请求方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some insecure subresources when it is served
            // over HTTPS; the setting only exists from Lollipop on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置数据库路径
        String dir = getContext().getApplicationContext().getDir
                ("database", Context.MODE_PRIVATE).getPath();
        // Points the WebView's database storage at a private app directory named database, which
        // is created on demand by getDir.
        webSettings.setDatabasePath(dir);

        webSettings.setDatabaseEnabled(true);

        // A fixed 100 percent text zoom keeps the system font-size setting from rescaling the
        // report page.
        mWebView.getSettings().setTextZoom(100);

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onExceededDatabaseQuota(String origin,
                                                String databaseIdentifier,
                                                long quota,
                                                long estimatedDatabaseSize,
                                                long totalQuota,
                                                WebStorage.QuotaUpdater quotaUpdater) {
                //设置webview数据库单位大小为5M
                quotaUpdater.updateQuota(5 * 1024 * 1024);
            }
        };
        mWebView.setWebChromeClient(wvcc);

        // The generate button starts disabled; only a later reportsBtnToClick(true) from the
        // controller enables it.
        reportsBtnToClick(false);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A fresh Handler is safe here because WebViewClient callbacks run on the UI
                // thread; the two-second delay gives the page's own scripts time to render before
                // the loading indicator is removed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                }, 2000);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在报表服务器内跳转,外部页面不在带mobileinterface的WebView中打开
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mReportUrl).getHost())) {
                    return true;
                }
                mIsWebFinish = false;
                // The same-host URL is loaded explicitly and true is returned, so every navigation
                // is handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Certificate errors are left to WebViewClient's default handling.
                super.onReceivedSslError(webView, handler, sslError);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
            }
        });
    }

    private String buildJSUrl(String action, String json) {
        // With action "setParams" and json "{\"a\":1}" this produces
        // javascript:webinterface.setParams({"a":1}); json is inserted verbatim, so it must
        // already be a valid JavaScript expression.
        String FORMART_URL = "javascript:%s.%s(%s)";
        return String.format(FORMART_URL, "webinterface", action, json);
    }

    // 因为 4.4版本api执行javascript脚本不一样
    private void executeJavascript(String url) {
        // evaluateJavascript exists from KitKat on and its result is discarded; older platforms
        // run the same javascript: URL through loadUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LogUtil.log("ReportsControl   biParams 111", url);
            mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            LogUtil.log("ReportsControl   biParams 222", url);
            mWebView.loadUrl(url);
        }
    }

    // js 调用java接口类
    private class WebViewCBImpl implements ReportsJSInterface.IWebViewCallBack {

        /**
         * Bridge methods are invoked on a WebView background thread, so each one only posts to
         * mHandler and lets the controller act on the handler's thread.
         */
        @Override
        public void getLanguage() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 获取网站语言
                    mIReportsControl.onGetLanguage();
                }
            });
        }

        @Override
        public void onError(final String errorInfo) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 网页错误回调
                    mIReportsControl.onWebViewError(errorInfo);
                }
            });
        }

        @Override
        public void onClickHeatMap(final String siteCode) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //跳转到热点图界面
                    mIReportsControl.onGetCameraHeatMap(siteCode);
                }
            });
        }

        @Override
        public void getSessionAndToken(final int i) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mIReportsControl.onGetSessionAndToken(i);
                }
            });

        }

        @Override
        public void GetFirstDayOfWeek() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mIReportsControl.sendFirstDayOfWeek();
                }
            });
        }
    }



    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    private boolean isSoftShowing() {
        //获取当前窗口的高度
        int usableHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int statusBarHeight = getSoftButtonsBarHeight();
        //获取屏幕的可用高度
        int usableRealHeight = usableHeight - r.bottom - statusBarHeight;
        return usableRealHeight != 0;
    }

    @Override
    protected void initListener() {
        // Every view registered here has a branch in onClick, and onClick tells them apart by
        // identity.
        backImage.setOnClickListener(this);
        paramsImage.setOnClickListener(this);
        dateShowTextView.setOnClickListener(this);
        generateReportsBtn.setOnClickListener(this);
        selectSitebtn.setOnClickListener(this);
        rootView.setOnClickListener(this);
        viewBg.setOnClickListener(this);
        mSetLayout.setOnClickListener(this);
        mAnalysisSelectText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mWebView = (WebView) this.getRootView().findViewById(R.id.webView);
        backImage = (ImageView) this.getRootView().findViewById(R.id.video_analysis_type_head_back_image);
        titleText = (TextView) this.getRootView().findViewById(R.id.video_analysis_type_head_title);
        paramsImage = (ImageView) this.getRootView().findViewById(R.id.video_analysis_type_head_fliter_image);
        paramsLayout = (AnimeRelativeLayout) this.getRootView().findViewById(R.id.video_analysis_type_params_layout);
        dateShowTextView = (TextView) this.getRootView().findViewById(R.id.date_show_textView);
        statisticLevelViewStub = (ViewStub) this.getRootView().findViewById(R.id.statistic_level_view_stub);
        generateReportsBtn = (TextView) this.getRootView().findViewById(R.id.generate_reports_btn);
        selectSitebtn = (TextView) this.getRootView().findViewById(R.id.select_site_btn);
        lvCameraSite = (ListView) this.getRootView().findViewById(R.id.camera_site_list_view);
        rootView = (RelativeLayout) this.getRootView().findViewById(R.id.reports_root_view);
        viewBg = this.getRootView().findViewById(R.id.viewBg);
        // The filter panel reports its show and hide animations back to onAnimationShow and
        // onAnimationHide.
        paramsLayout.setOnRelativeLayoutAnimationChangeListener(this);
        mDateTypeViewModule = DateTypeViewModule.newInstance(mContext,
                this.findViewById(R.id.date_type_root_view));

        // 日期选择view控制类接口赋值
        mDateSelectionViewModule = DateSelectionViewModule.newInstance(mContext,
                this.findViewById(R.id.data_selection_root_view));

        mDateAnnualViewModule = DateAnnualViewModule.newInstance(mContext,
                this.findViewById(R.id.date_annual_framelayout));

        mCameraSiteViewModule = CameraSiteViewModule.newInstance(mContext,
                this.findViewById(R.id.camera_site_rootView));
        mSetLayout = (LinearLayout) this.getRootView().findViewById(R.id.set_layout);
        // 统计段
        mAnalysisTypeView = this.findViewById(R.id.analysis_type_layout);
        // The analysis-type sub-module is built here, but its row stays hidden until
        // addAnalysisTypeView shows it.
        mAnalysisTypeViewModule = AnalysisTypeViewModule.newInstance(mContext,
                this.findViewById(R.id.rootView));
        mAnalysisSelectText = (TextView) this.findViewById(R.id.analysis_type_txt);
        mSelectDateLayout = (LinearLayout) this.findViewById(R.id.date_select_layout);
        // The analysis selector starts on the residence-time label.
        mAnalysisSelectText.setText(getString(R.string.os_hcm_ResidenceTime));

        // 电子地图
        mEmapSiteViewModule = EmapSiteViewModule.newInstance(mContext,
                this.findViewById(R.id.emap_site_rootView));
    }



    @Override
    public void showDate(int timeType, DayBean startDayDayBean, DayBean endDayDayBean) {
        // 0 is daily, 2 is monthly, and 1 and 4 both show a start-to-end range. Type 3, the annual
        // view, and any other value leave the label unchanged.
        switch (timeType) {
            case 0:
                dateShowTextView.setText(DateShowUtil.getDailyTime(startDayDayBean));
                break;
            case 2:
                dateShowTextView.setText(DateShowUtil.getMonthTime(startDayDayBean));
                break;
            case 1:
                dateShowTextView.setText(DateShowUtil.getCustomTime(startDayDayBean, endDayDayBean));
                break;
            case 4:
                dateShowTextView.setText(DateShowUtil.getCustomTime(startDayDayBean, endDayDayBean));
                break;
        }
    }

    /**
     * Description:显示日期选择
     */
    private void showCalendarView(int timeType) {
        // The annual layout is always hidden and the date label shown first, so switching away
        // from type 3 undoes what a previous annual selection did.
        mDateAnnualViewModule.hideAnnualLayout();
        dateShowTextView.setVisibility(View.VISIBLE);
        // 3 为年日历类型
        if (timeType == 3) {
            mDateAnnualViewModule.showAnnualLayout();
            dateShowTextView.setVisibility(View.GONE);
        } else {
            // Every non-annual type is handed to the date selection module, which picks the
            // calendar for that type.
            mDateSelectionViewModule.showCalendarView(timeType);
        }
    }

    @Override
    public void showAnnualSelectionView(boolean isShow) {
        // The label is reset to today before either branch runs, so a stale range never stays on
        // screen while the annual layout toggles.
        dateShowTextView.setText(DateShowUtil.getDailyTime(Calendar.getInstance()));
        if (isShow == true) {
            showCalendarView(3);
        } else {
            mDateAnnualViewModule.hideAnnualLayout();
            dateShowTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // isClick decides whether the filter panel toggles after the branch. It stays true only
        // for the generate button when the controller returns true, and for the dimmed background
        // when no keyboard is showing, where the tap collapses the open panel.
        boolean isClick = true;
        if (v == backImage) {
            isClick = false;
            ((Activity) mContext).onBackPressed();
        } else if (v == paramsImage) {
            isClick = false;
            paramsLayout.toggleAnimation();
        } else if (v == dateShowTextView) {
            isClick = false;
            showCalendarView(mDateTypeViewModule.getTimeType());
        } else if (v == generateReportsBtn) {
            // The controller's result decides whether the panel collapses, so a generation it
            // rejects leaves the parameters on screen.
            isClick = mIReportsControl.generateReports();
        } else if (v == selectSitebtn) {
            isClick = false;
            // 避免上次选择全选或者取消全选与这次点击的共存
            mIReportsControl.resetDataWhatIsDelecting();
            mIReportsControl.showOrHideResourecSiteSelectView();

        } else if (v == rootView) {
            isClick = false;
            mIReportsControl.hideSoftKeybord(rootView);
        } else if (v == viewBg) {
            // The first background tap while the keyboard is up only dismisses the keyboard and
            // keeps the panel open.
            if (isSoftShowing()) {
                isClick = false;
                mIReportsControl.hideSoftKeybord(rootView);
            }
        } else if (v == mSetLayout) {
            isClick = false;
            mIReportsControl.showSettingDialog();
        } else if (v == mAnalysisSelectText) {
            isClick = false;
            mIReportsControl.showAnalysisSelectView(mAnalysisSelectText.getText().toString());
        }
        if (isClick == true) {
            paramsLayout.toggleAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is cleared, blanked and destroyed, then the field is nulled, so no method
        // that touches mWebView may run after this.
        mWebView.clearCache(true);
        mWebView.loadUrl("about:blank");
        mWebView.removeAllViews();
        mWebView.destroy();
        mEmapSiteViewModule.onDestroy();
        mWebView = null;
    }

    @Override
    public void onAnimationShow() {
        viewBg.setVisibility(View.VISIBLE);
        // Both animation callbacks resync the filter icon with the panel's final visibility.
        setFliterState();
    }

    @Override
    public void onAnimationHide() {
        viewBg.setVisibility(View.GONE);
        setFliterState();
    }

    private void setFliterState() {
        paramsImage.setVisibility(View.VISIBLE);
        // A hidden panel shows the os_hcm_fliter_p icon and a visible one shows os_hcm_fliter; any
        // other visibility leaves the icon unchanged.
        if (paramsLayout.getVisibility() == View.GONE) {
            paramsImage.setImageResource(R.mipmap.os_hcm_fliter_p);
        } else if (paramsLayout.getVisibility() == View.VISIBLE) {
            paramsImage.setImageResource(R.mipmap.os_hcm_fliter);
        }
    }

    @Override
    public void setTitle(int type) {
        // Types 0 to 5 map to the heat, people counting, queuing, thermal, vehicle and path
        // titles; type 5 is path and 3 is thermal, not in declaration order.
        int titleId = 0;
        switch (type) {
            case 0:
                titleId = R.string.os_hcm_HeatAnalysis;
                break;
            case 1:
                titleId = R.string.os_hcm_PeopleCounting;
                break;

            case 2:
                titleId = R.string.os_hcm_QueuingAnalysis;
                break;
            case 5:
                titleId = R.string.os_hcm_PathAnalysis;
                break;
            case 3:
                titleId = R.string.os_hcm_ThermalAnalysis;
                break;
            case 4:
                titleId = R.string.os_hcm_VehicleAnalysis;
                break;
        }
        titleText.setText(titleId);
    }

    @Override
    public void addStatisticLevelView() {
        // A ViewStub can inflate only once, so this must be called at most once per module.
        statisticLevelView = statisticLevelViewStub.inflate();
        mStatisticLevelViewModule = StatisticLevelViewModule.newInstance(mContext,
                statisticLevelView);
    }

    @Override
    public void addAnalysisTypeView() {
        mAnalysisTypeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadWebView(String url) {
        LogUtil.log("ReportsViewModule","loadWebView     url："+url);
        // The URL is stored before loading so that shouldOverrideUrlLoading has a host to compare
        // against.
        mReportUrl = url;
        mWebView.loadUrl(url);
    }

    public void loadJavascript(String action, String json) {
        executeJavascript(buildJSUrl(action, json));
        // Every script except signalFirstDayOfWeek also makes the WebView visible.
        if (!action.equals("signalFirstDayOfWeek")) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setIReportsControl(ReportsContract.IReportsControl control) {
        mIReportsControl = control;
    }


    @Override
    public void upateCameraSiteQueueNameLietView(List<QueueNameDetail> queueNameDetailList,
                                                 Map<OSBSiteEntity, SiteCamera> scMap) {
        // The adapter is created once with an empty list and attached to the shared list view on
        // first use; later calls only push new data and sites into it.
        if (null == mCameraQueuesShowAdapter) {
            ArrayList<QueueNameDetail> initList = new ArrayList<>();
            mCameraQueuesShowAdapter = new CameraQueuesShowAdapter(mContext,
                    initList, scMap);
            lvCameraSite.setAdapter(mCameraQueuesShowAdapter);
        }
        mCameraQueuesShowAdapter.setNotifyDataSetChanged(queueNameDetailList, scMap);
    }

    @Override
    public void updateCameraSiteLietView(List<CameraDetail> cameraDetailList) {
        if (null == mCameraShowAdapter) {
            ArrayList<CameraDetail> initList = new ArrayList<>();
            mCameraShowAdapter = new CameraShowAdapter(mContext,
                    initList);
            // The observer runs on every data change, so the select-site button follows the list
            // size: 19 cameras show it, while 20 or more hide it.
            mCameraShowAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (mCameraShowAdapter.getCount() < 20) {
                        selectSitebtn.setVisibility(View.VISIBLE);
                    } else {
                        selectSitebtn.setVisibility(View.GONE);
                    }
                }
            });
            lvCameraSite.setAdapter(mCameraShowAdapter);
        }
        mCameraShowAdapter.setNotifyDataSetChanged(cameraDetailList);
    }


    @Override
    public void updateEmapSiteLietView(ArrayList<Pair<AreaNode, ArrayList<LocationInfo>>> pairArrayList) {
        // Created with a null list and attached once; the pairs of area nodes and their locations
        // are supplied through setNotifyDataSetChanged.
        if (null == mReportShowEmapAdapter) {
            mReportShowEmapAdapter = new ReportShowEmapAdapter(mContext,
                    null);
            lvCameraSite.setAdapter(mReportShowEmapAdapter);
        }
        mReportShowEmapAdapter.setNotifyDataSetChanged(pairArrayList);
    }

    @Override
    public void reportsBtnToClick(boolean isClick) {
        // Enabling and the background drawable always change together, so the button's look
        // matches its clickability.
        if (isClick) {
            generateReportsBtn.setEnabled(true);
            generateReportsBtn.setBackground(getContext().getApplicationContext()
                    .getResources().getDrawable(R.drawable.os_hcm_generate_reports_enable_bg));
        } else {
            generateReportsBtn.setEnabled(false);
            generateReportsBtn.setBackground(getContext().getApplicationContext()
                    .getResources().getDrawable(R.drawable.os_hcm_generate_reports_un_enable_bg));

        }
    }

    @Override
    public void updateSelectTypeTxt(String text) {
        // The text only changes once addAnalysisTypeView has shown the analysis row; while it is
        // hidden, updates are dropped and the initial residence-time label remains.
        if (mAnalysisTypeView.getVisibility() == View.VISIBLE) {
            mAnalysisSelectText.setText(text);
        }
    }
}
