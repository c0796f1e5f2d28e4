package hik.business.hi.portal.password;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.cache.PortalPrefs;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.config.ThemeConfig;
import hik.business.hi.portal.delegate.HiPortalPasswordLevel;
import hik.business.hi.portal.login.presenter2.LoginView;
import hik.business.hi.portal.login.store.LoginSession;
import hik.business.hi.portal.module.PortalServerClient;
import hik.business.hi.portal.utils.KeyboardHeightHelper;
import hik.business.hi.portal.widget.ClearEditText;
import hik.business.hi.portal.widget.toast.ToastUtils;
import hik.business.hi.portal.widget.dialog.LoadingDialog;

/**
 * 修改密码页面
 */

public class ModifyPasswordFragment extends Fragment {

    private View rootView;

    private ScrollView scrollView;
    private LinearLayout scrollContent;
    private KeyboardHeightHelper scrollHelper; //控制键盘弹出与隐藏引起界面变化

    public ImageView backImage;
    private ClearEditText oldPasswordEdit;
    private ClearEditText newPasswordEdit;
    private ClearEditText confirmPasswordEdit;

    private LinearLayout passwordTipLayout;
    private TextView passwordTipContent;
    private TextView passwordTipReason;

    private Button modifyButton;

    private LoadingDialog loadingDialog;

    private String oldPasswordInput = ""; //旧密码
    private String newPassword = ""; //新密码
    private String confirmPassword = ""; //确认密码

    private LoginView loginCallback;  //回到login页面
    private boolean needOldPassword = false;
    private String oldPassword = null;
    private String account = null;
    private String token = null;

    private PasswordPresenter presenter = null;


