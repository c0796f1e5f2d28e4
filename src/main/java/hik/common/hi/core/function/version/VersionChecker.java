package hik.common.hi.core.function.version;

import android.content.Context;
import android.text.TextUtils;

import com.altelor.GLog;

import hik.common.hi.core.function.prefs.PreferencesStore;

/**
 * 版本检测
 */
public class VersionChecker {
    private static volatile VersionChecker instance;
    private boolean enabled = true;
    private VersionDelegate delegate = null;

    private VersionChecker() {
    }

    public static VersionChecker getInstance() {
        if (instance == null) {
            synchronized (VersionChecker.class) {
                if (instance == null) {
                    instance = new VersionChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 版本号比较，前者大则返回1，后者大返回-1，相等则返回0
     */
    private static int compareVersions(String version1, String version2) {
        int result = -1, diff = -1;

        // Both dots and underscores split a version into parts; a one-digit part is padded, so
        // "1.2" becomes "01.02".
        String[] version1Units = version1.split("\\.|_");

        for (int i = 0; i < version1Units.length; i++) {
            if (version1Units[i].length() == 1) {
                version1Units[i] = "0" + version1Units[i];
            }
        }

        String[] version2Units = version2.split("\\.|_");

        for (int i = 0; i < version2Units.length; i++) {
            if (version2Units[i].length() == 1) {
                version2Units[i] = "0" + version2Units[i];
            }
        }
        int index = Math.min(version1Units.length, version2Units.length);
        for (int i = 0; i < index; i++) {
            // A longer part counts as the larger number, so "100" beats "99" before any text
            // compare.
            diff = version1Units[i].length() - version2Units[i].length();
            if (diff != 0) {
                break;
            }
            diff = version1Units[i].compareTo(version2Units[i]);
            if (diff != 0) {
                break;
            }
        }
        // When all shared parts are equal, the version with more parts is larger: "1.2.1" beats
        // "1.2".
        result = diff != 0 ? Integer.signum(diff) : Integer.signum(version1Units.length - version2Units.length);
        return result;
    }

    public void checkUpdate(Context context) {
        if (context == null) {
            GLog.w("HiVersion", "context is null");
            return;
        }
        if (delegate != null) {
            delegate.download(context);
        } else {
            GLog.w("HiVersion", "IHiVersionDelegate not set");
        }
    }

    public void setDelegate(VersionDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 保存跳过的版本号
     */
    public void setSkipVersion(String version) {
        PreferencesStore.getInstance().saveSkipVersion(version);
    }

    public boolean isUpdateAvailable(final String curVer, final String serverVer) {
        // Returns false when checking is turned off or no delegate is set.
        if (!enabled || delegate == null) {
            return false;
        }
        if (TextUtils.isEmpty(serverVer)) {
            return false;
        }
        final String skipVersion = PreferencesStore.getInstance().getSkipVersion();
        // A server version at or below the saved skipped version is never offered.
        boolean isSkip = compareVersions(serverVer, skipVersion) <= 0;
        boolean canUpdate = compareVersions(serverVer, curVer) > 0;
        return !isSkip && canUpdate;
    }

    public String getLatestVersion() {
        if (delegate == null) {
            GLog.w("HiVersion", "IHiVersionDelegate not set");
            return "";
        }
        return delegate.fetchLatestVersion();
    }
}
