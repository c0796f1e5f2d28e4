package hik.common.hi.core.function.version.remote;

import org.simpleframework.xml.n;

/**
 * Maps one AppInfo XML element; b = false lets unknown child elements be ignored.
 */
@n(a = "AppInfo", b = false)
public class AppInfo {

    // 包名
    @org.simpleframework.xml.c(a = "PackageName")
    public String packageName = "";
    // app 名称
    @org.simpleframework.xml.c(a = "DisplayName")
    public String displayName = "";
    // logo
    @org.simpleframework.xml.c(a = "Icon")
    public String icon = "";
    // 版本名
    @org.simpleframework.xml.c(a = "VersionName")
    public String versionName = "";
    // 地址
    @org.simpleframework.xml.c(a = "Address")
    public String address = "";
    // 插件文件 MD5
    @org.simpleframework.xml.c(a = "PlugfileMD5")
    public String plugfileMd5 = "";
    // 更新信息
    @org.simpleframework.xml.c(a = "UpdateInfo")
    public String updateInfo = "";
    // 最小版本号
    @org.simpleframework.xml.c(a = "minVersionCode")
    public String minVersionCode = "";
    // 描述
    @org.simpleframework.xml.c(a = "Desc")
    public String desc = "";


}
