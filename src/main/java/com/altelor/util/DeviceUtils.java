/*
 * Builds the form fields sent with each file to the log server: app identity and version, device
 * model and OS release, the Android ID, the first non-loopback IPv4 address, the network type and
 * a root check. Every value is a string. Failures fall back to empty strings or "none" instead of
 * throwing, so the map keeps the same keys on every call.
 */
package com.altelor.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备信息
 */
public class DeviceUtils {

    /** client_type of this app on the log server: Android */
    private static final int CLIENT_TYPE_ANDROID = 1;

    private DeviceUtils() {
    }

    /**
     * The form fields the log server takes with each uploaded file.
     *
     * @param key   the server's secret key
     * @param isLog true for the app's logs (type 1), false for crash files (type 2)
     */
    public static Map<String, String> collectInfo2Server(Context context, String key, boolean isLog) {
        Map<String, String> info = new HashMap<>();
        info.put("appID", context.getPackageName());
        // type and client_type go out as decimal strings, e.g. a crash upload gives type "2" and
        // client_type "1".
        info.put("type", String.valueOf(isLog ? 1 : 2));
        info.put("client_type", String.valueOf(CLIENT_TYPE_ANDROID));
        // String.valueOf turns a null ANDROID_ID into the text "null" instead of a null value in
        // the map.
        info.put("device_id", String.valueOf(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID)));
        info.put("device_type", Build.MODEL);
        info.put("system_version", Build.VERSION.RELEASE);
        info.put("name", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        // If the package lookup fails, both version fields are sent empty so the keys are still
        // present.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("version_name", packageInfo.versionName);
            info.put("version_code", String.valueOf(packageInfo.versionCode));
        } catch (Exception e) {
            info.put("version_name", "");
            info.put("version_code", "");
        }
        info.put("ip", localAddress());
        // A null key is sent as an empty string, so this field is never null.
        info.put("secretkey", key == null ? "" : key);
        info.put("network_type", networkType(context));
        info.put("root", String.valueOf(isRooted() ? 1 : 0));
        info.put("encrypt", "0");
        return info;
    }

    /**
     * Answers "none" when there is no active or no connected network, "wifi" for Wi-Fi, and
     * "mobile" for every other connected type.
     */
    private static String networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "none";
        }
        return network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * Walks the interfaces in the order the system lists them and returns the first IPv4 address
     * that is not loopback. On a device with several interfaces, that order decides which address
     * wins. IPv6 addresses are skipped, and "" comes back when none is found or the lookup throws.
     */
    private static String localAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Checks only whether an su binary exists in the two system folders; the result is sent as 1
     * or 0.
     */
    private static boolean isRooted() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }
}
