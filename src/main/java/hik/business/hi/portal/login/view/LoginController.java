package hik.business.hi.portal.login.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseViewHelper;
import hik.business.hi.portal.event.AccountChangeNotifier;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.constant.LoginMode;
import hik.business.hi.portal.login.presenter2.LoginContract;
import hik.business.hi.portal.login.presenter2.LoginOptionsView;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.login.presenter.LoginPresenter;
import hik.business.hi.portal.login.store.LoginSession;
import hik.business.hi.portal.main.MainActivity;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.UrlUtil;
import hik.business.hi.portal.widget.dialog.LoadingDialog;
import hik.business.hi.portal.widget.dialog.UpdateDialog;
import hik.business.hi.portal.widget.toast.ToastUtils;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginController extends BaseViewHelper implements View.OnClickListener, LoginContract.LoginView, LoginInputViewModule.LoginInputCallback {
  private LoginContract.Presenter presenter = null;
  private RelativeLayout loginBtnLayout = null;

  private LoginOptionViewModule optionModule;
  private LoginInputViewModule inputModule;
  private Button loginButton;
  private ScrollView scrollView;
  private View scrollRootView;
  private ProgressBar progressBar;
  private boolean isLoading;
  private LoginFragment loginFragment;
  private Map<LoginMode, String> modeNames = new HashMap<>();
  private Map<String, List<LoginInfo>> accountGroups = new HashMap<>();
  private boolean isAddingAccount = false;
  private LoadingDialog loadingDialog;
  private String serverAddress;

  public LoginController(LoginFragment loginFragment, View view) {
    super(view);
    this.loginFragment = loginFragment;
    presenter = new LoginPresenter(this.getContext(), this);
  }

  public static LoginController create(LoginFragment loginFragment) {
    View view = loginFragment.getContentView().findViewById(R.id.hi_portal_root_layout);
    LoginController loginController = new LoginController(loginFragment, view);
    loginController.loginBtnLayout = loginFragment.getRootLayout();
    loginController.initialize();
    return loginController;
  }

  @Override
  protected void initViews() {
    optionModule = LoginOptionViewModule.create(findView(R.id.login_option_root),
        this.createPortListener());
    serverAddress = presenter.getServerUrl();
    inputModule = LoginInputViewModule.create(findView(R.id.login_input_root), this, serverAddress);

    RelativeLayout loginLayout = (RelativeLayout) findView(R.id.hi_portal_login_btn_layout);
    // If the fragment supplied its own button layout, the one inside this view is hidden and the
    // fragment's layout is used. Otherwise the local layout is shown and used. The button and
    // progress bar are always looked up inside whichever layout was chosen.
    if (loginBtnLayout == null) {
      loginLayout.setVisibility(View.VISIBLE);
      loginBtnLayout = loginLayout;
    } else {
      loginLayout.setVisibility(View.GONE);
    }

    loginButton = (Button) loginBtnLayout.findViewById(R.id.hi_portal_login_btn);
    int loginbackground = ThemeConfig.getInstance().getLoginButtonBackground();
    // A value of -1 from ThemeConfig means no theme override, so the layout's own background is
    // kept.
    if (loginbackground != -1) {
      loginButton.setBackgroundResource(loginbackground);
    }
    scrollView = (ScrollView) findView(R.id.hi_portal_scrollview_layout);
    scrollRootView = findView(R.id.hi_portal_login_scroll_root);
    progressBar = (ProgressBar) loginBtnLayout.findViewById(R.id.hi_portal_pb_progress);
    isLoading = false;
  }

  @Override
  protected void initData() {
    getRootView().setOnClickListener(this);
    scrollRootView.setOnClickListener(this);
    loginButton.setOnClickListener(this);
  }

  @Override
  protected void initListeners() {
  }

  @Override
  public void onAccountHistoryClicked(LoginInfo loginInfo) {
    fillAccountInfo(loginInfo);
  }

  /**
   * Closing the form does nothing while the loading dialog is up, so a login in progress is not
   * cut off. When adding an account, only this activity is closed. Otherwise all activities are
   * finished and the process is killed.
   */
  @Override
  public void onFragmentClose() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      return;
    }
    if (isAddingAccount) {
      loginFragment.getActivity().finish();
    } else {
      HiFrameworkApplication.getInstance().killAllActivity();
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }

  @Override
  public void clearPassword() {
    inputModule.setUsePlaceholderPassword(false);
    inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PASSWORD, "");
    updateLoginButton();
  }

  @Override
  public void showVerifyCode() {
    inputModule.setVerifyCodeVisible(true);
    updateLoginButton();
  }

  @Override
  public void refreshVerifyCode() {
    if (isVerifyCodeVisible()) {
      inputModule.setVerifyCodeVisible(true);
    }
  }

  @Override
  public void loginWithNewPassword(String newPassword) {
    // Only acts when a session login exists. The new password is written into that session object
    // first, and the same object is then read back to refill the form.
    LoginInfo loginInfo = LoginSession.getInstance().getLoginInfo();
    if (null != loginInfo) {
      loginInfo.setPassword(newPassword);
      LoginInfo newLoginInfo = LoginSession.getInstance().getLoginInfo();
      String hostPort = UrlUtil.stripProtocol(newLoginInfo.getServerUrl());
      int colon = hostPort.indexOf(":");
      inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.SERVER,
          colon < 0 ? hostPort : hostPort.substring(0, colon));
      inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PORT,
          colon < 0 ? "" : hostPort.substring(colon + 1));
      inputModule.setUsePlaceholderPassword(false);
      inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PASSWORD, newPassword);
      inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.USER_NAME,
          newLoginInfo.getUserName());
      optionModule.setOption(LoginOptionViewModule.LoginOption.HTTPS,
          newLoginInfo.isHttps());
      optionModule.setOption(LoginOptionViewModule.LoginOption.REMEBER_PASSWORD,
          newLoginInfo.isRememberPassword());
      String server = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.SERVER).trim();
      String username = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.USER_NAME).trim();
      String password = newPassword;
      String verificationCode = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.VERIFY_CODE).trim();
      String port = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.PORT).trim();
      boolean https = optionModule.isOptionEnabled(LoginOptionViewModule.LoginOption.HTTPS);
      boolean ispassword = optionModule.isOptionEnabled(LoginOptionViewModule.LoginOption.REMEBER_PASSWORD);
      // A dotted server with an empty port is treated as an IP address and sent on port 80. Unlike
      // doLogin, the https option is not taken into account here.
      if (server.contains(".") && TextUtils.isEmpty(port)) { // ipAddress
        port = "80";
      }
      // The last argument is false because the form now holds a real, newly typed password, not
      // the placeholder.
      presenter.login(server + ":" + port, username, password, verificationCode, https, ispassword, false);
    }
  }

  @Override
  public void showLoginInfo(String server, String port, String userName, boolean https, String password) {
    inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.SERVER, server);
    inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.USER_NAME, userName);
    // The password shown here is a remembered one, so the placeholder flag is set. The
    // remember-password option follows whether any password came back.
    inputModule.setUsePlaceholderPassword(true);
    inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PASSWORD, password);
    inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PORT, port);
    optionModule.setOption(LoginOptionViewModule.LoginOption.HTTPS, https);
    optionModule.setOption(LoginOptionViewModule.LoginOption.REMEBER_PASSWORD,
        !TextUtils.isEmpty(password));
    // The port default is applied only when the given port is empty. In that case, https gives 443
    // and http gives 80.
    if (!TextUtils.isEmpty(port)) {
      return;
    }
    // no port given: fall back to the protocol's default port
    if (https) {
      inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PORT, "443");
    } else {
      inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PORT, "80");
    }
    inputModule.clearClearIcons();
  }

  @Override
  public void showModifyPasswordDialog(String message, final String modifyPswId, final boolean isFirstLoginAndResetModifyPsw) {
    UpdateDialog dialog = new UpdateDialog.AlertDialogBuilder(getContext())
        .setIcon(R.mipmap.hi_portal_dialog_warning)
        .setMessage(message)
        .setNegativeButton(R.string.hi_portal_kCancel, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).setPositiveButton(R.string.hi_portal_kChange, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // The user name and password are read before clearPassword empties the field, so the
            // old password can still be passed on.
            String userName = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.USER_NAME);
            String oldPassword = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.PASSWORD);
            clearPassword();
            loginFragment.showModifyPassword(oldPassword, userName, modifyPswId, isFirstLoginAndResetModifyPsw);
            dialog.dismiss();
          }
        }).create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }

  @Override
  public void showVerifyCodeImage(Bitmap verifyCode) {
    inputModule.setVerifyCodeImage(verifyCode);
  }

  @Override
  public void onDropdownTouch(MotionEvent event, boolean isServerList) {
    // keep the scroll view from taking over the gesture until the finger is lifted
    boolean disallow = true;
    // Interception stays disallowed for every event until ACTION_UP, so the dropdown list can
    // scroll while the finger is down.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      disallow = false;
    }
    scrollView.requestDisallowInterceptTouchEvent(disallow);
  }

  @Override
  public void hideVerifyCode() {
    inputModule.setVerifyCodeVisible(false);
    updateLoginButton();
  }

  @Override
  public void onServerHistoryClicked(String serverAddress) {
    this.serverAddress = serverAddress;
    inputModule.updateAccountList(presenter.getAccountGroups(), this.serverAddress);
  }

  @Override
  public void onServerDeleted(String address) {
    presenter.removeServer(address);
    inputModule.updateAccountList(presenter.getAccountGroups(), serverAddress);
    updateLoginButton();
  }

  @Override
  public void onServerHistoryApplied(String serverAddress) {
    optionModule.setOption(LoginOptionViewModule.LoginOption.HTTPS,
        serverAddress.startsWith("https://"));
    if (presenter.getAccountGroups() != null && presenter.getAccountGroups().get(serverAddress) != null && presenter.getAccountGroups().get(serverAddress).size() >= 1) {
      final LoginInfo info = presenter.getAccountGroups().get(serverAddress).get(0);
      if (info != null) {
        onAccountHistoryClicked(info);
      }
    }
  }

  @Override
  public void onAccountDeleted(LoginInfo loginInfo) {
    presenter.removeAccount(loginInfo);
    inputModule.updateAccountList(presenter.getAccountGroups(), serverAddress);
    updateLoginButton();
  }

  @Override
  public void onScrollReset(int x, int y) {
    scrollView.smoothScrollTo(0, 0);
  }

  @Override
  public void onInputFocused(int top) {
    scrollView.smoothScrollTo(0, top);
  }

  @Override
  public void onInputTypeChanged(LoginInputViewModule.INPUT_TYPE inputType) {
    updateLoginButton();
  }

  @Override
  public void onOkClick() {
    inputModule.clearAllFocus();
    // Focus is moved onto the scroll root so that no input field keeps it. The root is made
    // focusable first because requestFocus fails on a view that is not focusable.
    scrollRootView.setFocusable(true);
    scrollRootView.setFocusableInTouchMode(true);
    scrollRootView.requestFocus();
  }

  @Override
  public void onVerifyCodeRefresh(String userName) {
    if (presenter != null) {
      presenter.requestVerifyCode(userName);
    }
  }

  @Override
  public void hideKeyboardAndFocus() {
    hideKeyboard(this.getRootView());
    onOkClick();
    inputModule.clearClearIcons();
  }

  @Override
  public void onImeDone() {
    onOkClick();
    hideKeyboard(this.getRootView());
    inputModule.clearClearIcons();
  }

  @Override
  public void onServerDropdownOpen() {
    // The shared map is refilled from the presenter each time a dropdown opens. An empty result
    // hides the dropdown.
    accountGroups.clear();
    accountGroups.putAll(presenter.getAccountGroups());
    if (accountGroups == null || accountGroups.keySet().size() == 0) {
      inputModule.setServerDropdownVisible(false);
    }
    inputModule.updateServerList(accountGroups);
    inputModule.updateAccountList(accountGroups, serverAddress);
  }

  @Override
  public void onUserDropdownOpen() {
    accountGroups.clear();
    accountGroups.putAll(presenter.getAccountGroups());
    if (accountGroups == null || accountGroups.keySet().size() == 0) {
      inputModule.setUserDropdownVisible(false);
    }
    inputModule.updateAccountList(accountGroups, serverAddress);
  }

  public void showEmptyLogin() {
    inputModule.setServerDropdownVisible(false);
    hideKeyboard(this.getRootView());
    onOkClick();
    inputModule.clearClearIcons();
  }

  public void showLoadingState() {
    // isLoading guards both showLoadingState and hideLoadingState, so repeated calls do not
    // reapply the text or background. The button text is cleared while the progress bar is shown
    // in its place.
    if (!isLoading) {
      progressBar.setVisibility(View.VISIBLE);
      isLoading = true;
      loginButton.setText("");
      // loginbackground
      int loginbackground = ThemeConfig.getInstance().getLoadingButtonBackground();
      if (loginbackground != -1) {
        loginButton.setBackgroundResource(loginbackground);
      } else {
        loginButton.setBackground(this.getContext().getResources()
            .getDrawable(R.drawable.login_btn_back));
      }
    }
  }

  public void hideLoadingState() {
    if (isLoading) {
      progressBar.setVisibility(View.INVISIBLE);
      // Restores the label that matches the current mode, since the add-account view replaces
      // "Login" with "Add".
      loginButton.setText(
          isAddingAccount ? R.string.hi_portal_kAdd : R.string.hi_portal_kLogin);
      isLoading = false;
      int loginbackground = ThemeConfig.getInstance().getLoginButtonBackground();
      if (loginbackground != -1) {
        loginButton.setBackgroundResource(loginbackground);
      } else {
        loginButton.setBackground(this.getContext().getResources()
            .getDrawable(R.drawable.login_btn_login_seletor));
      }
    }
  }

  public void doLogin() {
    String server = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.SERVER).trim();
    String username = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.USER_NAME).trim();

    String password = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.PASSWORD).trim();
    // True when the password field holds the placeholder filled in from a remembered account
    // rather than text the user typed. This flag is passed on to the presenter so it can tell the
    // two cases apart.
    boolean defaultPassword = inputModule.isUsePlaceholderPassword();
    if (defaultPassword) {
      password.equals("default123456789");
    }

    String verificationCode = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.VERIFY_CODE).trim();
    String port = inputModule.getInputText(LoginInputViewModule.INPUT_TYPE.PORT).trim();

    boolean https = optionModule.isOptionEnabled(LoginOptionViewModule.LoginOption.HTTPS);
    boolean ispassword = optionModule
        .isOptionEnabled(LoginOptionViewModule.LoginOption.REMEBER_PASSWORD);

    // portal_config_analysis
    if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
      PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_MANUAL);

      if (ispassword) {
        PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_REMEMBERPASSWORD);
      } else {
        PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_NOTREMEMBERPASSWORD);
      }
      if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
        if (https) {
          PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_HTTPS);
        } else {
          PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_HTTP);
        }
      }
    }

    // A dotted server with no port gets the protocol default: https 443, http 80. The chosen port
    // is also written back into the form, so the user sees what was used.
    if (server.contains(".") && TextUtils.isEmpty(port)) { // ipAddress
      port = https ? "443" : "80";
      inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PORT, port);
    }
    // This check runs after the port default above, so the same "host:port" string that would be
    // logged in with is the one compared.
    if (isAddingAccount) {
      if (accountExists(server + ":" + port, https, username)) {
        ToastUtils.makeWarningToast(getContext(), getContext().getResources().getString(R.string.hi_portal_kUserExists), Toast.LENGTH_SHORT).show();
        return;
      }
    }

    // With an empty port, a server without a dot is passed on without any ":port" suffix.
    if (!TextUtils.isEmpty(port)) {
      presenter.login(server + ":" + port, username, password, verificationCode, https, ispassword, defaultPassword);
    } else {
      presenter.login(server, username, password, verificationCode, https, ispassword, defaultPassword);
    }
  }

  @Override
  public void onClick(View v) {
    if (v == getRootView() || v == scrollRootView) {
      showEmptyLogin();
    } else if (v == loginButton) {
      doLogin();
    }
  }

  public boolean accountExists(String address, boolean https, String userName) {
    List<LoginInfo> loginInfoList = PortalPrefs.getInstance().getUserLoginInfo();
    if (loginInfoList == null || PortalPrefs.getInstance().getUserLoginInfo().size() == 0) {
      return false;
    }
    boolean found = false;
    List<LoginInfo> userinfoList = PortalPrefs.getInstance().getUserLoginInfo();
    for (LoginInfo info : userinfoList) {
      String serverAddress = UrlUtil.addProtocol(address, https);
      if (info.getServerUrl().equals(serverAddress) && info.getUserName().equals(userName)) {
        found = true;
      }
    }
    return found;
  }

  @Override
  public void onResumed() {
  }

  @Override
  public void onPaused() {
  }

  @Override
  public void onResult(LoginContract.Presenter presenter) {

  }

  @Override
  public void showError(String message) {
    ToastUtils.makeErrorToast(this.getContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onLoginSuccess() {
    hideVerifyCode();
    if (isAddingAccount) {
      // After adding an account, other screens are told through a broadcast action and no new main
      // screen is started. In both cases this activity then finishes.
      AccountChangeNotifier.getInstance().notifyAction("hik.business.hi.portal.CHANGE_ACCOUNT_ACTION");
    } else {
      MainActivity.startMainActivity(loginFragment.getActivity());
    }
    loginFragment.getActivity().finish();
  }

  @Override
  public boolean isVerifyCodeVisible() {
    return inputModule.isVerifyCodeVisible();
  }

  @Override
  public void refreshServerList() {
    accountGroups.clear();
    accountGroups.putAll(presenter.getAccountGroups());
    if (accountGroups == null || accountGroups.keySet().size() == 0) {
      inputModule.setServerDropdownVisible(false);
    }
    inputModule.updateServerList(accountGroups);
    inputModule.updateAccountList(accountGroups, serverAddress);
  }

  @Override
  public void setLoading(boolean isLoading) {
    // Lazily created on first use, so dismissLoadingDialog must handle a null dialog.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this.getContext());
      loadingDialog.setCancelable(false);
    }
    // The dialog is created once and reused. It is not cancelable, so the user cannot dismiss it
    // while a login is running. The button is disabled for that whole time.
    if (isLoading) {
      loadingDialog.show();
      showLoadingState();
      loginButton.setEnabled(false);
    } else {
      hideLoadingState();
      loginButton.setEnabled(true);
      // Dismiss is wrapped because it can throw if the window is already gone, for example after
      // the activity has finished.
      try {
        loadingDialog.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void dismissLoadingDialog() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void showAddAccountView() {
    // Entering add-account mode resets the port to the default for the current HTTPS option and
    // turns off history lists. It also changes the button label and makes doLogin reject duplicate
    // accounts.
    inputModule.disableHistory();

    String portStr;
    if (!optionModule.isOptionEnabled(LoginOptionViewModule.LoginOption.HTTPS)) {
      portStr = "80";
      inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PORT, portStr);
    } else {
      portStr = "443";
      inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PORT, portStr);
    }
    loginButton.setText(getContext().getResources().getString(R.string.hi_portal_kAdd));
    isAddingAccount = true;
    updateLoginButton();
    inputModule.setHistoryDisabled(isAddingAccount);
  }

  @Override
  public void hideAddAccountView() {
    inputModule.enableControls();
    loginButton.setText(R.string.hi_portal_kLogin);
    isAddingAccount = false;
    updateLoginButton();
    inputModule.setHistoryDisabled(isAddingAccount);
  }

  private void fillAccountInfo(LoginInfo loginInfo) {
    if (loginInfo == null) {
      return;
    }
    inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.USER_NAME, loginInfo.getUserName());
    // The password text watcher is turned off while the remembered password is inserted. If the
    // account is not remembered, an empty password is filled in instead.
    inputModule.setUsePlaceholderPassword(true);
    inputModule.setPasswordTextWatchEnabled(false);
    inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PASSWORD,
        loginInfo.isRememberPassword() ? loginInfo.getPassword() : "");
    optionModule.setOption(LoginOptionViewModule.LoginOption.REMEBER_PASSWORD,
        loginInfo.isRememberPassword());
  }

  private LoginOptionsView createPortListener() {
    return new LoginOptionsView() {
      @Override
      public void onHttpsChanged(boolean https) {
        // Switching HTTPS always overwrites any custom port with the protocol default.
        if (https) {
          inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PORT, "443");
        } else {
          inputModule.setInputText(LoginInputViewModule.INPUT_TYPE.PORT, "80");
        }
      }

      @Override
      public void onRememberPasswordChanged(boolean rememberPassword) {
      }
    };
  }

  private void updateLoginButton() {
    // The button is enabled only while the input module reports valid input. Callers invoke this
    // after every change that can affect validity.
    loginButton.setEnabled(inputModule.isInputValid());
  }

}
