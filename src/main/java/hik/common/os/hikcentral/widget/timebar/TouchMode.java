package hik.common.os.hikcentral.widget.timebar;

/**
 * 触摸模式
 */
enum TouchMode {
    /**
     * 未触摸
     */
    NONE,
    /**
     * 移动
     */
    MOVE,
    /**
     * 缩放
     */
    ZOOM,
    /**
     * 点击
     */
    CLICK,
}
