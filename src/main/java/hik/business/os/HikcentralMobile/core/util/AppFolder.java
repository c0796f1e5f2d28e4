/*
 * Gives names tied to the build and the install. The folder name is the build flavor, so each
 * flavor has its own folder. The app name is looked up through AppInfoUtils with the application
 * held by ApplicationHolder.
 */
package hik.business.os.HikcentralMobile.core.util;

import com.hikvision.hikcentralmobile.BuildConfig;

import hik.common.hi.core.function.network.AppInfoUtils;

/**
 * 应用在外部存储中的根目录名
 */
public class AppFolder {

    public static String getRootFolderName() {
        return BuildConfig.FLAVOR;
    }

    /**
     * @return the app's name as the launcher shows it
     */
    public static String getAppName() {
        return AppInfoUtils.getAppName(ApplicationHolder.getApplication());
    }
}
