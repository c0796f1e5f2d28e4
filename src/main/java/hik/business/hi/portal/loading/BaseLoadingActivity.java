package hik.business.hi.portal.loading;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.hi.portal.R;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.analysis.ActivityLauncher;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.module.CheckVersionService;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.hi.portal.useragreement.UserAgreementActivity;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.UrlUtil;
import hik.business.hi.portal.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseLoadingActivity extends AppCompatActivity {

    private Disposable loadingDisposable = null;
    private FrameLayout loadingLayout = null;
    private long startTime;
    private boolean loginFailed = false;
    private boolean autoLoginEnabled = true;

    private void startAutoLoginFlow() {
        final String autoLoginTicket = PortalPrefs.getInstance().getAutoLoginTicket();
        final boolean isAutoLogin = PortalPrefs.getInstance().isAutoLogin();
        if (PortalPrefs.getInstance().getUserAgreement() != 1) {
            // Users who have not accepted the agreement (stored value other than 1) always go to
            // the agreement screen after a fixed 3 second delay, before any login attempt.
            loadingDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            UserAgreementActivity.start(BaseLoadingActivity.this);
                            finish();
                        }
                    });
        } else if (isAutoLogin && !TextUtils.isEmpty(autoLoginTicket)) {
            // Token login runs on an io scheduler and the result is handled on the main thread. If
            // the ticket is empty, nothing is emitted and the subscriber never fires.
            loadingDisposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    final String address = PortalPrefs.getInstance().getServerAddress();
                    final int serverPort = PortalPrefs.getInstance().getServerPort();
                    final String nameAccount = PortalPrefs.getInstance().getUserName();
                    final boolean https = PortalPrefs.getInstance().isHttps();
                    if (!TextUtils.isEmpty(autoLoginTicket)) {
                        Boolean resault = PortalServerClient.getInstance().loginWithToken(UrlUtil.stripProtocol(address), serverPort, nameAccount, autoLoginTicket, https);
                        emitter.onNext(resault);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean autoLogin) {
                    // A false result falls through to jumpToNextPage, which may show the
                    // login-failed toast and the login screen.
                    if (autoLogin) {
                        if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                            PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_AUTOMATIC);
                        }
                        goToMainPage();
                    } else {
                        jumpToNextPage();
                    }
                }
            });
        } else {
            // 保证加载页至少显示1秒
            long elapsed = System.currentTimeMillis() - startTime;
            // Pads the splash to at least one second since onCreate. For example, 300 ms elapsed
            // gives a 700 ms delay, and anything over 1000 ms gives 0.
            loadingDisposable = Observable.timer(elapsed > 1000L ? 0L : 1000L - elapsed, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            jumpToNextPage();
                        }
                    });
        }
    }

    /**
     * 检测应用版本号
     */
    private void startVersionCheck() {
        CheckVersionService.startCheck(this);
    }

    /**
     * 分情况进入登录或者主界面
     */
    private void jumpToNextPage() {
        // A configured starter takes precedence over both built-in destinations. The toast is
        // shown only when a saved ticket exists, since that means an automatic login was
        // attempted.
        ActivityLauncher portalStarter = PortalConfig.getInstance().getStarter();
        if (portalStarter != null) {
            portalStarter.startActivity(this);
        } else if (PortalConfig.getInstance().isShowLogin()) {
            if (!loginFailed && !TextUtils.isEmpty(PortalPrefs.getInstance().getAutoLoginTicket())) {
                ToastUtils.show(this, getResources().getString(R.string.hi_portal_kLoginFailed), 0);
            }
            LoginActivity.start(this);
        } else {
            goToMainPage();
        }
        // Finishes in every branch so that Back does not return to the splash.
        finish();
    }

    private void goToMainPage() {
        MainActivity.startMainActivity(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hi_portal_activity_loading);
        loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
        // The host's splash layout, or the portal's own when the host sets none, fills the
        // loading layout.
        int res = PortalConfig.getInstance().getLoadingLayout();
        if (res > 0) {
            getLayoutInflater().inflate(res, loadingLayout);
        }
        // The start time is recorded here and used as the baseline for the one-second minimum
        // splash delay.
        startTime = System.currentTimeMillis();

        startVersionCheck();
        if (getIntent() != null) {
            // Callers can pass isAutoLogin=false to keep onResume from starting the flow. The
            // default is true.
            autoLoginEnabled = getIntent().getBooleanExtra("isAutoLogin", true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending timer or login prevents callbacks from starting activities or
        // calling finish after destruction.
        if (null != loadingDisposable && !loadingDisposable.isDisposed()) {
            loadingDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // loginFailed is never set to true in this class, so this branch and the onResume guard
        // depend only on its initial false.
        if (loginFailed) {
            jumpToNextPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so the flow restarts whenever the activity
        // returns to the foreground and a new disposable replaces the old one, which is disposed first.
        if (!loginFailed && autoLoginEnabled) {
            if (null != loadingDisposable && !loadingDisposable.isDisposed()) {
                loadingDisposable.dispose();
            }
            startAutoLoginFlow();
        }
    }
}
