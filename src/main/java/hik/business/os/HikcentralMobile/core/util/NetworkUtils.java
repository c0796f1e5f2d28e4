/*
 * Reads the active network from the system ConnectivityManager through the application context.
 * isConnected and getNetworkType both treat a missing manager or missing network info as no
 * connection.
 */
package hik.business.os.HikcentralMobile.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_ETHERNET,
        NETWORK_MOBILE,
        NETWORK_NO
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationHolder.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which is then reported as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            // Every other connected type, mobile or not, is reported as NETWORK_MOBILE.
            default:
                return NetworkType.NETWORK_MOBILE;
        }
    }
}
