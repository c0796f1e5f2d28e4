package hik.common.hi.core.function.version;

import android.content.Context;

public interface VersionDelegate {
    /**
     * 获取最新版本号
     *
     * @return 版本号
     */
    String fetchLatestVersion();

    /**
     * 下载
     */
    void download(Context context);
}
