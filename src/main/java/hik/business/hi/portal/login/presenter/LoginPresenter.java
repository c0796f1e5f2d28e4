package hik.business.hi.portal.login.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.ThreadPoolTask;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.analysis.PasswordErrorHandler;
import hik.business.hi.portal.delegate.CodeImageParams;
import hik.business.hi.portal.delegate.VerificationCode;
import hik.business.hi.portal.error.ErrorMessages;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.login.presenter2.LoginContract;
import hik.business.hi.portal.login.store.LoginSession;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.hi.portal.utils.UrlUtil;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiErrorManager;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LoginPresenter implements LoginContract.Presenter {
	private Context context = null;
	private String serverAddress = "";
	private int serverPort = 80;
	private String serverHost = "";
	private String userName = "";
	private String password = "";
	private boolean rememberPassword = false;
	private boolean https = false;
	private LoginContract.LoginView view = null;
	private Handler handler = new LoginHandler(this);

	private Disposable disposable = null;

	/**
	 * Holds the presenter weakly, so a message that arrives after the presenter has been collected
	 * is dropped instead of keeping it alive.
	 */
	private static class LoginHandler extends Handler {
		private final WeakReference<LoginPresenter> presenter;

		public LoginHandler(LoginPresenter presenter) {
			this.presenter = new WeakReference<LoginPresenter>(presenter);
		}

		@Override public void handleMessage(Message msg) {
			LoginPresenter loginPresenter = presenter.get();
			if (loginPresenter == null) {
				return;
			}
			// Clears the loading flag before any branch, so every result, success or error, ends
			// the loading state.
			loginPresenter.resetLoginState();

			HiError hiError = null;
			Map<String, Object> attachmentMap = null;
			Bundle bundle = msg.getData();
			if (bundle != null) {
				hiError = (HiError) bundle.getSerializable("error");
				if (hiError != null)
					attachmentMap = hiError.getAttachment();
			}

			switch (msg.what) {
				case 0://成功
					// On success the token the client received is saved as the auto-login ticket
					// before the config is saved, because saveLoginConfig reads the ticket back
					// from prefs.
					String token = PortalServerClient.getInstance().getAutoLoginToken();
					PortalPrefs.getInstance().setAutoLoginTicket(token);
					loginPresenter.saveLoginConfig();
					break;
				case 1000:
					loginPresenter.showErrorToast(ErrorMessages.getErrorText(hiError));
					break;

				case 1006:
				case 1007:
					loginPresenter.showVerifyCode();
					loginPresenter.showErrorToast(ErrorMessages.getErrorText(hiError));
					break;
				case 1001:
					// -1 means the attachment did not include the value. A threshold of zero or
					// less falls back to the plain password-error message.
					int lockThreshold = -1;
					int nowTryNum = -1;
					//获取锁定次数
					if (null != attachmentMap) {
						Object thresholdObj = attachmentMap.get("lockThreshold");
						if (thresholdObj != null)
							lockThreshold = (int) thresholdObj;
					}

					if (null != attachmentMap) {
						Object trayNumObj = attachmentMap.get("nowTryNum");
						if (trayNumObj != null)
							nowTryNum = (int) trayNumObj;
					}

					String errMsg;
					if (lockThreshold <= 0) {
						errMsg = loginPresenter.context.getResources().getString(R.string.hi_portal_kPasswordError);
					} else {
						// The remaining tries are threshold minus current count. For example, a
						// threshold of 5 with 3 tries so far appends 2.
						errMsg = loginPresenter.context.getResources().getString(R.string.hi_portal_kPasswordError)
								+ "," + loginPresenter.context.getResources().getString(R.string.hi_portal_kPasswordTryTimes)
								+ (lockThreshold - nowTryNum);
					}
					loginPresenter.clearPassword();
					loginPresenter.showErrorToast(errMsg);
					loginPresenter.showVerifyCodeIfShown();
					break;

				case 1002:
				case 1003:
				case 1004:
					String modifyPswId = "";
					if (null != attachmentMap) {
						Object temp = attachmentMap.get("modifyPswId");
						if (temp != null)
							modifyPswId = (String) temp;
					}
					loginPresenter.showLoginErrorByCode(msg.what, modifyPswId);
					break;

				default:
					PasswordErrorHandler portalPasswordHandler = PortalConfig.getInstance().getPasswordErrorHandler();
					if (portalPasswordHandler != null) {
						PortalPrefs.getInstance().clearGesture();
						// With no HiError there is nothing to classify, so only the generic text
						// is shown and the method returns early.
						if (hiError == null) {
							loginPresenter.showErrorToast(ErrorMessages.getErrorText(hiError));
							return;
						}
						//验证码异常处理
						boolean needValidateCode = portalPasswordHandler.showVerifyCodeError(hiError.getErrorMessage(), hiError.getErrorCode());
						if (needValidateCode) {
							loginPresenter.showVerifyCode();
							loginPresenter.showErrorToast(portalPasswordHandler.showErrorMsg(hiError.getErrorMessage(), hiError.getErrorCode()));
						} else {
							//切换到修改密码页面
							boolean passwordError = portalPasswordHandler.changePasswordError(hiError.getErrorMessage(), hiError.getErrorCode());
							if (passwordError) {
								String modifyPswIdTemp = "";
								if (null != attachmentMap) {
									Object temp = attachmentMap.get("modifyPswId");
									if (temp != null)
										modifyPswIdTemp = (String) temp;
								}
								loginPresenter.showHiError(hiError, modifyPswIdTemp);
							} else {
								boolean passwordClearError = portalPasswordHandler.clearPasswordError(hiError.getErrorMessage(), hiError.getErrorCode());
								if (!passwordClearError) {
									portalPasswordHandler.ezvizSDKError(hiError.getErrorMessage(), hiError.getErrorCode());
								}
								loginPresenter.showErrorToast(portalPasswordHandler.showErrorMsg(hiError.getErrorMessage(), hiError.getErrorCode()));
							}
						}

					} else {
						loginPresenter.showErrorToast(ErrorMessages.getErrorText(hiError));
					}
					break;
			}
		}
	}

	private void showErrorToast(String tip) {
		// An empty message falls back to the generic login-failed text.
		if (TextUtils.isEmpty(tip)) {
			tip = context.getString(R.string.hi_portal_kLoginFailed);
		}
		view.showError(tip);
	}

	private void showLoginErrorByCode(int errorCode, String itemValue) {
		String errorMessage = null;
		switch (errorCode) {
			case 1002://密码强度不够
				errorMessage = context.getString(R.string.hi_portal_kPasswordNotStrongMsg);
				break;
			case 1003: //密码已到期
				errorMessage = context.getString(R.string.hi_portal_kPasswordExpiredMsg);
				break;
			case 1004://首次登录
				errorMessage = context.getString(R.string.hi_portal_kFirstLoginTip);
				break;
			default:
				break;
		}

		// Stores the credentials and the message in the session so the follow-up form can use
		// them.
		LoginInfo loginInfo = new LoginInfo(userName, serverHost, password, https, rememberPassword);
		LoginSession.getInstance().setLoginInfo(loginInfo);

		// Codes that have no dedicated string use the shared error-text lookup with an empty
		// message.
		if (TextUtils.isEmpty(errorMessage)) {
			HiError hiError = new HiError("", errorCode);
			errorMessage = ErrorMessages.getErrorText(hiError);
		}
		LoginSession.getInstance().setErrorMessage(errorMessage);
		// With no password error handler configured, the first-login reset flag is false.
		PasswordErrorHandler passwordErrorHandler = PortalConfig.getInstance().getPasswordErrorHandler();
		boolean isFirstLoginAndResetModifyPsw = passwordErrorHandler != null && passwordErrorHandler.isFirstAndResetModifyPwd("", errorCode);
		view.showModifyPasswordDialog(errorMessage, itemValue, isFirstLoginAndResetModifyPsw);
    }

	private void clearPassword() {
		view.clearPassword();
	}

	private void showVerifyCode() {
		view.showVerifyCode();
	}

	private void showVerifyCodeIfShown() {
		if (view.isVerifyCodeVisible()) {
			showVerifyCode();
		}
	}

	private void showHiError(HiError hiError, String itemValue) {
		String errorMessage = "";
		if (PortalConfig.getInstance().getPasswordErrorHandler() != null) {
			errorMessage = PortalConfig.getInstance().getPasswordErrorHandler().showErrorMsg(hiError.getErrorMessage(), hiError.getErrorCode());
		}

		LoginInfo loginInfo = new LoginInfo(userName, serverHost, password, https, rememberPassword);
		LoginSession.getInstance().setLoginInfo(loginInfo);
		LoginSession.getInstance().setErrorMessage(errorMessage);
		boolean isFirstLoginAndResetModifyPsw =
			PortalConfig.getInstance().getPasswordErrorHandler().isFirstAndResetModifyPwd(hiError.getErrorMessage(), hiError.getErrorCode());
		view.showModifyPasswordDialog(errorMessage, itemValue, isFirstLoginAndResetModifyPsw);
	}

    private void resetLoginState() {
		view.setLoading(false);
	}

	private void addLoginHistory(LoginInfo loginInfo) {
		List<LoginInfo> loginInfoList = PortalPrefs.getInstance().getUserLoginInfo();
		Iterator<LoginInfo> iterator = loginInfoList.iterator();
		//移除原先保存的password为""的信息，以及记住密码的重复信息
		while (iterator.hasNext()) {
			LoginInfo loginInfo1 = iterator.next();

			if (TextUtils.isEmpty(loginInfo1.getPassword())) {
				iterator.remove();
				continue;
			}

			if (loginInfo.getServerUrl().equals(loginInfo1.getServerUrl()) && loginInfo.getUserName().equals(loginInfo1.getUserName())) {
				iterator.remove();
			}
		}
		loginInfoList.add(0, loginInfo);
		PortalPrefs.getInstance().setUserLoginInfo(loginInfoList);
	}

	// 从输入中解析服务器地址与端口
	private void parseServerAddress(String sAddrAndPort) {

		// Input containing a dot is treated as host[:port]. The scheme is stripped only to find
		// the port, so serverAddress keeps the text as it was entered. A missing port defaults to
		// 80, and a port that fails to parse also becomes 80.
		if (sAddrAndPort.contains(".")) {
			String sAddressTail = sAddrAndPort;
			try {
				if (sAddressTail.startsWith("http://"))
					sAddressTail = sAddressTail.substring(7);
				if (sAddressTail.startsWith("https://"))
					sAddressTail = sAddrAndPort.substring(8);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			int index = sAddressTail.lastIndexOf(":");
			if (index < 0) {
				serverAddress = sAddrAndPort;
				serverPort = 80;
				return;
			} else {
				try {
					serverPort = Integer.parseInt(sAddressTail.substring(index + 1));
					serverAddress = sAddrAndPort.substring(0, sAddrAndPort.lastIndexOf(":"));
				} catch (NumberFormatException e) {
					serverPort = 80;
					e.printStackTrace();
				}
			}
		} else {
			// Input without a dot sets serverHost and uses port -1, meaning no explicit port.
			if (sAddrAndPort.contains(":")) {
				try {
					serverHost = sAddrAndPort.substring(0, sAddrAndPort.lastIndexOf(":"));
					serverAddress = sAddrAndPort.substring(0, sAddrAndPort.lastIndexOf(":"));
					serverPort = -1;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				serverHost = sAddrAndPort;
				serverAddress = sAddrAndPort;
				serverPort = -1;
			}
		}
	}

	private boolean isLoginInfoValid(LoginInfo loginInfo) {
		if (null == loginInfo) {
			return false;
		}
		// Valid means an account is present and at least one of the server URL or ticket is
		// non-empty.
		if (TextUtils.isEmpty(loginInfo.getServerUrl()) && TextUtils.isEmpty(loginInfo.getTicket())) {
			return false;
		}
		if (TextUtils.isEmpty(loginInfo.getUserName())) {
			return false;
		}
		return true;
	}

	private void saveAccountInfo(LoginInfo loginInfo) {
		if (!isLoginInfoValid(loginInfo)) {
			return;
		}

		Map<String, List<LoginInfo>> serverToUserMaps = PortalPrefs.getInstance().getServerToUserLoginInfo();

		// Entries are grouped under the value of getServerUrl. When a key is seen for the first
		// time, a one-element list is created for it.
		if (serverToUserMaps.isEmpty() || !serverToUserMaps.keySet().contains(loginInfo.getServerUrl())) {
			//第一次登录
			List<LoginInfo> loginUsers = new ArrayList<>();
			String password = "";
			if (loginInfo.isRememberPassword()) {
				password = loginInfo.getPassword();
			}
			loginUsers.add(new LoginInfo(loginInfo.getUserName(), loginInfo.getServerUrl(), password, loginInfo.isHttps(),
				loginInfo.isRememberPassword()));
			serverToUserMaps.put(loginInfo.getServerUrl(), loginUsers);
		} else {
			List<LoginInfo> userInfoList = serverToUserMaps.get(loginInfo.getServerUrl());
			if (null == userInfoList || userInfoList.size() == 0) {
				List<LoginInfo> loginUsers = new ArrayList<>();
				loginUsers.add(loginInfo);
				serverToUserMaps.put(loginInfo.getServerUrl(), loginUsers);
			} else {
				Iterator<LoginInfo> iterator = userInfoList.iterator();
				LoginInfo oldLoginInfo = null;
				while (iterator.hasNext()) {
					LoginInfo loginInfo1 = iterator.next();
					// Null entries are removed. The account check tests the incoming info, not
					// loginInfo1.
					if (null == loginInfo1 || TextUtils.isEmpty(loginInfo.getUserName())) {
						iterator.remove();
						continue;
					}
					if (loginInfo.getServerUrl().equals(loginInfo1.getServerUrl()) && loginInfo.getUserName().equals(loginInfo1.getUserName())) {
						iterator.remove();
					}
					String password = "";
					if (loginInfo.isRememberPassword()) {
						password = loginInfo.getPassword();
					}

					oldLoginInfo = new LoginInfo(loginInfo.getUserName(), loginInfo.getServerUrl(), password, loginInfo.isHttps(),
						loginInfo.isRememberPassword());
				}
				// The rebuilt entry is inserted at the front only when an equal one is not already
				// in the list.
				if (null != oldLoginInfo) {
					if (null != oldLoginInfo.getUserName() && !userInfoList.contains(oldLoginInfo)) {
						userInfoList.add(0, oldLoginInfo);
						serverToUserMaps.put(loginInfo.getServerUrl(), userInfoList);
					}
				}

			}
		}
		PortalPrefs.getInstance().setServerToUserLoginInfo(serverToUserMaps);
	}

	public LoginPresenter(Context context, LoginContract.LoginView view) {
		this.context = context;
		this.view = view;
		this.view.onResult(this);

	}

	private class CodeImageTask extends ThreadPoolTask {
		private CodeImageParams imageParams = null;//验证码参数
		private String address = null; //请求验证码的地址
		private String sessionId = null;
		private VerificationCode codeImageResult = null;
		private int port = 80;// 输入的端口号
		private boolean needRefresh = false;

		public CodeImageTask(String address, int port, String sessionId,
		                     boolean needRefresh) {
			this.address = address;
			this.sessionId = sessionId;
			this.port = port;
			this.needRefresh = needRefresh;
            imageParams = new CodeImageParams();
            imageParams.setWidth(44);
            imageParams.setHeight(120);
		}

		protected Boolean requestCodeImage(Void... nothiing) {
			// Returns true only when the client returned a result. A false result clears the
			// displayed image.
			codeImageResult = PortalServerClient.getInstance().requestVerifyCode(address, port, sessionId, imageParams, needRefresh);
			return codeImageResult != null;
		}

		protected void applyCodeImage(Boolean result) {
			if (result) {
                view.showVerifyCodeImage(codeImageResult.getCodeImage());
			} else {
			    view.showVerifyCodeImage(null);
			}
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return requestCodeImage((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			applyCodeImage((Boolean) result);
		}
	}

	@Override
	public String getServerUrl() {
		return UrlUtil.addProtocol(PortalPrefs.getInstance().getServerUrl(), PortalPrefs.getInstance().isHttps());
	}

	@Override
	public void removeAccount(LoginInfo loginInfo) {

		Map<String, List<LoginInfo>> serverToUserLoginInfo = PortalPrefs.getInstance().getServerToUserLoginInfo();

		// Throws if the key has no group. With more than one entry, only the matching account is
		// removed; otherwise the whole group is removed.
		if (serverToUserLoginInfo.get(loginInfo.getServerUrl()).size() > 1) {
			List<LoginInfo> loginInfoList = serverToUserLoginInfo.get(loginInfo.getServerUrl());
			Iterator<LoginInfo> iterator = loginInfoList.iterator();
			while (iterator.hasNext()) {
				LoginInfo loginInfo1 = iterator.next();
				if (loginInfo1.getUserName().equals(loginInfo.getUserName())) {
					iterator.remove();
				}
			}
			serverToUserLoginInfo.put(loginInfo.getServerUrl(), loginInfoList);
		} else {
			serverToUserLoginInfo.remove(loginInfo.getServerUrl());
		}
		PortalPrefs.getInstance().setServerToUserLoginInfo(serverToUserLoginInfo);
	}

	@Override
	public void requestVerifyCode(String sessionId) {
		// Passes the https flag as the refresh flag, along with the address and port last parsed by
		// login.
		new CodeImageTask(serverAddress, serverPort, sessionId, https).executeParallel(new Void[0]);
	}

	@Override
	public void login(final String address, final String username, final String passwordParam, final String validateCode,
	                  final boolean https, final boolean psdSaved, final boolean useAutoToken) {

		// The fields must be set before parseServerAddress and the worker thread run, because both
		// read them.
		serverHost = address;
		userName = username;
		password = passwordParam;
		this.https = https;
		this.rememberPassword = psdSaved;
		parseServerAddress(address);
		view.setLoading(true);
		new Thread(new Runnable() {
			public void run() {
				boolean isSuccess = false;
				if (useAutoToken) {
					// The network call runs on a plain thread. Its results return to the main
					// thread only through the handler.
					isSuccess = PortalServerClient.getInstance().loginWithToken(serverAddress, serverPort, userName, passwordParam, LoginPresenter.this.https);
				} else {
					isSuccess = PortalServerClient.getInstance().
						login(serverAddress, serverPort, userName, passwordParam, validateCode, rememberPassword, LoginPresenter.this.https);
				}

				if (!isSuccess) {
					HiError le = HiErrorManager.getLastError();
					if (null == le) {
						// -1 is sent when no HiError is available or the error code is 0, so both
						// cases reach the default branch instead of case 0, the success code.
						handler.sendEmptyMessage(-1);
						return;
					}
					Message message = Message.obtain();
					message.what = le.getErrorCode();
					if (le.getErrorCode() == 0)
						message.what = -1;
					Bundle data = new Bundle();
					data.putSerializable("error", le);
					message.setData(data);
					handler.sendMessage(message);
				} else {
					Message message = Message.obtain();
					message.what = 0;
					handler.sendMessage(message);
				}

			}
		}).start();

	}

	public String getCurrentUserName() {
		return PortalPrefs.getInstance().getUserName();
	}

	@Override
	public void removeServer(String serverUrl) {
		Map<String, List<LoginInfo>> serverToUserLoginInfo = PortalPrefs.getInstance().getServerToUserLoginInfo();
		serverToUserLoginInfo.remove(serverUrl);
		PortalPrefs.getInstance().setServerToUserLoginInfo(serverToUserLoginInfo);

		List<LoginInfo> loginInfoList = PortalPrefs.getInstance().getUserLoginInfo();
		if (loginInfoList != null) {
			Iterator<LoginInfo> iterator = loginInfoList.iterator();
			while (iterator.hasNext()) {
				LoginInfo loginInfo1 = iterator.next();
				// Also removes login history entries with the removed server URL.
				if (loginInfo1.getServerUrl().equals(serverUrl)) {
					iterator.remove();
				}
			}
			PortalPrefs.getInstance().setUserLoginInfo(loginInfoList);
		}
	}

	@Override
	public void loadAccounts() {
		String port = "";
		// Port values of zero or less are shown as an empty field.
		if (PortalPrefs.getInstance().getServerPort() > 0) {
			port = String.valueOf(PortalPrefs.getInstance().getServerPort());
		}
		String keepUserName = getCurrentUserName();
		view.showLoginInfo(UrlUtil.stripProtocol(PortalPrefs.getInstance().getServerAddress()),
			port, keepUserName, PortalPrefs.getInstance().isHttps(),
			PortalPrefs.getInstance().getAutoLoginTicket());
		view.refreshServerList();
	}

	@Override
	public void release() {
		if (null != disposable && !disposable.isDisposed()) {
			disposable.dispose();
		}
		view.dismissLoadingDialog();
	}

	@Override
	public Map<String, List<LoginInfo>> getAccountGroups() {
		return PortalPrefs.getInstance().getServerToUserLoginInfo();
	}

	/**
	 * 保存登录配置
	 */
	public void saveLoginConfig() {
		PortalPrefs.getInstance().setServerUrl(UrlUtil.stripProtocol(serverHost));
		PortalPrefs.getInstance().setServerAddress(serverAddress);
		PortalPrefs.getInstance().setServerPort(serverPort);
		PortalPrefs.getInstance().setUserName(userName);

		PortalPrefs.getInstance().setHttps(https);

		PortalPrefs.getInstance().setAutoLogin(rememberPassword);
		// Clears the in-memory password when the remember flag is off. The stored entries built
		// below use the ticket from prefs.
		if (!rememberPassword) {
			password = "";
		}
		LoginInfo loginInfo = new LoginInfo(userName, UrlUtil.addProtocol(serverHost, https), PortalPrefs.getInstance().getAutoLoginTicket(), https, rememberPassword);
		addLoginHistory(loginInfo);
		saveAccountInfo(new LoginInfo(userName, UrlUtil.addProtocol(serverHost, https), PortalPrefs.getInstance().getAutoLoginTicket(), https, rememberPassword));
		view.onLoginSuccess();
	}
}
