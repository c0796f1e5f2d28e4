package hik.common.hi.framework.modulecompiler.info;

/**
 * 菜单信息Proxy
 */
public class MenuProxyInfo {

    /**
     * 菜单名称key
     */
    public String menuNameKey;

    /**
     * 菜单图标
     */
    public String menuImageKey;

    /**
     * 菜单状态图标
     */
    public String menuTabImageKey;

    /**
     * No-argument constructor leaves all three keys null, so callers must set them before use.
     */
    public MenuProxyInfo() {

    }

    /**
     * Stores the three keys as given; no null or empty check is made.
     */
    public MenuProxyInfo(String menuNameKey, String menuImageKey, String menuTabImageKey) {
        this.menuNameKey = menuNameKey;
        this.menuImageKey = menuImageKey;
        this.menuTabImageKey = menuTabImageKey;
    }
}
