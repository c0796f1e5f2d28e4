package hik.business.hi.portal.login.view;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.hi.portal.R;
import hik.business.hi.portal.base.BaseViewHelper;
import hik.business.hi.portal.base.SimpleTextWatcher;
import hik.business.hi.portal.config.PortalConfig;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.business.hi.portal.utils.UrlUtil;
import hik.business.hi.portal.widget.ClearEditText;
import hik.business.hi.portal.widget.VerifyCodeBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginInputViewModule extends BaseViewHelper implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, UserInfoAdapter.OnAddressDeleteListener,
        LoginAddressAdapter.OnUserDeleteListener, VerifyCodeBar.RefreshListener {
    private ListView accountListView;
    private UserInfoAdapter serverHistoryAdapter;
    private View serverHistoryExpand;
    private View userListLayout;
    private ListView userListView;
    private View addressDropView;
    private LoginAddressAdapter accountHistoryAdapter;
    private View userHistoryExpand;
    private ClearEditText serverAddressEdit;
    private ClearEditText usernameEdit;
    private ClearEditText passwordEdit;
    private String currentServerAddress;
    private ClearEditText verifyCodeEdit;
    private ImageView verifyCodeImage;
    private VerifyCodeBar verifyCodeBar;
    private View verifyCodeLayout;
    private ClearEditText portEdit;
    private LinearLayout serverLayout;
    private LinearLayout userLayout;
    // Real password returned while the password field shows a placeholder
    private String defaultPassword = "default123456789";
    private LoginInputCallback callback;
    private boolean usePlaceholderPassword = false;
    private boolean passwordTextWatchEnabled = true;

    private boolean historyDisabled = false;

    private LoginInputViewModule(View view, LoginInputCallback callback, String currentServerAddress) {
        super(view);
        this.callback = callback;
        this.currentServerAddress = currentServerAddress;
    }

    private void updateAccountListHeight() {
        // At most three rows are shown, each one input row tall; with the height dimension at
        // 48dp, two accounts give a 96dp list. An empty list hides the layout and restores the
        // plain background.
        int count = accountHistoryAdapter.getCount();
        count = Math.min(count, 3);

        if (0 == count) {
            userListLayout.setVisibility(View.GONE);
            userLayout.setBackgroundResource(R.drawable.hi_portal_server_bg_bg);
        } else {
            userListLayout.getLayoutParams().height = (int) (count * getContext().getResources().getDimension(R.dimen.login_edit_input_view_height));
        }
    }

    private void addTextWatchers() {
        serverAddressEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Editing the server address hides the verification code bar and clears its input;
                // a new address needs a fresh code.
                setVerifyCodeVisible(false);
                // Kept in step with the field so the account list is later filtered by the address
                // as typed.
                currentServerAddress = serverAddressEdit.getText().toString();
                if (null != callback) {
                    callback.onInputTypeChanged(INPUT_TYPE.SERVER);
                }
                setUserDropdownVisible(false);
            }
        });

        portEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setVerifyCodeVisible(false);
                if (null != callback) {
                    callback.onInputTypeChanged(INPUT_TYPE.PORT);
                }
                setUserDropdownVisible(false);
                setServerDropdownVisible(false);
            }
        });

        usernameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                setVerifyCodeVisible(false);
                // Any username change, including one set in code, blanks the password, so a caller
                // filling both must set the username first and the password second.
                passwordEdit.setText("");
                if (null != callback) {
                    callback.onInputTypeChanged(INPUT_TYPE.USER_NAME);
                }
                setServerDropdownVisible(false);
            }
        });

        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (null != callback) {
                    callback.onInputTypeChanged(INPUT_TYPE.PASSWORD);
                    // A user edit drops the placeholder; a programmatic placeholder set skips this once
                    if (passwordTextWatchEnabled) {
                        usePlaceholderPassword = false;
                    }
                    passwordTextWatchEnabled = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });

        verifyCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (null != callback) {
                    callback.onInputTypeChanged(INPUT_TYPE.VERIFY_CODE);
                }
            }
        });
    }

    private void addFocusListeners() {
        serverAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(serverAddressEdit.getText().toString())) {
                        serverAddressEdit.setClearIconVisible(true);
                    }
                    usernameEdit.setClearIconVisible(false);
                    passwordEdit.setClearIconVisible(false);
                    verifyCodeEdit.setClearIconVisible(false);
                    portEdit.setClearIconVisible(false);
                    serverAddressEdit.setTextColor(getContext().getResources().getColor(R.color.hi_portal_common_black));

                    // The numbers passed to onInputFocused rise down the form: server 0, username
                    // 400, password 450, code 590. The port field does not report focus.
                    callback.onInputFocused(0);
                } else {
                    serverAddressEdit.setClearIconVisible(false);
                }
                setUserDropdownVisible(false);
            }
        });

        portEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(portEdit.getText().toString())) {
                        portEdit.setClearIconVisible(true);
                    }
                    usernameEdit.setClearIconVisible(false);
                    passwordEdit.setClearIconVisible(false);
                    verifyCodeEdit.setClearIconVisible(false);
                    serverAddressEdit.setClearIconVisible(false);
                    portEdit.setTextColor(getContext().getResources().getColor(R.color.hi_portal_common_black));
                } else {
                    portEdit.setClearIconVisible(false);
                }
                setUserDropdownVisible(false);
                setServerDropdownVisible(false);
            }
        });

        usernameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(usernameEdit.getText().toString())) {
                        usernameEdit.setClearIconVisible(true);
                    }
                    setServerDropdownVisible(false);
                    serverAddressEdit.setClearIconVisible(false);
                    passwordEdit.setClearIconVisible(false);
                    verifyCodeEdit.setClearIconVisible(false);
                    portEdit.setClearIconVisible(false);
                    usernameEdit.setTextColor(getContext().getResources().getColor(R.color.hi_portal_common_black));
                    passwordEdit.setTextColor(getContext().getResources().getColor(R.color.hi_portal_common_black));

                    callback.onInputFocused(400);
                } else {
                    usernameEdit.setClearIconVisible(false);
                }
                setServerDropdownVisible(false);
            }
        });

        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
                        passwordEdit.setClearIconVisible(true);
                    }
                    setServerDropdownVisible(false);
                    usernameEdit.setClearIconVisible(false);
                    serverAddressEdit.setClearIconVisible(false);
                    portEdit.setClearIconVisible(false);
                    verifyCodeEdit.setClearIconVisible(false);
                    passwordEdit.setTextColor(getContext().getResources().getColor(R.color.hi_portal_common_black));
                    usernameEdit.setTextColor(getContext().getResources().getColor(R.color.hi_portal_common_black));
                    callback.onInputFocused(450);
                    // If focus has already left every input by the time the callback returns, the
                    // keyboard is hidden and focus cleared so no field is left half-active. The
                    // passwordEdit token also serves the verification code branch below.
                    if (isNoInputFocused()) {
                        hideKeyboard(passwordEdit);
                        clearAllFocus();
                    }
                } else {
                    passwordEdit.setClearIconVisible(false);
                }
                setUserDropdownVisible(false);
                setServerDropdownVisible(false);
            }
        });

        verifyCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
                        verifyCodeEdit.setClearIconVisible(true);
                    }
                    setServerDropdownVisible(false);
                    usernameEdit.setClearIconVisible(false);
                    passwordEdit.setClearIconVisible(false);
                    serverAddressEdit.setClearIconVisible(false);
                    portEdit.setClearIconVisible(false);
                    verifyCodeEdit.setTextColor(getContext().getResources().getColor(R.color.hi_portal_common_black));
                    callback.onInputFocused(590);
                    if (isNoInputFocused()) {
                        hideKeyboard(passwordEdit);
                        clearAllFocus();
                    }
                } else {
                    verifyCodeEdit.setClearIconVisible(false);
                }
                setUserDropdownVisible(false);
                setServerDropdownVisible(false);
            }
        });
    }

    /**
     * The module must be built through this method so initialize runs and wires views, adapters
     * and events before use.
     */
    public static LoginInputViewModule create(View view, LoginInputCallback callback, String currentServerAddress) {
        LoginInputViewModule module = new LoginInputViewModule(view, callback, currentServerAddress);
        module.initialize();
        return module;
    }

    /**
     * Forces focusability before requesting focus. Without the keyboard, the request is undone at
     * once: icons are hidden and all fields lose focus.
     */
    private void focusView(View view, boolean withKeyboard) {
        // Touch-mode focusability is needed for requestFocus to work while the device is in touch
        // mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        if (withKeyboard) {
            showKeyboard(view);
        } else {
            hideKeyboard(view);
            clearClearIcons();
            clearAllFocus();
        }
    }

    private void setItemClickListeners() {
        accountListView.setOnItemClickListener(this);
        accountListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != callback) {
                    callback.onDropdownTouch(event, false);
                }
                return false;
            }
        });
        userListView.setOnItemClickListener(this);
        userListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != callback) {
                    callback.onDropdownTouch(event, true);
                }
                return false;
            }
        });
    }

    private void showUsernameInput() {
        focusView(usernameEdit, true);
        setServerDropdownVisible(false);
    }

    private void showPasswordInput() {
        focusView(passwordEdit, true);
        setServerDropdownVisible(false);
    }

    private void showServerInput() {
        focusView(serverAddressEdit, true);
        setServerDropdownVisible(false);
    }

    private void showVerifyCodeInput() {
        focusView(verifyCodeEdit, true);
        setServerDropdownVisible(false);
    }

    private void showPortInput() {
        focusView(portEdit, true);
        setServerDropdownVisible(false);
    }

    private void toggleServerHistory() {
        boolean visible;
        if (addressDropView.getVisibility() == View.VISIBLE) {
            visible = false;
        } else {
            // The callback runs before the dropdown is shown, and only when opening. The dropdown
            // may still stay hidden when the history is empty.
            callback.onServerDropdownOpen();
            visible = true;
        }
        setServerDropdownVisible(visible);
    }

    private void toggleUserHistory() {
        boolean visible;
        if (userListLayout.getVisibility() == View.VISIBLE) {
            visible = false;
        } else {
            // Called only when opening, before the list is made visible.
            callback.onUserDropdownOpen();
            visible = true;
        }
        setUserDropdownVisible(visible);
    }

    private void updateServerListHeight() {
        // Same three-row cap as the account list. With no addresses left the dropdown is hidden,
        // so deleting the last entry closes it.
        int count = serverHistoryAdapter.getCount();
        count = Math.min(count, 3);
        if (0 == count) {
            addressDropView.setVisibility(View.GONE);
            serverLayout.setBackgroundResource(R.drawable.hi_portal_server_bg_bg);
        } else {
            addressDropView.getLayoutParams().height = (int) (count * getContext().getResources().getDimension(R.dimen.login_edit_input_view_height));
        }
    }

    public String getInputText(INPUT_TYPE type) {
        if (null == type) {
            return "";
        }

        ClearEditText editText;
        switch (type) {
            case SERVER:
                editText = serverAddressEdit;
                break;
            case USER_NAME:
                editText = usernameEdit;
                break;
            case PASSWORD:
                // In placeholder mode the field holds only the dummy text, so the stored value is
                // returned instead of what the field shows.
                if (usePlaceholderPassword) {
                    return defaultPassword;
                } else {
                    editText = passwordEdit;
                }
                break;
            case VERIFY_CODE:
                editText = verifyCodeEdit;
                break;
            case PORT:
                editText = portEdit;
                break;
            default:
                return "";
        }

        return editText.getText().toString();
    }

    public void setVerifyCodeImage(Bitmap bitmap) {
        verifyCodeBar.setCodeBitmap(bitmap);
    }

    @Override
    public void onDelete(LoginInfo user) {
        if (null != callback) {
            callback.onAccountDeleted(user);
            updateAccountListHeight();
        }
    }

    public void setInputText(INPUT_TYPE type, String text) {
        if (null == type) {
            return;
        }

        if (null == text) {
            text = "";
        }

        ClearEditText editText;
        int selection;
        switch (type) {
            case SERVER:
                serverAddressEdit.setText(text);
                editText = serverAddressEdit;
                selection = text.length();
                break;
            case USER_NAME:
                usernameEdit.setText(text);
                editText = usernameEdit;
                selection = text.length();
                break;
            // With placeholder mode on, the field shows a fixed 16-character dummy while the real
            // value is kept in defaultPassword; clearing passwordTextWatchEnabled first makes the
            // watcher skip dropping placeholder mode for this one programmatic change.
            case PASSWORD:
                if (usePlaceholderPassword && !TextUtils.isEmpty(text)) {
                    passwordTextWatchEnabled = false;
                    passwordEdit.setText("default123456789");
                    editText = passwordEdit;
                    defaultPassword = text;
                    // Cursor goes after the dummy text; 16 is the length of the literal set just
                    // above and must change with it.
                    selection = 16;
                } else {
                    passwordEdit.setText(text);
                    editText = passwordEdit;
                    selection = text.length();
                }
                break;
            case VERIFY_CODE:
                verifyCodeEdit.setText(text);
                editText = verifyCodeEdit;
                selection = text.length();
                break;
            case PORT:
                portEdit.setText(text);
                editText = portEdit;
                selection = text.length();
                break;
            default:
                return;
        }

        editText.setSelection(selection);
    }

    @Override
    public void onDelete(String s) {
        if (null != callback) {
            callback.onServerDeleted(s);
            updateServerListHeight();
        }
    }

    /**
     * The map's keys are the server addresses. Accounts are filtered by currentServerAddress as it
     * stands when this runs. A null map throws.
     */
    public void updateServerList(Map<String, List<LoginInfo>> infoMap) {
        List<String> addressList = new ArrayList<>();
        for (String key : infoMap.keySet()) {
            addressList.add(key);
        }
        serverHistoryAdapter.setAddresses(addressList);

        accountHistoryAdapter.setUsers(currentServerAddress, infoMap);
        updateServerListHeight();
    }

    public void updateAccountList(Map<String, List<LoginInfo>> infoMap, String address) {
        accountHistoryAdapter.setUsers(address, infoMap);
        updateAccountListHeight();
    }

    /**
     * Hiding or showing always clears the typed code, so a refreshed challenge starts empty.
     */
    public void setVerifyCodeVisible(boolean visible) {
        verifyCodeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        verifyCodeBar.setBarShown(visible);
        verifyCodeEdit.setText("");
    }

    public void setServerDropdownVisible(boolean visible) {
        // An empty adapter forces the dropdown closed, so callers may ask to show it without
        // checking the count first.
        if (0 == serverHistoryAdapter.getCount()) {
            visible = false;
        }

        serverHistoryExpand.setSelected(visible);
        addressDropView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            serverLayout.setBackgroundResource(R.drawable.hi_portal_server_select_bg);
            serverAddressEdit.setClearIconVisible(false);
            usernameEdit.setClearIconVisible(false);
            passwordEdit.setClearIconVisible(false);
            portEdit.setClearIconVisible(false);
        } else {
            serverLayout.setBackgroundResource(R.drawable.hi_portal_server_bg_bg);
        }
    }

    public void setUserDropdownVisible(boolean visible) {
        // Same rule as the server dropdown: nothing to show keeps the account list closed.
        if (0 == accountHistoryAdapter.getCount()) {
            visible = false;
        }

        userHistoryExpand.setSelected(visible);
        userListLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            userLayout.setBackgroundResource(R.drawable.hi_portal_server_select_bg);
            serverAddressEdit.setClearIconVisible(false);
            usernameEdit.setClearIconVisible(false);
            passwordEdit.setClearIconVisible(false);
            portEdit.setClearIconVisible(false);
        } else {
            userLayout.setBackgroundResource(R.drawable.hi_portal_server_bg_bg);
        }
    }

    @Override
    protected void initViews() {
        accountListView = (ListView) findView(R.id.login_account_list_listview);
        userListView = (ListView) findView(R.id.login_user_list_listview);
        serverHistoryExpand = findView(R.id.sever_history_expand);
        addressDropView = findView(R.id.login_input_address_drop);
        serverAddressEdit = (ClearEditText) findView(R.id.server_address_edit);
        serverLayout = (LinearLayout) findView(R.id.login_input_server_layout);
        userLayout = (LinearLayout) findView(R.id.user);
        usernameEdit = (ClearEditText) findView(R.id.usernameEditText);
        passwordEdit = (ClearEditText) findView(R.id.passwordEditText);

        verifyCodeLayout = findView(R.id.login_input_verifycode_layout);
        verifyCodeBar = (VerifyCodeBar) getRootView().findViewById(R.id.verifyCodeLayout);
        verifyCodeEdit = (ClearEditText) verifyCodeBar.findViewById(R.id.verify_code_edit);
        verifyCodeImage = (ImageView) verifyCodeBar.findViewById(R.id.verify_code_image);
        // This block only copies the image view into a local and has no effect.
        if (null != verifyCodeLayout && null != verifyCodeBar) {
            ImageView image = verifyCodeImage;
        }
        portEdit = (ClearEditText) findView(R.id.portEditText);
        userListLayout = findView(R.id.login_user_list_layout);
        userHistoryExpand = findView(R.id.user_history_expand);
    }

    /**
     * Host hooks; several listeners call the focus, dropdown and refresh methods without a null
     * check, so a callback must be given when the module is created.
     */
    interface LoginInputCallback {
        void onServerHistoryClicked(String address);

        void onAccountHistoryClicked(LoginInfo user);

        void onImeDone();

        void onServerHistoryApplied(String serverAddress);

        void onDropdownTouch(MotionEvent event, boolean userlist);

        void onAccountDeleted(LoginInfo user);

        void onServerDeleted(String address);

        void onVerifyCodeRefresh(String username);

        void onInputFocused(int position);

        void onInputTypeChanged(INPUT_TYPE type);

        void onServerDropdownOpen();

        void onUserDropdownOpen();
    }

    enum INPUT_TYPE {
        SERVER, USER_NAME, PASSWORD, VERIFY_CODE, PORT
    }

    public void setUsePlaceholderPassword(boolean usePlaceholder) {
        usePlaceholderPassword = usePlaceholder;
    }

    public void setPasswordTextWatchEnabled(boolean enabled) {
        passwordTextWatchEnabled = enabled;
    }

    /**
     * Adapters are created here, and before this they are null; setHistoryDisabled checks for that
     * and stores the flag for use at this point.
     */
    @Override
    protected void initListeners() {
        serverHistoryAdapter = new UserInfoAdapter(getContext(), this);
        accountListView.setAdapter(serverHistoryAdapter);
        serverHistoryAdapter.setHideDelete(historyDisabled);

        accountHistoryAdapter = new LoginAddressAdapter(getContext(), this, currentServerAddress);
        userListView.setAdapter(accountHistoryAdapter);
        accountHistoryAdapter.setHideDelete(historyDisabled);
    }

    /**
     * Text watchers and focus listeners are attached here, so text set before this point fires no
     * callbacks.
     */
    @Override
    protected void initData() {
        serverHistoryExpand.setOnClickListener(this);
        verifyCodeBar.setRefreshListener(this);
        serverAddressEdit.setOnEditorActionListener(this);
        usernameEdit.setOnEditorActionListener(this);
        passwordEdit.setOnEditorActionListener(this);
        verifyCodeEdit.setOnEditorActionListener(this);
        portEdit.setOnEditorActionListener(this);
        userHistoryExpand.setOnClickListener(this);
        setItemClickListeners();
        addTextWatchers();
        addFocusListeners();
        setClickListeners();
        setPasswordKeyListener();
    }

    /**
     * Only hides the delete buttons; the dropdowns stay usable.
     */
    public void setHistoryDisabled(boolean history) {
        historyDisabled = history;
        if (null != serverHistoryAdapter) {
            serverHistoryAdapter.setHideDelete(historyDisabled);
        }
        if (null != accountHistoryAdapter) {
            accountHistoryAdapter.setHideDelete(historyDisabled);
        }
    }

    public boolean isInputValid() {
        return serverAddressEdit.getText().toString().trim().length() > 0 &&
                usernameEdit.getText().toString().trim().length() > 0 &&
                passwordEdit.getText().toString().trim().length() > 0 &&
                ((portEdit.getText().toString().trim().length() > 0 && serverAddressEdit.getText().toString().trim().contains(".")) ||
                        !serverAddressEdit.getText().toString().trim().contains(".")) &&
                (verifyCodeLayout.getVisibility() != View.VISIBLE || (verifyCodeEdit.getText().toString().trim().length() > 0));
    }

    @Override
    public void onRefresh() {
        // The current username is passed to the host when the code image is refreshed.
        callback.onVerifyCodeRefresh(usernameEdit.getText().toString());
    }

    public void setClickListeners() {
        serverAddressEdit.setOnClickListener(this);
        usernameEdit.setOnClickListener(this);
        passwordEdit.setOnClickListener(this);
        verifyCodeEdit.setOnClickListener(this);
        portEdit.setOnClickListener(this);
    }

    public void setPasswordKeyListener() {
        passwordEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete in placeholder mode wipes the whole dummy text instead of one character;
                // that change reaches the text watcher with the flag armed, which turns
                // placeholder mode off. Returning false still lets the key through, which acts on
                // the now empty field.
                if (KeyEvent.KEYCODE_DEL == keyCode) {
                    if (usePlaceholderPassword) {
                        passwordEdit.setText("");
                        return false;
                    }
                }

                return false;
            }
        });
    }

    public void enableControls() {
        userHistoryExpand.setEnabled(true);
        serverHistoryExpand.setEnabled(true);
        historyDisabled = false;
    }

    /**
     * Both expand buttons stay enabled; only the open lists are closed and the delete buttons'
     * flag is set, which reaches the adapters only through setHistoryDisabled.
     */
    public void disableHistory() {
        userHistoryExpand.setEnabled(true);
        userListLayout.setVisibility(View.GONE);
        serverHistoryExpand.setEnabled(true);
        addressDropView.setVisibility(View.GONE);
        historyDisabled = true;
    }

    public boolean isVerifyCodeVisible() {
        return verifyCodeLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isNoInputFocused() {
        return !serverAddressEdit.hasFocus() && !portEdit.hasFocus() && !usernameEdit.hasFocus()
                && !passwordEdit.hasFocus() && !verifyCodeEdit.hasFocus();
    }

    public void clearAllFocus() {
        serverAddressEdit.clearFocus();
        portEdit.clearFocus();
        usernameEdit.clearFocus();
        passwordEdit.clearFocus();
        verifyCodeEdit.clearFocus();
    }

    @Override
    public void onClick(View v) {
        if (v == usernameEdit) {
            showUsernameInput();
        } else if (v == passwordEdit) {
            showPasswordInput();
        } else if (v == serverAddressEdit) {
            showServerInput();
        } else if (v == verifyCodeEdit) {
            showVerifyCodeInput();
        } else if (v == serverHistoryExpand) {
            toggleServerHistory();
        } else if (v == portEdit) {
            showPortInput();
        } else if (v == userHistoryExpand) {
            toggleUserHistory();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Any IME action closes the server dropdown; only Done is reported to the host and
        // consumed.
        setServerDropdownVisible(false);
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (null != callback) {
                callback.onImeDone();
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is recognised through the clicked row's parent, since both lists share this
        // listener.
        if (view.getParent() == accountListView) {
            String address = serverHistoryAdapter.getAddress(position);
            if (null != callback) {
                callback.onServerHistoryClicked(address);
                if (UrlUtil.stripProtocol(address).contains(".")) {
                    try {
                        serverAddressEdit.setText(UrlUtil.stripProtocol(address).substring(0, UrlUtil.stripProtocol(address).indexOf(":")));
                        portEdit.setText(UrlUtil.stripProtocol(address).substring(UrlUtil.stripProtocol(address).indexOf(":") + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A dotless address is taken as a host with no port, so the port field is
                    // emptied.
                    serverAddressEdit.setText(UrlUtil.stripProtocol(address));
                    portEdit.setText("");
                }
                // The full stored address, protocol included, is kept here rather than the
                // stripped text shown in the field; the address field's watcher has already run
                // with the stripped text and is overwritten by this line.
                currentServerAddress = address;

                callback.onServerHistoryApplied(address);
                setServerDropdownVisible(false);

                if (null != PortalConfig.getInstance().getAnalyticsCallback()) {
                    PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_SERVERHISTORYFILLING);
                }
            }
        } else if (view.getParent() == userListView) {
            LoginInfo user = accountHistoryAdapter.getUser(position);
            if (null != callback) {
                callback.onAccountHistoryClicked(user);
                setUserDropdownVisible(false);

                if (null != PortalConfig.getInstance().getAnalyticsCallback()) {
                    PortalConfig.getInstance().getAnalyticsCallback().IFlurryAnalysis(FlurryAnalysisEnum.LOGIN_ACCOUNTHISTORYFILLING);
                }
            }
        } else {
            return;
        }

        // Runs only after a click on one of the two history lists; other parents return early
        // above.
        clearClearIcons();
        clearAllFocus();
    }

    public void clearClearIcons() {
        serverAddressEdit.setClearIconVisible(false);
        portEdit.setClearIconVisible(false);
        usernameEdit.setClearIconVisible(false);
        passwordEdit.setClearIconVisible(false);
        verifyCodeEdit.setClearIconVisible(false);
    }

    public boolean isUsePlaceholderPassword() {
        return usePlaceholderPassword;
    }
}
