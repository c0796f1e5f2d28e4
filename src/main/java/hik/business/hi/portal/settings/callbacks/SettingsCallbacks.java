package hik.business.hi.portal.settings.callbacks;

import hik.business.hi.portal.base.ResultCallback;
import hik.business.hi.portal.login.presenter2.LoginContract;

public interface SettingsCallbacks {

    interface ToggleListener {
        void onChecked(boolean checked);
    }

    interface SettingsView extends ResultCallback<LoginContract.Presenter> {

        void setNotificationResult(String msg, boolean result);

        void showLoading(boolean isLoading);
    }
}
