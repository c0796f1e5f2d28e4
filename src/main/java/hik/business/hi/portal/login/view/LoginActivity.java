package hik.business.hi.portal.login.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.hi.portal.R;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.login.presenter2.LoginView;
import hik.business.hi.portal.password.ModifyPasswordFragment;

/**
 * Subclasses only supply the layout; every start helper launches LoginPhoneActivity.
 */
public abstract class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginView {

    public static void start(Context context) {
        startWithAddAccount(context, false);
    }

    public static void startWithFlags(Context context, int flags) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    /**
     * A non-empty "new_password" extra makes onCreate open the login page in mode 2001 with that
     * password.
     */
    public static void startWithPassword(Context context, String password) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.putExtra("new_password", password);
        context.startActivity(intent);
    }

    public static void startWithAddAccount(Context context, boolean addAccount) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.putExtra("is_add_account", addAccount);
        context.startActivity(intent);
    }

    private View rootView;
    private LoginFragment loginFragment;
    private ModifyPasswordFragment modifyPasswordFragment;
    private RelativeLayout okLayout = null;
    private Button okButton = null;
    private View topView;
    private boolean addAccount = false;
    private ImageView closeImage;
    private boolean isPad = false;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(getLayoutId());

        // 是否是pad
        isPad = PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD;
        // Overrides the idiom check, so the pad-only branches never run.
        isPad = false;

        initViews();
        // Must run before showFragment, which passes addAccount on to the login fragment.
        initIntentData();
        setListeners();
        String newPassword = getIntent().getStringExtra("new_password");
        if (TextUtils.isEmpty(newPassword)) {
            showFragment(R.id.hi_portal_login_content_layout, 0, -1, "");
        } else {
            // 2001 is the return-from-password-change mode; LoginFragment then shows this password
            // instead of loading accounts.
            showFragment(R.id.hi_portal_login_content_layout, 0, 2001, newPassword);
        }
        if (modifyPasswordFragment != null) {
            modifyPasswordFragment.setLoginCallback(this);
        }
        if (loginFragment != null) {
            loginFragment.setLoginView(this);
            loginFragment.updateAddAccountView(addAccount);
        }
        setCloseButtonVisible(addAccount);
    }

    @Override
    public void showLoginFragment(int loginMode, String password) {
        showFragment(R.id.hi_portal_login_content_layout, 0, loginMode, password);
    }

    @Override
    public void showModifyPassword(String oldPassword,String account, String token, boolean fromLogin) {
        showFragment(R.id.hi_portal_login_content_layout, 1, -1, "");
        // Relies on showFragment having created modifyPasswordFragment; if showFragment threw
        // first, this throws.
        modifyPasswordFragment.setParams(oldPassword, account, token, fromLogin);
    }


    /**
     * 切换登录或修改密码fragment
     *
     * @param rootId layout的id
     * @param viewType fragment类型, 0 登录, 1 修改密码
     *
     */
    public void showFragment(int rootId, int viewType, int loginMode, String password) {
        // Any failure is only printed, so the previous fragment stays on screen.
        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment fragment = null;
            switch (viewType) {
                case 1:
                    if (modifyPasswordFragment == null) {
                        modifyPasswordFragment = new ModifyPasswordFragment();
                    }
                    // The shared OK button changes its label with the page; initViews must have
                    // run first or this throws.
                    okButton.setText(R.string.hi_portal_kOK);
                    modifyPasswordFragment.setModifyButton(isPad ? null : okButton);
                    modifyPasswordFragment.setLoginCallback(this);
                    fragment = modifyPasswordFragment;
                    transaction.replace(rootId, fragment, "");
                    break;
                case 0:
                    if (loginFragment == null) {
                        loginFragment = new LoginFragment();
                    }
                    okButton.setText(R.string.hi_portal_kLogin);
                    loginFragment.setRootLayout(isPad ? null : okLayout);
                    loginFragment.setLoginView(this);
                    loginFragment.setAddAccount(addAccount);
                    loginFragment.setLoginParams(loginMode, password);
                    fragment = loginFragment;
                    transaction.replace(rootId, fragment, "");
                    break;
                default:
                    break;
            }
            // Commits even after state is saved, so the switch may be lost if the activity is
            // recreated.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCloseButtonVisible(boolean visible) {
        closeImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setListeners() {
        rootView.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    public void initViews() {
        rootView = (View) findViewById(R.id.hi_portal_login_root_layout);
        closeImage = (ImageView) findViewById(R.id.hi_portal_login_close_img);
        // Stays hidden until setCloseButtonVisible runs with addAccount at the end of onCreate.
        closeImage.setVisibility(View.INVISIBLE);

        okLayout = (RelativeLayout) this.findViewById(R.id.phone_ok_layout);
        okButton = (Button) okLayout.findViewById(R.id.hi_portal_login_btn);
        topView = (View) findViewById(R.id.hi_portal_login_top);

        // 主题定制
        int topViewBg = ThemeConfig.getInstance().getTopViewBg();
        // -1 means no theme override, so the layout's background stays.
        if (topViewBg != -1) {
            topView.setBackgroundResource(topViewBg);
        }
        int rootViewBg = ThemeConfig.getInstance().getRootViewBg();
        if (rootViewBg != -1) {
            rootView.setBackgroundResource(rootViewBg);
        }
        // A full-screen background comes after rootViewBg, so it wins when both are set, and the
        // top bar is then hidden.
        int rootViewBgFull = ThemeConfig.getInstance().getRootViewBgFull();
        if (rootViewBgFull != -1) {
            rootView.setBackgroundResource(rootViewBgFull);
            topView.setVisibility(View.GONE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }

        // 平板版本没ok button
        if (this.isPad) {
            okLayout.setVisibility(View.GONE);
        } else {
            okLayout.setVisibility(View.VISIBLE);
        }

        // 测试按钮
        this.findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModifyPassword("", "", "", false);
            }
        });
    }

    public void initIntentData() {
        if (getIntent() == null) return;
        addAccount = getIntent().getBooleanExtra("is_add_account", false);
    }


    public void hideSoftKeybord(View view) {
        // 获取软键盘管理
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard also sends the login fragment back to page 0.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (loginFragment != null) {
            loginFragment.switchToLogin();
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the password page reopens the login page with no mode. Otherwise back is passed
        // to the login fragment, which closes the page unless a login is still in progress.
        if (modifyPasswordFragment != null) {
            modifyPasswordFragment = null;
            showLoginFragment(-1, "");
        } else if (loginFragment != null) {
            loginFragment.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == rootView) {
            // 点击屏幕隐藏软件盘
            hideSoftKeybord(rootView);
        } else if (view.getId() == closeImage.getId()) {
            // 退出当前页面
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (modifyPasswordFragment != null) {
            modifyPasswordFragment = null;
        }
        if (loginFragment != null) {
            loginFragment = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checks the old intent, not the new one, before replacing it.
        if (getIntent() == null) return;
        setIntent(intent);
        addAccount = getIntent().getBooleanExtra("is_add_account", false);
        if (loginFragment != null) {
            loginFragment.setAddAccount(addAccount);
        }
        setCloseButtonVisible(addAccount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the close button follows the latest add-account flag.
        setCloseButtonVisible(addAccount);
    }
}
