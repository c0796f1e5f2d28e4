package hik.business.hi.portal.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import hik.business.hi.portal.menu.model.MenuItem;
import hik.business.hi.portal.login.model.LoginInfo;
import hik.business.hi.portal.utils.EncryptUtils;
import hik.common.hi.framework.manager.HiModuleManager;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 本地缓存管理
 *
 */
public class PortalPrefs {

    /**
     * Name of the preferences file shared by every account and server.
     */
    public static final String PREF_NAME_PORTAL_APP = "b-hi-portal";

    private SharedPreferences portalPrefs;
    private Gson gson;
    /**
     * Set here but never read in this class.
     */
    private int flag = -1;

    /**
     * Cached after the first buildKey call, so later changes to the action values do not change
     * the key.
     */
    private String cryptoKey;

    /**
     * 获取实例
     *
     * @return
     */
    public static PortalPrefs getInstance() {
        if (instance == null) {
            synchronized (PortalPrefs.class) {
                if (instance == null) {
                    instance = new PortalPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * 单例实例
     */
    private static PortalPrefs instance;

    /**
     * portalPrefs must be opened first, because isHttps and the address, port and user getters
     * below read from it.
     */
    private PortalPrefs() {
        Context context = HiModuleManager.getInstance().getApplicationContext();
        portalPrefs = context.getSharedPreferences(PREF_NAME_PORTAL_APP, Context.MODE_PRIVATE);

        gson = new GsonBuilder().disableHtmlEscaping().create();

        // The four values are generated once, on first run, and stay the same after that; a later
        // change to them would stop stored encrypted values from decrypting.
        if (TextUtils.isEmpty(getActionCapture())) {
            setActionCall(randomNumber(1000, 9999));
            setActionCapture(randomNumber(1000, 9999));
            setActionRecord(randomNumber(1000, 9999));
            setActionNone(randomNumber(1000, 9999));
        }

    }

    /**
     * The per-server file of the account saved now, one for each protocol, server, port and user;
     * it follows the account when another one logs in.
     */
    private SharedPreferences serverPrefs() {
        Context context = HiModuleManager.getInstance().getApplicationContext();
        String preServer = (isHttps() ? "https://" : "http://") + getServerAddress() + getServerPort() + getUserName();

        final String serverKey = TextUtils.isEmpty(preServer) ? "b-hi-portal-default-account" : preServer;
        // Path separators are removed because a preferences file name cannot contain them.
        return context.getSharedPreferences(serverKey.replace(String.valueOf(File.separatorChar), ""), Context.MODE_PRIVATE);
    }

    /**
     * Builds the 16-character key from the four stored values in the order capture, call, none,
     * record. Each adjacent pair of characters is XORed and the result is written as decimal, e.g.
     * '1'^'2' = 49^50 = 3, so "12..." begins "3". The last character is added as is. Four 4-digit
     * values give at least 16 characters before the cut.
     */
    private String buildKey() {
        if (TextUtils.isEmpty(cryptoKey)) {
            final String action_call = getActionCall();
            final String action_capture = getActionCapture();
            final String action_record = getActionRecord();
            final String action_none = getActionNone();
            cryptoKey = action_capture + action_call + action_none + action_record;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < cryptoKey.length() - 1; i++) {
                stringBuilder.append(cryptoKey.charAt(i) ^ cryptoKey.charAt(i + 1));
            }
            stringBuilder.append(cryptoKey.charAt(cryptoKey.length() - 1));
            cryptoKey = stringBuilder.toString().substring(0, 16);
        }

        return cryptoKey;
    }

    public String randomNumber(int min, int max) {
        // nextInt(max) gives 0..max-1. With 1000 and 9999 that is 0..9998 % 9000 + 1000, which
        // always falls in 1000..9999, so the result always has 4 digits.
        return String.valueOf(new SecureRandom().nextInt(max) % (max - min + 1) + min);
    }

    public void setUserAgreement(int i) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putInt("user_agreement", i);
        // commit writes to disk right away; apply writes in the background.
        editor.commit();
    }


    public void setUserName(String username) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("user_name", username);
        editor.commit();
    }

    public String getUserName() {
        return portalPrefs.getString("user_name", "");
    }


    /**
     * 设置菜单
     *
     * @param menus
     */
    public void setMenus(List<MenuItem> menus) {
        SharedPreferences.Editor editor = serverPrefs().edit();
        // Menus are stored per server file, so switching server or user shows a different menu
        // list.
        editor.putString("menus", gson.toJson(menus, new TypeToken<List<MenuItem>>() {
        }.getType()));
        editor.apply();
    }

    /**
     * 获取菜单
     *
     * @return
     */
    public List<MenuItem> getMenus() {
        String json = serverPrefs().getString("menus", "");
        // When nothing is stored, this returns a new empty list rather than null.
        if ("".equals(json)) {
            return new ArrayList<MenuItem>();
        }
        return gson.fromJson(json, new TypeToken<List<MenuItem>>() {
        }.getType());
    }


    public void setServerPort(int port) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putInt("server_port", port);
        editor.commit();
    }

    public int getServerPort() {
        // Returns -1 when no port has been saved.
        return portalPrefs.getInt("server_port", -1);
    }

