package hik.business.hi.portal.settings.items;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BasePortalActivity;
import hik.business.hi.portal.base.ThreadPoolTask;
import hik.business.hi.portal.error.ErrorMessages;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.config.analysis.ActivityLauncher;
import hik.business.hi.portal.delegate.HiPortalPasswordLevel;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.hi.portal.utils.KeyboardHeightHelper;
import hik.business.hi.portal.widget.ClearEditText;
import hik.business.hi.portal.widget.toast.ToastUtils;
import hik.business.hi.portal.widget.dialog.LoadingDialog;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiErrorManager;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BasePortalActivity {
    private ScrollView scrollView;

    private LinearLayout scrollViewInner;

    private EditText oldPasswordEdit;

    private EditText newPasswordEdit;

    private EditText confirmPasswordEdit;

    private KeyboardHeightHelper passwordHelper;

    private RelativeLayout passwordLevelLayout;

    private ImageView dangerousLevelImage;

    private ImageView lowLevelImage;

    private ImageView midLevelImage;

    private ImageView highLevelImage;

    private TextView passwordLevelText;

    private LinearLayout passwordTipLayout;

    private TextView passwordTipContent;

    private TextView passwordTipReason;

    private ImageView passwordTipIcon;

    private Button modifyPasswordButton;

    private String newPassword = "";

    private String confirmPassword = "";

    private String oldPassword = null;

    private String userName = null;

    private LoadingDialog loadingDialog;

    private String modifyPasswordId = null;

    private String modifyPasswordReason = "";

    /**
     * Caps the length and screens the last typed character of each edit. The length test adds the
     * whole incoming text to the whole current text without subtracting the replaced range, so
     * with a limit of 16 and 16 characters already present, even a one-character replacement is
     * rejected.
     */
    private void addPasswordFilter(EditText editText) {
        final int maxLength = PortalConfig.getInstance().getPasswordRuleValidator().maxPassWordLength();
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the incoming text entirely, while returning null keeps it
                // unchanged.
                if (source.toString().length() + dest.toString().length() > maxLength) {
                    return "";
                }
                String sourceEach = "";
                if (source.length() >= 1) {
                    // Only the final character of a pasted or multi-character insertion is passed
                    // to the module's validator. For example, pasting "ab#" checks only "#".
                    sourceEach = source.toString().substring(source.length() - 1);
                }
                if (PortalConfig.getInstance().getPasswordRuleValidator() != null) {
                    if (!PortalConfig.getInstance().getPasswordRuleValidator().validateModifyPasswordEachString(sourceEach)) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces every filter already on the field, so this one filter becomes the
        // field's only input filter.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = filter;
        editText.setFilters(filters);
    }

    private void initViews() {
        scrollView = findViewById(R.id.modify_password_scrollview);
        scrollViewInner = findViewById(R.id.modify_password_scrollview_inner);
        oldPasswordEdit = (ClearEditText) findViewById(R.id.old_password_edit);
        newPasswordEdit = (ClearEditText) findViewById(R.id.new_password_edit);
        confirmPasswordEdit = (ClearEditText) findViewById(R.id.confirm_password_edit);

        passwordLevelLayout = findViewById(R.id.password_level_layout);
        dangerousLevelImage = findViewById(R.id.hi_portal_password_level_dangerous_img);
        lowLevelImage = findViewById(R.id.hi_portal_password_level_low_img);
        midLevelImage = findViewById(R.id.hi_portal_password_level_mid_img);
        highLevelImage = findViewById(R.id.hi_portal_password_level_high_img);
        passwordLevelText = findViewById(R.id.password_level_tv);
        passwordTipLayout = findViewById(R.id.password_tip);
        passwordTipContent = findViewById(R.id.password_tip_content);
        passwordTipReason = findViewById(R.id.password_tip_reason);
        passwordTipIcon = findViewById(R.id.password_tip_tx);
        modifyPasswordButton = findViewById(R.id.modify_password_btn);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            oldPassword = intent.getStringExtra("old_password");
            userName = intent.getStringExtra("user_name");
            modifyPasswordId = intent.getStringExtra("modify_password_id");
            modifyPasswordReason = intent.getStringExtra("modify_password_reason");
        }
        // When the starter passes no user name, the current account's name is used instead. If
        // that is also absent, userName stays null and is sent to modifyPassword as null.
        if (TextUtils.isEmpty(userName)) {
            if (PortalServerClient.getInstance().getAccountInfo() != null) {
                userName = PortalServerClient.getInstance().getAccountInfo().getAccountName();
            }
        }

        // The old-password field is shown when the starter passes no old password; then the
        // password typed there is sent.
        this.setOldPasswordVisible(TextUtils.isEmpty(oldPassword));

        passwordHelper = new KeyboardHeightHelper();

        setTitle(R.string.hi_portal_kChangePassword);

        passwordLevelLayout.setVisibility(View.INVISIBLE);
        passwordTipLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(modifyPasswordReason)) {
            passwordTipReason.setText(modifyPasswordReason);
        } else {
            passwordTipReason.setText(getResources().getString(R.string.hi_portal_kFirstLoginTip));
        }
        // The button stays disabled until both new fields meet the minimum length.
        // updateSubmitButton re-enables it from the text watchers.
        modifyPasswordButton.setEnabled(false);

        // 获取密码安全等级
        new PasswordLevelTask().executeParallel();
    }

    private void bindListeners() {
        passwordHelper.register(this, new KeyboardHeightHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown() {
                // Scrolls so that the bottom of the inner content sits at the bottom of the
                // viewport. Content shorter than the viewport gives a negative offset, which is
                // clamped to 0.
                int offsetY = scrollViewInner.getMeasuredHeight() - scrollView.getHeight();
                if (offsetY < 0) {
                    offsetY = 0;
                }

                scrollView.smoothScrollTo(0, offsetY);
            }

            @Override
            public void onKeyboardHidden() {
                scrollView.smoothScrollTo(0, 0);
            }
        });

        int titleColor = ThemeConfig.getInstance().getTitleBackground();
        if (titleColor != -1) {
            if (titleLayout != null) {
                this.setTitleBackground(titleColor);
            }
        }

        this.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The filters are installed only when a module interface exists, because the filter needs
        // its maximum length and validator.
        if (PortalConfig.getInstance().getPasswordRuleValidator() != null) {
            this.addPasswordFilter(newPasswordEdit);
            this.addPasswordFilter(confirmPasswordEdit);
        }

        if (oldPasswordEdit.getVisibility() == View.VISIBLE) {
            oldPasswordEdit.addTextChangedListener(new PasswordTextWatcher(oldPasswordEdit));
        }
        newPasswordEdit.addTextChangedListener(new PasswordTextWatcher(newPasswordEdit));
        confirmPasswordEdit.addTextChangedListener(new PasswordTextWatcher(confirmPasswordEdit));

        modifyPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks run in order, and only the first failing one shows a toast. A
                // missing old password is reported as "not correct", so the server is never called
                // without one.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtils.makeErrorToast(
                            ModifyPasswordActivity.this,
                            ModifyPasswordActivity.this.getString(R.string.hi_portal_kOldPasswordNotCorrect)).show();
                } else if (oldPassword.equals(newPassword)) {
                    ToastUtils.makeErrorToast(
                            ModifyPasswordActivity.this,
                            ModifyPasswordActivity.this.getString(R.string.hi_portal_kNewPasswordSameToOld)).show();
                } else if (!newPassword.equals(confirmPassword)) {
                    ToastUtils.makeErrorToast(
                            ModifyPasswordActivity.this,
                            ModifyPasswordActivity.this.getString(R.string.hi_portal_kTwoPasswordNotSame)).show();
                } else {
                    new ModifyPasswordTask().executeParallel();
                }
            }
        });
    }

    /**
     * Creates the dialog lazily on first use and reuses it afterwards. onDestroy clears the
     * reference so that a destroyed activity is not held.
     */
    private void showLoading(boolean isLoading) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (isLoading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hi_portal_activity_modify_password;
    }

    public void setOldPasswordVisible(boolean visible) {
        if (visible) {
            oldPasswordEdit.setVisibility(View.VISIBLE);
        } else {
            oldPasswordEdit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initIntentData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog = null;
        passwordHelper.removeListener();
    }

    private void updateSubmitButton() {
        modifyPasswordButton.setEnabled(isInputValid());
    }

    /**
     * Both fields must be non-empty and reach the module's minimum length. Equality of the two
     * values is checked only when the button is pressed. Without a module interface only
     * non-emptiness is required.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(newPassword)) {
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            return false;
        }
        if (PortalConfig.getInstance().getPasswordRuleValidator() == null) {
            return true;
        }

        return newPassword.length() >= PortalConfig.getInstance().getPasswordRuleValidator().minPassWordLength()
                && confirmPassword.length() >= PortalConfig.getInstance().getPasswordRuleValidator().minPassWordLength();
    }

    private class PasswordLevelTask extends ThreadPoolTask<Void, Void, HiPortalPasswordLevel> {
        private HiPortalPasswordLevel passwordLevel;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected HiPortalPasswordLevel doInBackground(Void... voids) {
            return this.loadPasswordLevel();
        }

        @Override
        protected void onPostExecute(HiPortalPasswordLevel hiPortalPasswordLevel) {
            this.showPasswordLevel(hiPortalPasswordLevel);
        }

        protected HiPortalPasswordLevel loadPasswordLevel() {
            passwordLevel = PortalServerClient.getInstance().getCheckPasswordLevel();
            return passwordLevel;
        }

        protected void showPasswordLevel(HiPortalPasswordLevel passwordLevel) {
            String password = PortalServerClient.getInstance().getPasswordRulePrompt(passwordLevel);

            if (!TextUtils.isEmpty(password)) {
                passwordTipContent.setText(password);
            } else {
                passwordTipContent.setText(getResources().getString(R.string.hi_portal_kPasswordMsg));
            }
        }
    }

    private class PasswordTextWatcher implements TextWatcher {
        private EditText editText;

        public PasswordTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // One watcher class serves the fields. Any field other than the old- and new-password
            // fields is treated as the confirmation field.
            if (editText == oldPasswordEdit) {
                oldPassword = s.toString();
            } else if (editText == newPasswordEdit) {
                newPassword = s.toString();
            } else {
                confirmPassword = s.toString();
            }
            updateSubmitButton();
        }
    }

    private class ModifyPasswordTask extends ThreadPoolTask<Void, Void, Boolean> {
        private HiError error;

        @Override
        protected void onPreExecute() {
            showLoading(true);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return this.modifyPassword();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            this.handleModifyResult(success);
        }

        protected Boolean modifyPassword() {
            // Runs on a background thread. On failure the framework's last error is captured here,
            // so onPostExecute can map it to a message on the UI thread.
            boolean result = PortalServerClient.getInstance().modifyPassword(userName, oldPassword, newPassword, modifyPasswordId);
            if (!result) {
                error = HiErrorManager.getLastError();
            } else {
                // A successful change logs the session out in the background. The isLoggedIn check
                // in handleModifyResult therefore normally finds no session.
                if (PortalServerClient.getInstance().isLoggedIn()) {
                    PortalServerClient.getInstance().logout();
                }
            }

            return result;
        }

        protected void handleModifyResult(Boolean success) {
            showLoading(false);
            if (success) {
                ToastUtils.makeSuccessToast(
                        ModifyPasswordActivity.this,
                        ModifyPasswordActivity.this.getString(R.string.hi_portal_kModifyPwdSuccess)).show();
                // Only when a session survived is it logged out again, this time on a separate
                // thread, and the configured starter is preferred. In every other case the login
                // screen opens with the new password filled in.
                if (PortalServerClient.getInstance().isLoggedIn()) {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            PortalServerClient.getInstance().logout();
                        }
                    });
                    thread.start();
                    ActivityLauncher launcher = PortalConfig.getInstance().getStarter();
                    if (launcher != null) {
                        launcher.startActivity(ModifyPasswordActivity.this);
                    } else {
                        LoginActivity.startWithPassword(ModifyPasswordActivity.this, newPassword);
                    }
                } else {
                    LoginActivity.startWithPassword(ModifyPasswordActivity.this, newPassword);
                }
                // The activity always finishes after a success, whichever screen was started.
                finish();
            } else {
                // A null error gives code 0, which falls through to the generic error text lookup.
                int errorCode = error != null ? error.getErrorCode() : 0;
                String errorMsg;

                // Error code 1009 is shown as the old-password message with the numeric code
                // appended to the text.
                if (errorCode == 1009) {
                    errorMsg = ModifyPasswordActivity.this.getString(R.string.hi_portal_kOldPasswordNotCorrect) + errorCode;
                } else {
                    errorMsg = ErrorMessages.getErrorText(error);
                }

                ToastUtils.makeErrorToast(
                        ModifyPasswordActivity.this,
                        errorMsg).show();
            }
        }
    }
}
