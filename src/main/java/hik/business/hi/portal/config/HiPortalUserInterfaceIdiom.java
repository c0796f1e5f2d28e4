package hik.business.hi.portal.config;

/**
 * 门户界面类型枚举
 */
public enum HiPortalUserInterfaceIdiom {
    /**
     * 手机模式
     */
    PHONE,
    /**
     * Pad模式
     */
    PAD;



}
