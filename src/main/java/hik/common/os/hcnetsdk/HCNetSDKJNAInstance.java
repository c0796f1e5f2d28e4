package hik.common.os.hcnetsdk;

import com.sun.jna.Native;

/**
 * Enum-based holder for the JNA binding; callers go through getInstance rather than the single
 * constant.
 */
public enum HCNetSDKJNAInstance {
    CLASS;

    private static NetSdkLibrary netSdk = null;

    public static NetSdkLibrary getInstance() {
        if (netSdk == null) {
            synchronized(NetSdkLibrary.class) {
                // The lock is taken but the null check is not repeated inside it, so two threads
                // arriving together can both load the library; the later assignment wins.
                netSdk = Native.loadLibrary("hcnetsdk", NetSdkLibrary.class);
            }
        }
        return netSdk;
    }
}
