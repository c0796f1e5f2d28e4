package hik.common.hi.core.function.version.remote;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Maps one AppInfo XML element; strict = false lets unknown child elements be ignored.
 */
@Root(name = "AppInfo", strict = false)
public class AppInfo {

    // 包名
    @Element(name = "PackageName")
    public String packageName = "";
    // app 名称
    @Element(name = "DisplayName")
    public String displayName = "";
    // logo
    @Element(name = "Icon")
    public String icon = "";
    // 版本名
    @Element(name = "VersionName")
    public String versionName = "";
    // 地址
    @Element(name = "Address")
    public String address = "";
    // 插件文件 MD5
    @Element(name = "PlugfileMD5")
    public String plugfileMd5 = "";
    // 更新信息
    @Element(name = "UpdateInfo")
    public String updateInfo = "";
    // 最小版本号
    @Element(name = "minVersionCode")
    public String minVersionCode = "";
    // 描述
    @Element(name = "Desc")
    public String desc = "";


}
