package hik.common.hi.core.function.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import hik.common.hi.framework.manager.HiModuleManager;

/**
 * 网络数据工具类
 */
public class NetworkUtils2 {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable() {
        // 得到当前网络信息
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        // Only wifi or mobile links count; other connected types such as ethernet report no
        // network.
        return (info.isConnected() && info.isAvailable() && (info.getType()
                == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE));
    }

    /**
     * 获取网络类型
     *
     * @return 网络类型 1:cmnet移动网络 2:其他移动网络 3:wifi -1:未知
     */
    public static int getNetworkType() {
        ConnectivityManager connectivityManager = getConnectivityManager();
        int returnNetworkType = -1;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                int activeNetworkType = activeNetworkInfo.getType();
                // 0 and 1 are the values of ConnectivityManager.TYPE_MOBILE and TYPE_WIFI.
                if (activeNetworkType == 0) {
                    // Mobile without extra info stays -1, which TrafficStats still counts as
                    // mobile.
                    if (activeNetworkInfo.getExtraInfo() != null) {
                        String phoneSubType = activeNetworkInfo.getExtraInfo().toLowerCase();
                        // cmnet移动网络
                        if (phoneSubType.equals("cmnet")) {
                            returnNetworkType = 1;
                        } else { // 其他移动网络
                            returnNetworkType = 2;
                        }
                    }
                } else if (activeNetworkType == 1) { // WIFI网络
                    returnNetworkType = 3;
                }
            }
        }
        return returnNetworkType;
    }

    /**
     * 获取网络管理类
     */
    private static ConnectivityManager getConnectivityManager() {
        Context context = HiModuleManager.getInstance().getApplicationContext();
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
