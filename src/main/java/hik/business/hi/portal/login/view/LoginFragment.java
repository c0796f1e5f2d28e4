package hik.business.hi.portal.login.view;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hik.business.hi.portal.R;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.login.presenter.LoginPresenter;
import hik.business.hi.portal.login.presenter2.LoginContract;
import hik.business.hi.portal.login.presenter2.LoginView;
import hik.business.hi.portal.utils.KeyboardHeightHelper;

/**
 * Login page body. It builds its own presenter and controller once its view exists.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
    private View contentView;
    private KeyboardHeightHelper keyboardHelper;
    private View keyboardContent, keyboardContentHd;
    private View loginButton;
    private LoginContract.Presenter presenter = null;
    private LoginContract.LoginView contractView = null;
    private RelativeLayout rootLayout;
    private String password = "";
    private int loginMode = -1;
    private LoginView loginView;
    private boolean isAddAccount = false;

    public LoginFragment() {
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Read only in initPresenter, so it must be set before the view is created to take effect.
     */
    public void setLoginParams(int loginMode, String password) {
        this.loginMode = loginMode;
        this.password = password;
    }

    /**
     * A null layout clears the button; initKeyboardViews then looks it up in this fragment's own
     * view.
     */
    public void setRootLayout(RelativeLayout layout) {
        rootLayout = layout;
        if (rootLayout != null) {
            this.loginButton = rootLayout.findViewById(R.id.hi_portal_login_btn);
        } else {
            this.loginButton = null;
        }
    }

    public void setLoginView(LoginView loginView) {
        this.loginView = loginView;
    }

    public void showModifyPassword(String oldPassword,
                                   String account,
                                   String token,
                                   boolean fromLogin) {
        if (loginView != null) {
            loginView.showModifyPassword(oldPassword, account, token, fromLogin);
        }
    }

    public void updateAddAccountView(boolean addAccount) {
        if (contractView == null) return;
        if (addAccount) {
            contractView.showAddAccountView();
        } else {
            contractView.hideAddAccountView();
        }
    }

    /**
     * Stores the flag and, once the view exists, shows or hides the add-account view to match.
     */
    public void setAddAccount(boolean addAccount) {
        isAddAccount = addAccount;
        updateAddAccountView(addAccount);
    }

    /**
     * Needs contentView, so it can only run after onCreateView.
     */
    public void initKeyboardViews() {
        if (this.loginButton == null)
            this.loginButton = contentView.findViewById(R.id.hi_portal_login_btn);

        keyboardContent = contentView.findViewById(R.id.keyboard_scroll_content);
        keyboardContentHd = contentView.findViewById(R.id.keyboard_scroll_content_hd);
        // Uses the real device idiom, unlike the activity, which forces phone layout.
        if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
            keyboardContentHd.setVisibility(View.VISIBLE);
            keyboardContent.setVisibility(View.GONE);
        } else {
            keyboardContentHd.setVisibility(View.GONE);
            keyboardContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * keyboardHelper must already exist from initPresenter.
     */
    public void registerKeyboardListener() {
        //键盘状态监听
        keyboardHelper.register(getActivity(), new KeyboardHeightHelper.OnKeyboardChangeListener(){
            @Override
            public void onKeyboardShown() {
            }

            @Override
            public void onKeyboardHidden() {
                contractView.onScrollReset(0, 0);
            }
        });
    }

    /**
     * Order matters: contractView must exist before updateAddAccountView, and keyboardHelper
     * before registerKeyboardListener.
     */
    public void initPresenter() {
        if (presenter != null) {
            presenter.release();
            keyboardHelper.removeListener();
        }
        this.contractView = LoginController.create(this);
        presenter = new LoginPresenter(getActivity(), contractView);
        keyboardHelper = new KeyboardHeightHelper();
        updateAddAccountView(isAddAccount);
        // Saved accounts are not loaded in add-account mode or when returning with a new password
        // (2001).
        if (!isAddAccount && loginMode != 2001) {
            presenter.loadAccounts();
        }
        //返回登录（修改密码）
        if (loginMode == 2001) {
            contractView.loginWithNewPassword(password);
        }
        contractView.onScrollReset(0, 0);
    }

    public void onBackPressed() {
        if (contractView != null) {
            contractView.onFragmentClose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.hi_portal_fragment_login, container, false);
        return contentView;
    }

    public View getContentView() {
        return this.contentView;
    }

    public void onConfirmClick() {
        // Throws if called before onViewCreated, because contractView is still null then.
        contractView.onOkClick();
    }

    public void switchToLogin() {
        contractView.onScrollReset(0, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initKeyboardViews();
        initPresenter();
        registerKeyboardListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2000 with result 2001 means the account list changed, so it is reloaded.
        if (requestCode == 2000 && resultCode == 2001) {
            contractView.refreshServerList();
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (presenter != null) {
            presenter.release();
            presenter = null;
            // Runs only while a presenter exists, which is also when keyboardHelper was created.
            keyboardHelper.removeListener();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // contractView is only set in onViewCreated; pause and resume assume the view was created.
        contractView.onPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on resume because setAddAccount may have changed the flag while paused.
        updateAddAccountView(isAddAccount);
        contractView.onResumed();
    }

}