    private void addLengthFilter(EditText editText) {
        final int maxLength = PortalConfig.getInstance().getPasswordRuleValidator().maxPassWordLength();
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                String source = charSequence.toString();
                String dest = spanned.toString();
                // The length counts the full destination, including any selected text the
                // insertion would replace.
                int sourceLength = source.length() + dest.length();
                if (sourceLength > maxLength) {
                    return "";
                }
                // Only the last character of the inserted text is checked; a deletion passes an
                // empty string to the validator.
                String lastString = "";
                if (charSequence.length() >= 1) {
                    lastString = source.substring(charSequence.length() - 1);
                }
                // A rejected last character drops the whole insertion.
                if (null != PortalConfig.getInstance().getPasswordRuleValidator() && !PortalConfig.getInstance().getPasswordRuleValidator().validateModifyPasswordEachString(lastString)) {
                    return "";
                }
                return null;
            }
        }});
    }

    private void bindViews() {
        scrollView = (ScrollView) rootView.findViewById(R.id.modify_password_scrollview);
        scrollContent = (LinearLayout) rootView.findViewById(R.id.modify_password_scrollview_inner);

        oldPasswordEdit = (ClearEditText) rootView.findViewById(R.id.old_password_edit);
        newPasswordEdit = (ClearEditText) rootView.findViewById(R.id.new_password_edit);
        newPasswordEdit.setText("");
        confirmPasswordEdit = (ClearEditText) rootView.findViewById(R.id.confirm_password_edit);
        confirmPasswordEdit.setText("");
        passwordTipLayout = (LinearLayout) rootView.findViewById(R.id.password_tip);
        passwordTipContent = (TextView) rootView.findViewById(R.id.password_tip_content);
        passwordTipReason = (TextView) rootView.findViewById(R.id.password_tip_reason);
        passwordTipReason.setText(LoginSession.getInstance().getErrorMessage());

        // 外部已设置提交按钮时，隐藏布局中的按钮
        Button button = (Button) rootView.findViewById(R.id.modify_password_btn);
        if (modifyButton == null) {
            button.setVisibility(View.VISIBLE);
            int btnBg = ThemeConfig.getInstance().getButtonBackground();
            if (btnBg != -1) {
                button.setBackgroundResource(btnBg);
            }
            modifyButton = button;
        } else {
            button.setVisibility(View.GONE);
        }

        backImage = rootView.findViewById(R.id.hi_portal_title_left_image);

    }


    private void bindListeners() {
        //scroll监听，调整布局；
        scrollHelper.register(getActivity(), new KeyboardHeightHelper.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShown() {
                int contentHeight = scrollContent.getMeasuredHeight();
                int scrollHeight = scrollView.getHeight();
                int offsetY = contentHeight - scrollHeight;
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


        if (null != PortalConfig.getInstance().getPasswordRuleValidator()) {
            addLengthFilter(newPasswordEdit);
            addLengthFilter(confirmPasswordEdit);
            addLengthFilter(oldPasswordEdit);
        }
        //密码文本监听
        newPasswordEdit.addTextChangedListener(new PasswordWatcher(newPasswordEdit));
        confirmPasswordEdit.addTextChangedListener(new PasswordWatcher(confirmPasswordEdit));
        oldPasswordEdit.addTextChangedListener(new PasswordWatcher(oldPasswordEdit));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loginCallback may be unset here, unlike in handleResult where it is used without
                // a check.
                if (null != loginCallback) {
                    loginCallback.showLoginFragment(-1, "");
                }
                onDestroy();
            }
        });
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed old password, when non-blank, replaces the value from setParams; if both
                // are absent, oldPassword is null here and equals() throws.
                if (!TextUtils.isEmpty(oldPasswordEdit.getText().toString().trim())) {
                    oldPassword = oldPasswordEdit.getText().toString().trim();
                }
                if (oldPassword.equals(newPassword)) {
                    ToastUtils.makeWarning(getActivity(), getString(R.string.hi_portal_kNewPasswordSameToOld), 0).show();
                    return;
                }
                // newPassword and confirmPassword start as "" and are only set from Editable text,
                // so the null checks below never fail.
                if (newPassword.equals(confirmPassword)) {
                    if (null != newPassword && null != confirmPassword && null != presenter) {
                        presenter.modifyPassword(account, oldPassword, newPassword, token);
                    }
                } else {
                    ToastUtils.makeWarning(getActivity(), getString(R.string.hi_portal_kTwoPasswordNotSame), 0).show();
                }
            }
        });
    }


    private boolean isInputValid() {
        // Without the old password field, the value from setParams must be non-empty; with it, the
        // typed value must be.
        if (TextUtils.isEmpty(oldPassword) && !needOldPassword) {
            return false;
        }
        if (TextUtils.isEmpty(oldPasswordInput) && needOldPassword) {
            return false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            return false;
        }
        if (PortalConfig.getInstance().getPasswordRuleValidator() == null) {
            return true;
        }

        // Both new entries must reach minPassWordLength; equality is checked only on click.
        if (newPassword.length() < PortalConfig.getInstance().getPasswordRuleValidator().minPassWordLength()
                || confirmPassword.length() < PortalConfig.getInstance().getPasswordRuleValidator().minPassWordLength()) {
            return false;
        }

        return true;
    }

    private void updateButtonState() {
        if (isInputValid()) {
            modifyButton.setEnabled(true);
        } else {
            modifyButton.setEnabled(false);
        }
    }

    /**
     * 初始化修改密码页面
     */
    public void initPage() {
        scrollHelper = new KeyboardHeightHelper();
        modifyButton.setEnabled(false);

        presenter = new ModifyPasswordPresenter(this);
        presenter.loadPasswordLevel();
        // onViewCreated calls bindListeners again after this, so listeners, text watchers and the
        // keyboard listener are registered twice.
        bindListeners();
        setOldPasswordVisible(needOldPassword);
    }


    /**
     * 设置外部提交按钮
     *
     * @param button
     */
    public void setModifyButton(Button button) {
        this.modifyButton = button;
    }

    /**
     * 显示提示语
     *
     * @param level
     */
    public void showPasswordLevel(HiPortalPasswordLevel level) {
        String result = PortalServerClient.getInstance().getPasswordRulePrompt(level);
        if(!TextUtils.isEmpty(result)) {
            passwordTipContent.setText(result);
        } else {
            passwordTipContent.setText(getResources().getString(R.string.hi_portal_kPasswordMsg));
        }

    }

    public void setLoginCallback(LoginView loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * 接口返回结果处理
     *
     * @param account
     * @param code
     */
    public void handleResult(String account, int code) {

        if (code == 2001) {
            loginCallback.showLoginFragment(code, account);
            onDestroy();
        }
    }

    /**
     * 旧密码与账号输入框传递过来
     *
     * @param oldPassword
     * @param account
     */
    public void setParams(String oldPassword, String account, String token, boolean fromlogin) {
        this.oldPassword = oldPassword;
        this.account = account;
        this.token = token;
        String ticket = PortalPrefs.getInstance().getAutoLoginTicket();
        // The old password field is shown only when this page comes from login and the given old
        // password equals the stored auto-login ticket, so the user must type the real one.
        needOldPassword = fromlogin && !TextUtils.isEmpty(ticket) && ticket.equals(oldPassword);
    }
    /**
     * 网络请求时显示转圈动画
     *
     * @param show
     */
    public void showLoading(boolean show) {
        // The dialog is created once, on first use, with the current activity.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * 清空所有输入框
     */
    public void clearInputs() {
        confirmPasswordEdit.setText("");
        newPasswordEdit.setText("");
        modifyButton.setEnabled(false);
        passwordTipContent.setText("");
        oldPasswordEdit.setText("");
    }

    /**
     * 设置旧密码是否可见
     *
     * @param visible
     */
    public void setOldPasswordVisible(boolean visible) {
        oldPasswordEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.hi_portal_fragment_modify_password, container, false);
        // Views are bound in onViewCreated, not here.
        return rootView;
    }

    @Override
    public void onDestroy() {
        // super.onDestroy is guarded because this method is also called directly from the back
        // button and handleResult, outside the fragment lifecycle.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing the fields fires the watchers, which reset the stored strings and disable the
        // button.
        clearInputs();
        if (null != scrollHelper) {
            scrollHelper.removeListener();
            scrollHelper = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        initPage();
        bindListeners();
    }

    /**
     * 密码输入框文本监听
     */
    private class PasswordWatcher implements TextWatcher {
        private EditText editText;

        public PasswordWatcher(EditText editText) {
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
            // One watcher class serves all three fields; anything not the old or new field is
            // treated as the confirm field.
            if (editText == oldPasswordEdit) {
                oldPasswordInput = s.toString();
            } else if (editText == newPasswordEdit) {
                newPassword = s.toString();
            } else {
                confirmPassword = s.toString();
            }

            updateButtonState();
            Log.e("PasswordEditActivity", "当前按钮点击状态" + modifyButton.isEnabled());
        }

    }

}
