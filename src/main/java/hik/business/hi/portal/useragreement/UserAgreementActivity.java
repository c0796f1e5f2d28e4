package hik.business.hi.portal.useragreement;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.hi.portal.R;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.hi.portal.settings.about.AboutWebActivity;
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

/**
 * 用户协议界面
 */
public class UserAgreementActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the auto-login request so onDestroy can dispose of it.
     */
    private Disposable disposable = null;

    private TextView mTitleText;
    private TextView mContentView;
    private Button mLeftButton;
    private Button mRightButton;
    private TextView mAgreementLink;

    /**
     * 跳转到协议页面
     *
     */
    public static void start(Context context) {
        if(context == null){
            return;
        }
        Intent intent = new Intent(context,UserAgreementPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // 返回键不做处理
    }

    private void openAgreement() {
        AboutWebActivity.startAgreement(this);
    }

    private void openLogin() {
        // A saved auto-login ticket means this login screen follows a failed automatic login, so
        // the failure toast is shown first.
        if(!TextUtils.isEmpty(PortalPrefs.getInstance().getAutoLoginTicket()))
        {
            // 登录失败弹出toast提示
            ToastUtils.show(UserAgreementActivity.this, getResources().getString(R.string.hi_portal_kLoginFailed), Toast.LENGTH_SHORT);
        }
        LoginActivity.start(this);
    }

    private void openMain() {
        MainActivity.startMainActivity(this);
    }

    /**
     * 初始化view控件
     *
     */
    public void initViews(){
        mTitleText = findViewById(R.id.titleTextTv);

        mContentView = findViewById(R.id.content_text_view);
        mContentView.setText(getResources().getString(R.string.hi_portal_kUserAgreementContext));
        mContentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        mLeftButton = findViewById(R.id.left_button);

        mAgreementLink = findViewById(R.id.viewUserAgreement);
        mAgreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mRightButton = findViewById(R.id.right_button);
    }

    /**
     * 绑定监听器
     */
    public void bindListeners(){
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        mAgreementLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The ticket and auto-login flag are read on the main thread before any background work
        // starts.
        final String ticket = PortalPrefs.getInstance().getAutoLoginTicket();
        boolean isAutoLogin = PortalPrefs.getInstance().isAutoLogin();
        if(v.getId() == R.id.viewUserAgreement) {
                openAgreement();
        }
        if(v.getId() == R.id.left_button) {
            ToastUtils.show(UserAgreementActivity.this, getResources().getString(R.string.hi_portal_kPleaseAgreeAgreement), Toast.LENGTH_SHORT);

        }
        if(v.getId() == R.id.right_button) {
            // Agreement is recorded as 1 before any login attempt, whatever the outcome.
            PortalPrefs.getInstance().setUserAgreement(1);
            // 我们已阅读并同意用户协议的含义是登录，根据是否勾选自动登录跳转页面
            if(isAutoLogin && !TextUtils.isEmpty(ticket)) {
                disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) {
                        String ip = PortalPrefs.getInstance().getServerAddress();
                        int port = PortalPrefs.getInstance().getServerPort();
                        String userName = PortalPrefs.getInstance().getUserName();
                        boolean isHttps = PortalPrefs.getInstance().isHttps();
                        // If the ticket is empty nothing is emitted, and the consumer never runs.
                        if (!TextUtils.isEmpty(ticket)) { //自动登录
                            e.onNext(PortalServerClient.getInstance().loginWithToken(UrlUtil.stripProtocol(ip), port, userName, ticket, isHttps));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isAutoLoginSuccess) {
                        if (isAutoLoginSuccess) {
                            if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                                PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_AUTOMATIC);
                            }
                            openMain();
                        } else {
                            openLogin();
                        }
                        // finished only once the login result is back, as onDestroy disposes of
                        // the subscription
                        finish();
                    }
                });
            }else {
                openLogin();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hi_portal_user_agreement_activity);
        // The agreement screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
