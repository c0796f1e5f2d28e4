package hik.common.os.authbusiness.portalDelegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import hik.business.hi.portal.config.HiPortalUserInterfaceIdiom;
import hik.business.hi.portal.config.PortalConfig;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.authbusiness.LoginInvalidDelegate;
import hik.common.os.authbusiness.OSAUPortalService;
import hik.common.os.authbusiness.push.AuthPushManager;
import hik.common.os.authbusiness.push.IPushEventFinishCallback;
import hik.common.os.authbusiness.utils.SemVerUtils;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Applies the server-dependent portal setup once a login succeeds: the push registration, the
 * settings switches and the visible menu set.
 */
public class PortalUtils {
    /**
     * The menus are filtered last, after the invalid-login delegate and the settings have been
     * set, so the tab bar only ever reflects the settings for the server just logged into.
     */
    public static void doLoginSuccessConfig() {
        OSAUPortalService.setLoginInvalidDelegate(new LoginInvalidDelegate());
        registerPush();
        filterSetting();
        filterMenu();
    }

    private static void filterMenu() {
        int type = OSBServer.getServerType();
        String version = OSBServer.getProtocolVersion();
        boolean isMonitorSupport = OSBServer.getLicenseDetails().isMonitorSupport();
        List<String> menus;

        // Server type 3, or a license without monitoring support, gets the reduced access-control
        // layout. Only this branch keeps the pad idiom; every other path forces the phone idiom.
        if (type == 3 || !isMonitorSupport) {
            ArrayList<String> mainKeys = new ArrayList<>();
            menus = new ArrayList<>();
            if (PortalConfig.getInstance().getUserInterfaceIdiom() == HiPortalUserInterfaceIdiom.PAD) {
                // This re-sets the idiom it just read, so a pad stays a pad and "/hcp/appType"
                // agrees with it.
                PortalConfig.getInstance().setUserInterfaceIdiom(HiPortalUserInterfaceIdiom.PAD);
                HiConfig.getInstance().setCustomInfo("/hcp/appType", "pad");
                mainKeys.add("acspad_resource"); //资源
                mainKeys.add("acspad_accessrecord"); //通行
                mainKeys.add("hcmpad_alarm"); //告警
                mainKeys.add("acspad_invertigation"); //调查
                menus.add("acspad_resource");
                menus.add("acspad_accessrecord");
                menus.add("hcmpad_alarm");
                menus.add("acspad_invertigation");
            } else {
                PortalConfig.getInstance().setUserInterfaceIdiom(HiPortalUserInterfaceIdiom.PHONE);
                HiConfig.getInstance().setCustomInfo("/hcp/appType", "phone");
                mainKeys.add("acsphone_resource");
                mainKeys.add("hcmphone_alarm");
                menus.add("acsphone_resource");
                menus.add("hcmphone_alarm");
            }
            PortalConfig.getInstance().setMainKeys(mainKeys);
            // Main keys and secondary keys are mutually exclusive: whichever one is set, the other
            // is cleared to null.
            PortalConfig.getInstance().setSecondaryKeys(null);
        } else {
            PortalConfig.getInstance().setUserInterfaceIdiom(HiPortalUserInterfaceIdiom.PHONE);
            HiConfig.getInstance().setCustomInfo("/hcp/appType", "phone");
            ArrayList<String> secondaryKeys = new ArrayList<>();
            secondaryKeys.add("hcpphone_resource");
            secondaryKeys.add("hcpphone_view");
            secondaryKeys.add("hcmphone_alarm");
            secondaryKeys.add("hcpphone_invertigation");
            secondaryKeys.add("hcpphone_videoanalysis");
            secondaryKeys.add("hcpphone_person");
            PortalConfig.getInstance().setSecondaryKeys(secondaryKeys);
            PortalConfig.getInstance().setMainKeys(null);
            // The flags stay false unless the server type is 0 or 2, so other types only ever show
            // resource, view and alarm.
            boolean isPersonInvestigateSupport = false;
            boolean isVideoAnalysisSupport = false;
            boolean isInvestigateSupport = false;
            if (type == 0 || type == 2) {
                //监控服务器支持 HCP 人员调查(v1.2.0.0)  刑侦搜图和智能分析(v1.3.0.0)  调查(v1.2.0.0)
                isPersonInvestigateSupport = SemVerUtils.compareTo(version, "V1.2.0.0");
                isVideoAnalysisSupport = SemVerUtils.compareTo(version, "V1.3.0.0");
                isInvestigateSupport = SemVerUtils.compareTo(version, "V1.2.0.0");
            }
            menus = new ArrayList<>();
            menus.add("hcpphone_resource");
            menus.add("hcpphone_view");
            menus.add("hcmphone_alarm");
            if (isInvestigateSupport) {
                menus.add("hcpphone_invertigation");
            }
            // Video analysis also needs a large or extra-large screen. The mask keeps only the
            // size bits of screenLayout before they are compared.
            if (((HiFrameworkApplication.getInstance().getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                    && isVideoAnalysisSupport) {
                menus.add("hcpphone_videoanalysis");
            }
            if (isPersonInvestigateSupport) {
                menus.add("hcpphone_person");
            }
        }
        // Menus are reloaded before filtering, so each call filters the full menu set and not the
        // result of an earlier login. The order of the keys in menus becomes the tab order.
        HiMenuManager.getInstance().loadMenus();
        HiMenuManager.getInstance().filterMenusWithOrderedMenuKeys(menus);
        PortalConfig.getInstance().setTabMenus(HiMenuManager.getInstance().getMenuArray());
        PortalConfig.getInstance().setSupportedMenus(HiMenuManager.getInstance().getMenuArray());
    }

    private static void filterSetting() {
        int type = OSBServer.getServerType();
        String version = OSBServer.getProtocolVersion();
        boolean isMonitorSupport = OSBServer.getLicenseDetails().isMonitorSupport();
        // 是否显示返回我的首页按钮
        if (type == 3 || (type != 2 && !isMonitorSupport)) {
            PortalConfig.getInstance().setShowBackButton(false);
            PortalConfig.getInstance().setEnableGuide(false);
            PortalConfig.getInstance().setEnableAutoLogin(false);
        } else {
            PortalConfig.getInstance().setShowBackButton(true);
            PortalConfig.getInstance().setEnableGuide(true);
            PortalConfig.getInstance().setEnableAutoLogin(true);
        }
    }

    /**
     * Returns null when no package info is available, "" when the package name cannot be found,
     * and otherwise versionName, which may itself be null.
     */
    public static String getAppVersionName() {
        String versionName = null;
        try {
            Context applicationContext = HiModuleManager.getInstance().getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 0);
            if (null == packInfo)
                return null;
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return versionName;
    }

    /**
     * Returns the first non-loopback IPv4 address on an interface that is up, or null when there
     * is none or the enumeration fails.
     */
    private static InetAddress getInetAddress() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress inetAddress = addresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        // 跳过 IPv6 地址
                        if (hostAddress.indexOf(':') >= 0) {
                            continue;
                        }
                        return inetAddress;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries three sources in order (WifiInfo, the wlan0 interface, then the interface owning the
     * local IPv4 address) and returns the first result that is not excluded. Returns "" when all
     * three are rejected.
     */
    public static String getMacAddress(String... exceptAddresses) {
        String macAddress;
        macAddress = getMacAddressByWifiInfo();
        if (isAddressNotInExcepts(macAddress, exceptAddresses)) {
            return macAddress;
        }
        macAddress = getMacAddressByNetworkInterface();
        if (isAddressNotInExcepts(macAddress, exceptAddresses)) {
            return macAddress;
        }
        macAddress = getMacAddressByInetAddress();
        if (isAddressNotInExcepts(macAddress, exceptAddresses)) {
            return macAddress;
        }
        return "";
    }

    public static String getMacAddress() {
        // The null array makes isAddressNotInExcepts reject only the "02:00:00:00:00:00"
        // placeholder.
        return getMacAddress((String[]) null);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getMacAddressByWifiInfo() {
        try {
            final WifiManager wifi = (WifiManager) HiModuleManager.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                final WifiInfo info = wifi.getConnectionInfo();
                if (info != null)
                    return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each MAC helper returns this same placeholder on failure, so that the caller can
        // recognise and skip it.
        return "02:00:00:00:00:00";
    }

    private static String getMacAddressByNetworkInterface() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (null != ni) {
                    // Only the interface named wlan0 is read, and the name is compared
                    // case-insensitively.
                    if (ni.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = ni.getHardwareAddress();
                        if (macBytes != null && macBytes.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (byte b : macBytes) {
                                // Each byte is formatted as two lowercase hex digits plus ':'; for
                                // example bytes 0x0A,0xFF give "0a:ff:" and then "0a:ff" once the
                                // trailing colon is cut.
                                sb.append(String.format("%02x:", b));
                            }
                            return sb.substring(0, sb.length() - 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "02:00:00:00:00:00";
    }

    private static String getMacAddressByInetAddress() {
        try {
            InetAddress inetAddress = getInetAddress();
            if (inetAddress != null) {
                NetworkInterface ni = NetworkInterface.getByInetAddress(inetAddress);
                if (ni != null) {
                    byte[] macBytes = ni.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : macBytes) {
                            sb.append(String.format("%02x:", b));
                        }
                        return sb.substring(0, sb.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    private static boolean isAddressNotInExcepts(String address, String... exceptAddresses) {
        // If exceptions are passed, the placeholder is no longer rejected unless it is one of
        // them. A null address with a non-empty exception list throws a NullPointerException.
        if (exceptAddresses == null || exceptAddresses.length == 0) {
            // 未指定排除地址时，默认地址 "02:00:00:00:00:00" 视为无效
            return !"02:00:00:00:00:00".equals(address);
        }
        for (String exceptAddress : exceptAddresses) {
            if (address.equals(exceptAddress)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 注册推送
     */
    private static void registerPush() {
        // The flag is cleared before registering, and only PushObserver sets it back to true, on
        // an empty error string. Any failure leaves it false.
        if (HiConfig.getInstance().isMessagePush()) {
            HiConfig.getInstance().setMessagePush(false);
            AuthPushManager.getInstance().registerPush(new IPushEventFinishCallback() {
                @Override
                public void onEventFinish(String errorString) {
                    if (!TextUtils.isEmpty(errorString)) {
                        HiConfig.getInstance().setMessagePush(false);
                    }
                }
            });
        }
    }
}
