package hik.business.hi.portal.config;

/**
 * 菜单样式列表。
 */
public enum HiMeMenuStyle {
    /**
     * 导航模式
     */
    NAVIGATION,
    /**
     * tab模式
     */
    TAB
}
