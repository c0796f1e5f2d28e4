/*
 * Connects the settings screen's notification switch to the push-switch listener held by
 * PortalConfig. onChecked shows the view's loading state and hands the requested state to that
 * listener. When the listener's result callback arrives, the presenter posts to the main thread,
 * hides loading and passes the message and success flag back to the view.
 */
package hik.business.hi.portal.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.analysis.LoginResultListener;
import hik.business.hi.portal.config.analysis.SwitchChangeListener;
import hik.business.hi.portal.settings.callbacks.SettingsCallbacks;

public class NotificationSwitchPresenter implements SettingsCallbacks.ToggleListener {

    private SettingsCallbacks.SettingsView view = null;

    /**
     * Bound to the main looper so the result callback updates the view on the UI thread, whatever
     * thread it arrives on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Context context;

    public NotificationSwitchPresenter(Context context, SettingsCallbacks.SettingsView view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onChecked(boolean isOn) {
        SwitchChangeListener listener = PortalConfig.getInstance().getPushSwitchListener();
        // With no push-switch listener configured nothing happens: no loading is shown and the
        // view never gets a result.
        if (listener != null) {
            view.showLoading(true);
            listener.onSwitchChange(isOn, new LoginResultListener() {
                @Override public void onLoginResult(final boolean isSuccess, final String msg) {
                    handler.post(new Runnable() {
                        @Override public void run() {
                            view.showLoading(false);
                            view.setNotificationResult(msg, isSuccess);
                        }
                    });
                }
            });
        }
    }
}
