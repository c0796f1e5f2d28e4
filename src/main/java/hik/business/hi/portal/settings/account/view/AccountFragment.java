package hik.business.hi.portal.settings.account.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseFragment;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.analysis.ActivityLauncher;
import hik.business.hi.portal.event.AccountChangeNotifier;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.login.view.LoginPhoneActivity;
import hik.business.hi.portal.settings.account.contract.AccountChangeListener;
import hik.business.hi.portal.settings.account.contract.AccountPresenter;
import hik.business.hi.portal.settings.account.contract.AccountSelectListener;
import hik.business.hi.portal.settings.account.contract.AccountView;
import hik.business.hi.portal.settings.account.presenter.AccountPresenterImpl;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.LogUtil;
import hik.business.hi.portal.utils.UrlUtil;
import hik.business.hi.portal.widget.dialog.LoadingDialog;
import hik.business.hi.portal.widget.dialog.UpdateDialog;
import hik.business.hi.portal.widget.toast.ToastUtils;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 设置Fragment
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener, AccountView, AccountListAdapter.OnAccountActionListener {
    private TextView addAccountButton;
    private LinearLayout logoutLayout;
    private LinearLayout logoutLayoutHd;
    private TextView usernameText;
    private TextView versionText;
    private TextView serverText;
    private LoginInfo currentAccount;
    private NestedScrollView scrollView;
    private RecyclerView accountRecyclerView;
    private AccountListAdapter adapter;
    private List<LoginInfo> accountList = new ArrayList<>();
    private AccountChangeListener accountChangeListener;
    private LoadingDialog loadingDialog;
    private AccountPresenter presenter;

    public static AccountFragment getInstance() {
        return new AccountFragment();
    }

    /**
     * fullLogout is passed straight to the presenter; true comes from the logout button, false
     * from deleting the current account.
     */
    private void performLogout(boolean fullLogout) {
        presenter.clearAccounts(fullLogout);
    }

    /**
     * Callback the presenter uses to show an account; a null account skips the header update but
     * still rebuilds the local list.
     */
    private AccountSelectListener createSwitchCallback() {
        return new AccountSelectListener() {
            @Override
            public void onAccountSelected(LoginInfo account, String productName, String easestackVer) {
                if (account != null) {
                    usernameText.setText(account.getUserName());
                    versionText.setText(productName);
                    serverText.setText(UrlUtil.stripProtocol(account.getServerUrl()));
                    currentAccount = account;
                }
                refreshAccountList();
            }
        };
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD ?
                R.layout.hi_portal_account_fragment_hd : R.layout.hi_portal_account_fragment, container, false);
    }

    @Override
    public void onAccountsCleared() {
        if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
            PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_LOGOUT_MANUAL);
        }

        // After the accounts are cleared, a configured starter takes over navigation; otherwise
        // the built-in login screen opens. Every other activity except the phone login screen is
        // then closed.
        ActivityLauncher appStarter = PortalConfig.getInstance().getStarter();
        if (null != appStarter) {
            appStarter.startActivity(getContext());
        } else {
            LoginActivity.start(getContext());
        }
        HiFrameworkApplication.getInstance().killAllActivityExcept(LoginPhoneActivity.class);
    }

    /**
     * Position comes from the adapter's bind time, so getAccount may return null if the list has
     * shrunk since; isSameAccount would then throw.
     */
    @Override
    public void onItemClick(int position) {
        LoginInfo account = adapter.getAccount(position);
        // Tapping the already-current account does nothing, so no confirm dialog or switch is
        // started.
        if (isSameAccount(currentAccount, account)) {
            LogUtil.error("AccountFragment", "当前用户已经被选中。");
            return;
        }
        UpdateDialog.AlertDialogBuilder builder = new UpdateDialog.AlertDialogBuilder(getContext());
        builder.setIcon(R.mipmap.hi_portal_dialog_confirm)
                .setMessage(getResources().getString(R.string.hi_portal_kConfirmSwitchAccount))
                .setPositiveButton(R.string.hi_portal_kOK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.switchAccount(account);
                        if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                            PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_SWITCHACCOUNT);
                        }
                    }
                })
                .setNegativeButton(R.string.hi_portal_kCancel, null)
                .show();
    }

    /**
     * The presenter is created here rather than in the constructor, so presenter-dependent calls
     * are only valid after onActivityCreated.
     */
    protected void setupRecyclerView(Bundle savedInstanceState) {
        presenter = new AccountPresenterImpl(this, createSwitchCallback());
        presenter.loadAccounts();
        adapter = new AccountListAdapter(getContext(), presenter.getAccounts(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        accountRecyclerView.setLayoutManager(layoutManager);
        accountRecyclerView.setAdapter(adapter);
        accountRecyclerView.setNestedScrollingEnabled(false);
        // accountList is empty on first setup, so this fallback only selects the first entry when
        // refreshAccountList has already run.
        if (currentAccount != null) {
            adapter.setSelectedAccount(currentAccount);
        } else if (accountList.size() > 0) {
            LoginInfo loginInfo = accountList.get(0);
            adapter.setSelectedAccount(loginInfo);
            currentAccount = loginInfo;
        }
    }

    @Override
    public void onAccountSwitched(LoginInfo account) {
        ToastUtils.showToast(getContext(), getResources().getString(R.string.hi_portal_kAccountSwitchingSuccess), Toast.LENGTH_SHORT);
        applyCurrentAccount(account);
        // Persist the new order before posting the change, so AccountActivity finishing on the
        // notification sees the saved list.
        updateAccountList(account);
        adapter.setSelectedAccount(account);
        AccountChangeNotifier.getInstance()
                .notifyAction("hik.business.hi.portal.CHANGE_ACCOUNT_ACTION");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onSwitchFailed(LoginInfo account, HiError error) {
        showSwitchError(account, error);
    }

    public void setAccountListener(AccountChangeListener listener) {
        accountChangeListener = listener;
    }

    @Override
    public void showProgress(boolean show, boolean clearAccount) {
        if (loadingDialog == null) {
            if (getContext() == null) {
                return;
            }
            loadingDialog = new LoadingDialog(getContext());
            if (!clearAccount) {
                loadingDialog.setMessage(getContext().getString(R.string.hi_portal_kAccountSwitching));
            } else {
                loadingDialog.setMessage(getContext().getString(R.string.hi_portal_kLoading));
            }
            loadingDialog.setCancelable(false);
        }
        if (show) {
            if (!clearAccount) {
                loadingDialog.setMessage(getContext().getString(R.string.hi_portal_kAccountSwitching));
            } else {
                loadingDialog.setMessage(getContext().getString(R.string.hi_portal_kLoading));
            }
            loadingDialog.show();
        } else {
            // dismiss can fail once the window is gone, so the error is only printed.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Equality uses server, account name and the remember flag; the stored ticket is not compared.
     * Both arguments must be non-null.
     */
    public boolean isSameAccount(LoginInfo account1, LoginInfo account2) {
        if (account1.getServerUrl().equals(account2.getServerUrl()) && account1.getUserName().equals(account2.getUserName()) && account1.isHttps() == account2.isHttps()) {
            return true;
        }
        return false;
    }

    @Override
    public void onItemLongClick(final int position) {
        LoginInfo account = adapter.getAccount(position);
        UpdateDialog.AlertDialogBuilder builder = new UpdateDialog.AlertDialogBuilder(getActivity());
        // Kept in a field, not captured, so the dialog acts on the last long-pressed account.
        accountToDelete = account;
        builder.setIcon(R.mipmap.hi_portal_dialog_confirm)
                .setMessage(getResources().getString(R.string.hi_portal_kConfirmDeleteAccount))
                .setPositiveButton(R.string.hi_portal_kOK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteAccount(accountToDelete);
                        List<LoginInfo> accounts = presenter.getAccounts();
                        // Deleting the current account moves the first remaining one into prefs
                        // and then logs out partially; other deletions only refresh the list.
                        if (isSameAccount(currentAccount, accountToDelete)) {
                            if (accounts != null && accounts.isEmpty() == false) {
                                applyCurrentAccount(accounts.get(0));
                            }
                            performLogout(false);
                        } else {
                            adapter.setAccounts(accounts);
                        }
                    }
                })
                .setNegativeButton(R.string.hi_portal_kCancel, null)
                .show();
    }

    private LoginInfo accountToDelete;

    /**
     * Drops entries without a saved password or ticket and any copy of the given account, then
     * puts it first and saves. Example: [A, B, C] with B switched to becomes [B, A, C].
     */
    public void updateAccountList(LoginInfo account) {
        List<LoginInfo> accountList = presenter.getAccounts();
        if (accountList != null && accountList.size() > 0) {
            Iterator<LoginInfo> iterator = accountList.iterator();
            while (iterator.hasNext()) {
                LoginInfo info = iterator.next();
                if (TextUtils.isEmpty(info.getPassword())) {
                    iterator.remove();
                } else if (account.getServerUrl().equals(info.getServerUrl()) && account.getTicket()
                        .equals(info.getTicket()) && account.getUserName()
                        .equals(info.getUserName())) {
                    iterator.remove();
                }
            }
            accountList.add(0, account);
            PortalPrefs.getInstance()
                    .setUserLoginInfo(accountList);
        }
        // Runs even when the presenter list is empty, so the per-server order is still updated.
        saveAccountOrder(account);
        if (adapter != null && presenter != null) {
            adapter.setAccounts(presenter.getAccounts());
        }
    }

    public void showSwitchError(LoginInfo loginInfo, HiError retCode) {
        showProgress(false, true);
        ToastUtils.makeErrorToast(getContext(), getResources().getString(R.string.hi_portal_kAccountSwitchingFailed), Toast.LENGTH_SHORT)
                .show();
        presenter.removeAccount(loginInfo);
    }

    public void refreshAccountList() {
        // Rebuilds the local list as the first account plus every later entry flagged
        // isRememberPassword.
        if (accountList != null && accountList.size() > 0) {
            accountList.clear();
        }
        if (presenter.getAccounts().size() > 0) {
            accountList.add(presenter.getAccounts().get(0));
            for (int i = 1; i < presenter.getAccounts().size(); i++) {
                if (presenter.getAccounts().get(i).isRememberPassword()) {
                    accountList.add(presenter.getAccounts().get(i));
                }
            }
        }
        if (adapter != null) {
            adapter.setSelectedAccount(currentAccount);
        }
    }

    /**
     * Moves this account to the front of its server's saved list, matching by account name only.
     * If the server has no list, nothing is stored.
     */
    public void saveAccountOrder(LoginInfo loginInfo) {
        Map<String, List<LoginInfo>> serverToAccountMap = PortalPrefs.getInstance().getServerToUserLoginInfo();
        List<LoginInfo> userLoginInfos = serverToAccountMap.get(loginInfo.getServerUrl());
        if (userLoginInfos == null) {
            return;
        }
        Iterator<LoginInfo> iterator = userLoginInfos.iterator();
        while (iterator.hasNext()) {
            LoginInfo userLoginInfo = iterator.next();
            if (userLoginInfo.getUserName().equals(loginInfo.getUserName())) {
                iterator.remove();
            }
        }
        userLoginInfos.add(0, loginInfo);
        // Removing before put keeps the key and value stored under the same server string.
        serverToAccountMap.remove(loginInfo.getServerUrl());
        serverToAccountMap.put(loginInfo.getServerUrl(), userLoginInfos);
        PortalPrefs.getInstance().setServerToUserLoginInfo(serverToAccountMap);
    }

    protected void findViews() {
        logoutLayout = (LinearLayout) view.findViewById(R.id.hi_portal_account_logout_layout);
        logoutLayoutHd = (LinearLayout) view.findViewById(R.id.hi_portal_hd_account_logout_layout);
        usernameText = (TextView) view.findViewById(R.id.hi_portal_account_username);
        usernameText.setText(PortalPrefs.getInstance().getUserName());
        versionText = (TextView) view.findViewById(R.id.hi_portal_account_version);
        serverText = (TextView) view.findViewById(R.id.hi_portal_account_server);
        serverText.setText(UrlUtil.stripProtocol(PortalPrefs.getInstance().getServerUrl()));
        scrollView = (NestedScrollView) view.findViewById(R.id.hi_portal_scrollview_layout);
        addAccountButton = (TextView) view.findViewById(R.id.hi_portal_account_add);
        if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PHONE) {
            addAccountButton.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.VISIBLE);
            logoutLayoutHd.setVisibility(View.GONE);
        } else {
            addAccountButton.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.GONE);
            logoutLayoutHd.setVisibility(View.VISIBLE);
        }
        accountRecyclerView = (RecyclerView) view.findViewById(R.id.hi_portal_acconut_usename_List);
    }

    /**
     * Writes the account into prefs as the active session and tells the listener, if one is set.
     */
    public void applyCurrentAccount(LoginInfo loginInfo) {
        currentAccount = loginInfo;
        usernameText.setText(loginInfo.getUserName());
        serverText.setText(UrlUtil.stripProtocol(loginInfo.getServerUrl()));
        PortalPrefs.getInstance().setServerUrl(UrlUtil.addProtocol(loginInfo.getServerUrl(), loginInfo.isHttps()));
        PortalPrefs.getInstance().setUserName(loginInfo.getUserName());
        PortalPrefs.getInstance().setAutoLoginTicket(loginInfo.getTicket());
        if (loginInfo.getServerUrl().contains(":")) {
            String address = UrlUtil.stripProtocol(loginInfo.getServerUrl()).substring(0, UrlUtil.stripProtocol(loginInfo.getServerUrl()).indexOf(":"));
            PortalPrefs.getInstance().setServerAddress(address);
            String port = String.valueOf(UrlUtil.stripProtocol(loginInfo.getServerUrl()).substring(UrlUtil.stripProtocol(loginInfo.getServerUrl()).indexOf(":") + 1));
            PortalPrefs.getInstance().setServerPort(Integer.valueOf(port));
        } else {
            PortalPrefs.getInstance().setServerAddress(loginInfo.getServerUrl());
            PortalPrefs.getInstance().setServerUrl(loginInfo.getServerUrl());
            PortalPrefs.getInstance().setServerPort(80);
        }
        if (null != accountChangeListener)
            accountChangeListener.onAccountChanged(loginInfo);
    }

    protected void bindListeners() {
        logoutLayout.setOnClickListener(this);
        logoutLayoutHd.setOnClickListener(this);
        addAccountButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be found before the recycler setup, which reads accountRecyclerView and sets
        // the header fields.
        findViews();
        setupRecyclerView(null);
        bindListeners();
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == logoutLayout.getId() || v.getId() == logoutLayoutHd.getId()) {
            UpdateDialog.AlertDialogBuilder builder = new UpdateDialog.AlertDialogBuilder(getContext());
            builder.setIcon(R.mipmap.hi_portal_dialog_confirm).setMessage(R.string.hi_portal_kConfirmQuit).setPositiveButton(R.string.hi_portal_kOK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    performLogout(true);
                }
            }).setNegativeButton(R.string.hi_portal_kCancel, null).show();
        } else if (v.getId() == addAccountButton.getId()) {
            if (PortalConfig.getInstance().getAnalyticsCallback() != null) {
                PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.SETTING_ADDACCOUNT);
            }
            LoginActivity.startWithAddAccount(this.getContext(), true);
        }
    }

    @Override
    public void onDestroy() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
        // presenter is created in onActivityCreated; a fragment destroyed earlier would reach this
        // with it still null.
        presenter.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter shows the cached list first; loadAccounts then refreshes it through the
        // callback.
        if (adapter != null && presenter != null) {
            adapter.setAccounts(presenter.getAccounts());
            presenter.loadAccounts();
        }
    }
}
