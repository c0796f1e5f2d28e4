package hik.business.hi.portal.settings.callbacks;

import hik.business.hi.portal.base.ResultCallback;
import hik.business.hi.portal.login.presenter2.LoginContract;

public interface SettingsCallbacks {

    interface ToggleListener {
        void onChecked(boolean checked);
    }

    interface SettingsView extends ResultCallback<LoginContract.Presenter> {

        void onItemChanged(String key, boolean enabled);

        void onStateChanged(boolean autoFill);
    }
}