    public void setPassWord(String password) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        // Stored encrypted with the derived key; this class has no getter that decrypts it.
        editor.putString("pass_word", EncryptUtils.encrypt(password, buildKey()));
        editor.apply();
    }

    public void setUserLoginInfo(List<LoginInfo> userListLoginInfo) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("user_login_info", gson.toJson(userListLoginInfo, new TypeToken<List<LoginInfo>>() {
        }.getType()));
        editor.commit();
    }

    public List<LoginInfo> getUserLoginInfo() {
        // When nothing is stored, this returns an empty list.
        String json = portalPrefs.getString("user_login_info", "");
        if ("".equals(json)) {
            return new ArrayList<LoginInfo>();
        }
        return gson.fromJson(json, new TypeToken<List<LoginInfo>>() {
        }.getType());
    }

    public void setAutoLogin(boolean b) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putBoolean("is_auto_login", b);
        editor.commit();
    }

    public void setVersionCodeCurrent(int versionCodeCurrent) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putInt("version_code_current", versionCodeCurrent);
        editor.apply();
    }

    public int getVersionCodeCurrent() {
        return portalPrefs.getInt("version_code_current", 0);
    }

    public void setServerUrl(String ip) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("server_url", ip);
        editor.commit();
    }

    public String getServerUrl() {
        return portalPrefs.getString("server_url", "");
    }

    public void setServerAddress(String ip) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("server_address", ip);
        editor.commit();
    }

    public String getServerAddress() {
        return portalPrefs.getString("server_address", "");
    }

    public void setServerLoginInfo(List<String> serverLoginInfo) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("server_login_info", gson.toJson(serverLoginInfo, new TypeToken<List<String>>() {
        }.getType()));
        editor.commit();
    }

    public List<String> getServerLoginInfo() {
        String json = portalPrefs.getString("server_login_info", "");
        if ("".equals(json)) {
            return new ArrayList<String>();
        }

        return gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Maps each server to its list of saved logins, stored as one JSON string.
     */
    public void setServerToUserLoginInfo(Map<String, List<LoginInfo>> serverToUser) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("server_to_user_login_info", gson.toJson(serverToUser, new TypeToken<Map<String, List<LoginInfo>>>() {
        }.getType()));
        editor.commit();
    }

    public Map<String, List<LoginInfo>> getServerToUserLoginInfo() {
        String json = portalPrefs.getString("server_to_user_login_info", "");
        // When nothing is stored, this returns an empty map.
        if ("".equals(json)) {
            return new HashMap<>();
        }
        return gson.fromJson(json, new TypeToken<Map<String, List<LoginInfo>>>() {
        }.getType());
    }


    public void setLogSwitcher(boolean b) {
        SharedPreferences.Editor editor = serverPrefs().edit();
        editor.putBoolean("log_switcher", b);
        editor.commit();
    }

    public boolean isLogSwitcher() {
        return serverPrefs().getBoolean("log_switcher", false);
    }

    public boolean isGesturePathSwitcher() {
        // Defaults to true when nothing is stored.
        return serverPrefs().getBoolean("gesture_path_switcher", true);
    }

    public void setGesturePathSwitcher(boolean b) {
        SharedPreferences.Editor editor = serverPrefs().edit();
        editor.putBoolean("gesture_path_switcher", b);
        editor.apply();
    }

    public String getGesturePwd() {
        String gesture_pwd = serverPrefs().getString("gesture_pwd", "");
        // An empty value is returned as is; only a non-empty value is decrypted.
        if (TextUtils.isEmpty(gesture_pwd)) {
            return gesture_pwd;
        }
        return EncryptUtils.decrypt(gesture_pwd, buildKey());
    }

    public void setGesturePwd(String password) {
        SharedPreferences.Editor editor = serverPrefs().edit();
        editor.putString("gesture_pwd", EncryptUtils.encrypt(password, buildKey()));
        editor.apply();
    }

    /**
     * Removes both the switch and the password, so the switch goes back to its default of true.
     */
    public void clearGesture() {
        SharedPreferences.Editor editor = serverPrefs().edit();
        editor.remove("gesture_path_switcher");
        editor.remove("gesture_pwd");
        editor.apply();
    }


    public void setVersionHasNew(boolean b) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putBoolean("version_has_new", b);
        editor.apply();
    }

    /**
     * Returns a boxed Boolean; callers that unbox it get false when nothing is stored.
     */
    public Boolean isHttps() {
        return portalPrefs.getBoolean("https", false);
    }

    public void setHttps(boolean https) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putBoolean("https", https);
        editor.commit();
    }


    public void setAutoLoginTicket(String ticket) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("auto_login_ticket", EncryptUtils.encrypt(ticket, buildKey()));
        editor.apply();
    }

    public String getAutoLoginTicket() {
        String ticket = portalPrefs.getString("auto_login_ticket", "");
        // An empty ticket is returned without decrypting.
        if (TextUtils.isEmpty(ticket)) {
            return ticket;
        }

        return EncryptUtils.decrypt(ticket, buildKey());
    }

    public void clearAutoLoginTicket() {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.remove("auto_login_ticket");
        editor.apply();
    }

    public Boolean isAutoLogin() {
        return portalPrefs.getBoolean("is_auto_login", false);
    }

    public String getCmsVersion() {
        return portalPrefs.getString("cms_version", "");
    }

    public int getUserAgreement() {
        return portalPrefs.getInt("user_agreement", 0);
    }

    public void setActionCall(String action_call) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("action_call", action_call);
        editor.commit();
    }

    public String getActionCall() {
        return portalPrefs.getString("action_call", "");
    }

    public void setActionCapture(String action_capture) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("action_capture", action_capture);
        editor.commit();
    }

    public String getActionCapture() {
        return portalPrefs.getString("action_capture", "");
    }

    public void setActionRecord(String action_record) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("action_record", action_record);
        editor.commit();
    }

    public String getActionRecord() {
        return portalPrefs.getString("action_record", "");
    }

    /**
     * The parameter name does not match the key; this writes "action_none".
     */
    public void setActionNone(String action_record) {
        SharedPreferences.Editor editor = portalPrefs.edit();
        editor.putString("action_none", action_record);
        editor.commit();
    }

    public String getActionNone() {
        return portalPrefs.getString("action_none", "");
    }
}
