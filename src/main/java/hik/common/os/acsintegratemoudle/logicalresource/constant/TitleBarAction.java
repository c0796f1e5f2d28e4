package hik.common.os.acsintegratemoudle.logicalresource.constant;

/**
 * Actions a title bar can raise; the per-constant comments give each one's meaning.
 */
public enum TitleBarAction {

    ME,   //我的
    SITE,   //站点选择
    MULTI_SELECT,   //多选
    CANCEL,   //取消
    SEARCH,   //搜索
    PLAY;   //播放
}
