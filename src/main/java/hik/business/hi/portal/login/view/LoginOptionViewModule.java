package hik.business.hi.portal.login.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseViewHelper;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.login.presenter2.LoginOptionsView;
import hik.business.hi.portal.widget.switcher.ShSwitchButton;

/**
 * Wraps the HTTPS and remember-password switch rows; each row's switch state is mirrored in a
 * boolean field so callers can read it back through isOptionEnabled.
 */
public class LoginOptionViewModule extends BaseViewHelper implements ShSwitchButton.OnCheckedChangeListener {
    private LoginOptionsView optionsView;
    private ShSwitchButton httpsSwitch;
    private ShSwitchButton rememberPwdSwitch;

    private LinearLayout httpsLayout;
    private LinearLayout rememberPwdLayout;


    private boolean httpsEnabled = false;
    private boolean rememberPwdEnabled = false;

    private LoginOptionViewModule(View view) {
        super(view);
    }

    /**
     * initialize() runs before optionsView is assigned, so nothing reached from the init hooks may
     * call optionsView yet.
     */
    public static LoginOptionViewModule create(View view, LoginOptionsView optionsView) {
        LoginOptionViewModule instance = new LoginOptionViewModule(view);

        instance.initialize();
        instance.optionsView = optionsView;
        return instance;
    }

    @Override
    protected void initViews() {

        httpsLayout = (LinearLayout) findView(R.id.hi_portal_login_http_layout);
        rememberPwdLayout = (LinearLayout) findView(R.id.hi_portal_login_remeberpwd_layout);

        httpsSwitch = (ShSwitchButton) httpsLayout.findViewById(R.id.hi_portal_item_login_switcher);
        rememberPwdSwitch = (ShSwitchButton) rememberPwdLayout.findViewById(R.id.hi_portal_item_login_switcher);

        TextView httpsText = (TextView) httpsLayout.findViewById(R.id.hi_portal_login_item_text);
        TextView rempwdText = (TextView) rememberPwdLayout.findViewById(R.id.hi_portal_login_item_text);

        httpsText.setText(getRootView().getResources().getString(R.string.hi_portal_kUsehttps));
        rempwdText.setText(getRootView().getResources().getString(R.string.hi_portal_kRememberpassword));

        // The HTTPS row is shown or hidden by the float flag, not by an HTTPS setting; only
        // visibility changes, the switch still exists.
        if (!PortalConfig.getInstance().isEnableFloat()) {
            httpsLayout.setVisibility(View.GONE);
        } else {
            httpsLayout.setVisibility(View.VISIBLE);
        }
        // The remember-password row follows the message flag in the same way.
        if (!PortalConfig.getInstance().isEnableMessage()) {
            rememberPwdLayout.setVisibility(View.GONE);
        } else {
            rememberPwdLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        httpsSwitch.setOnCheckedChangeListener(this);
        rememberPwdSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Stores the value first and then moves the switch; if the switch reports the change back,
     * onCheckedChanged writes the same value again.
     */
    public void setOption(LoginOption option, boolean value) {
        boolean checked = false;
        ShSwitchButton switchButton = null;

        switch (option) {
            case HTTPS:
                httpsEnabled = value;
                checked = httpsEnabled;
                switchButton = httpsSwitch;
                break;
            case REMEBER_PASSWORD:
                rememberPwdEnabled = value;
                checked = rememberPwdEnabled;
                switchButton = rememberPwdSwitch;
                break;
            default:
                return;
        }
        setSwitchChecked(checked, switchButton);
    }

    @Override
    public void onCheckedChanged(ShSwitchButton button, boolean isChecked) {

        // Buttons are told apart by identity because both rows inflate the same switcher id.
        if (button == httpsSwitch) {
            httpsEnabled = isChecked;
            httpsSwitch.setChecked(isChecked);
            // The HTTPS switch drives the login button's enabled state, and the remember-password
            // switch drives add-account mode.
            optionsView.onHttpsChanged(httpsEnabled);
        } else if (button == rememberPwdSwitch) {
            rememberPwdEnabled = isChecked;
            rememberPwdSwitch.setChecked(isChecked);
            optionsView.onRememberPasswordChanged(rememberPwdEnabled);
        }
    }

    public void setSwitchChecked(boolean checked, ShSwitchButton switchButton) {
        switchButton.setChecked(checked);
    }

    /**
     * Returns the last stored value, which starts false until a switch changes or setOption is
     * called.
     */
    public boolean isOptionEnabled(LoginOption option) {
        switch (option) {
            case HTTPS:
                return httpsEnabled;
            case REMEBER_PASSWORD:
                return rememberPwdEnabled;
            default:
                return false;
        }
    }

    public enum LoginOption {
        HTTPS,
        REMEBER_PASSWORD
    }
}
