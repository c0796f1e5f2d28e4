package hik.business.os.HikcentralMobile.core.util;

import com.hikvision.hikcentralmobile.BuildConfig;

/**
 * 应用在外部存储中的根目录名
 */
public class AppFolder {

    public static String getRootFolderName() {
        return BuildConfig.FLAVOR;
    }
}
