package hik.business.hi.portal.settings.account.presenter;

import android.os.AsyncTask;

import hik.business.hi.portal.entry.PortalListener;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.hi.portal.settings.account.contract.AccountPresenter;
import hik.business.hi.portal.settings.account.contract.AccountSelectListener;
import hik.business.hi.portal.settings.account.contract.AccountService;
import hik.business.hi.portal.settings.account.contract.AccountView;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiModuleManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Drives account listing, switching, clearing and deleting for the account view. Accounts are read
 * from and written back to PortalPrefs.
 */
public class AccountPresenterImpl implements AccountPresenter {
    private AccountView view;
    private AccountService accountService;
    private AccountSelectListener accountListener;

    public AccountPresenterImpl(AccountView view, AccountSelectListener listener) {
        this.view = view;
        accountListener = listener;
        // This may be null when no module provides AccountService, so every use checks for null.
        accountService = HiModuleManager.getInstance().getNewObjectWithInterface(AccountService.class);
    }

    @Override
    public void loadAccounts() {
        LoginInfo curLoginInfo = null;
        // If several accounts match the current server and user, the last match wins. If none
        // match, the first saved account is used. With an empty or null list, null is passed on.
        if (getAccounts() != null && getAccounts().size() >= 1) {
            for (LoginInfo info : getAccounts()) {
                if (isCurrentAccount(info)) {
                    curLoginInfo = info;
                }
            }
            if (curLoginInfo == null) {
                curLoginInfo = getAccounts().get(0);
            }
        }
        String easestackVer = PortalPrefs.getInstance().getCmsVersion();
        String productName = accountService == null ? "" : accountService.getProduceName();
        accountListener.onAccountSelected(curLoginInfo, productName, easestackVer);
    }

    @Override
    public void switchAccount(LoginInfo account) {
        // Each call creates a new cached thread pool rather than reusing a shared executor.
        new ChangeUserTask(account).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void clearAccounts(boolean savePass) {
        new ClearAccountTask(savePass).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public List<LoginInfo> getAccounts() {
        return PortalPrefs.getInstance().getUserLoginInfo();
    }

    @Override
    public void removeAccount(LoginInfo account) {
    }

    @Override
    public void unregister() {
        if (accountService != null) {
            accountService.deleteObserver();
        }
    }

    @Override
    public void deleteAccount(LoginInfo account) {
        List<LoginInfo> managerList = getAccounts();
        if (managerList != null && managerList.size() > 0) {
            Iterator<LoginInfo> iterator = managerList.iterator();
            while (iterator.hasNext()) {
                LoginInfo info = iterator.next();
                // An account matches only on user name, server URL and HTTPS flag together.
                if (info.getUserName().equals(account.getUserName()) && info.getServerUrl().equals(account.getServerUrl())
                        && info.isHttps() == account.isHttps()) {
                    iterator.remove();
                }
            }
            PortalPrefs.getInstance().setUserLoginInfo(managerList);
        }

        Map<String, List<LoginInfo>> autoLoginInfos = PortalPrefs.getInstance().getServerToUserLoginInfo();
        // Keeps the entry but blanks its password for the same server and user. The HTTPS flag is
        // not compared here.
        List<LoginInfo> userInfos = autoLoginInfos.get(account.getServerUrl());
        if (userInfos != null && userInfos.size() != 0) {
            if (userInfos.size() >= 1) {
                for (LoginInfo userInfo : userInfos) {
                    if (userInfo.getUserName().equals(account.getUserName())) {
                        userInfo.setPassword("");
                    }
                }
            }
            PortalPrefs.getInstance().setServerToUserLoginInfo(autoLoginInfos);
        }
    }

    private class ClearAccountTask extends AsyncTask<Object, Object, Boolean> {
        private boolean clearAll = false;

        public ClearAccountTask(boolean savePass) {
            // When true, the auto-login ticket and the stored passwords for the current server and
            // user are cleared as well as logging out.
            clearAll = savePass;
        }

        protected Boolean clearInBackground(Object... params) {
            // Observers are removed before logging out, on the background thread.
            unregister();
            boolean bLogout = PortalServerClient.getInstance().logout();
            if (clearAll) {
                PortalPrefs.getInstance().setAutoLoginTicket("");
                PortalServerClient.getInstance().clearPassword(PortalPrefs.getInstance().getServerUrl(),
                        PortalPrefs.getInstance().getUserName(), PortalPrefs.getInstance().isHttps());
                PortalServerClient.getInstance().clearSavedPassword(PortalPrefs.getInstance().getServerUrl(),
                        PortalPrefs.getInstance().getUserName(), PortalPrefs.getInstance().isHttps());
            }
            return bLogout;
        }

        protected void finishClear(Boolean bLogout) {
            super.onPostExecute(bLogout);
            view.showProgress(false, true);
            view.onAccountsCleared();
        }

        protected void onPreExecute() {
            view.showProgress(true, true);
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            return clearInBackground(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            finishClear(aBoolean);
        }
    }

    private class ChangeUserTask extends AsyncTask<Object, Object, HiError> {
        private LoginInfo account = null;

        public ChangeUserTask(LoginInfo account) {
            this.account = account;
        }

        protected HiError changeUserInBackground(Object... params) {
            return accountService != null ? accountService.changeUser(account) : null;
        }

        protected void onPreExecute() {
            view.showProgress(true, false);
            super.onPreExecute();
        }

        protected void finishChangeUser(HiError pError) {
            // Runs only when changeUser returns no error. A missing service also gives null, so it
            // is treated as success.
            super.onPostExecute(pError);
            view.showProgress(false, false);
            if (pError == null) {
                if (accountService != null) {
                    accountService.changeUserSucess();
                }
                Collection<PortalListener> listeners = HiModuleManager.getInstance().getNewObjectsWithInterface(PortalListener.class);
                for (PortalListener listener : listeners) {
                    listener.changeUserSucess();
                }

                if (account != null) {
                    PortalPrefs.getInstance().setHttps(account.isHttps());
                    PortalPrefs.getInstance().setUserName(account.getUserName());
                    PortalPrefs.getInstance().setServerUrl(account.getServerUrl());
                    if (view != null) {
                        view.onAccountSwitched(account);
                    }
                }
                loadAccounts();

            } else {
                // Without a service, a failure is not reported to the view.
                if (accountService != null) {
                    view.onSwitchFailed(account, pError);
                    accountService.changeUserFailed();
                }
            }
        }

        @Override
        protected HiError doInBackground(Object... params) {
            return changeUserInBackground(params);
        }

        @Override
        protected void onPostExecute(HiError hiError) {
            finishChangeUser(hiError);
        }
    }

    public boolean isCurrentAccount(LoginInfo account) {
        String serverUrl = PortalPrefs.getInstance().getServerUrl();
        // Needs a non-null stored server URL and both account fields. Comparing the user name
        // against a null stored name gives false.
        return (PortalPrefs.getInstance().getServerUrl() != null) && serverUrl != null &&
                account.getServerUrl() != null && account.getUserName() != null &&
                account.getServerUrl().equals(PortalPrefs.getInstance().getServerUrl()) &&
                account.getUserName().equals(PortalPrefs.getInstance().getUserName());
    }
}
