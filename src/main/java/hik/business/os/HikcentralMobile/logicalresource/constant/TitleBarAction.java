package hik.business.os.HikcentralMobile.logicalresource.constant;

/**
 * Actions offered by the title bar of the logical resource pages; the comments on each constant
 * give the label it stands for.
 */
public enum TitleBarAction {
    /**
     * 用户
     */
    ME,

    /**
     * 站点
     */
    SITE,

    /**
     * 多选
     */
    MULTI_SELECT,

    /**
     * 取消
     */
    CANCEL,

    /**
     * 搜索
     */
    SEARCH,

    /**
     * 播放
     */
    PLAY
}
