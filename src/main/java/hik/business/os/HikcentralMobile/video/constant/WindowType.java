package hik.business.os.HikcentralMobile.video.constant;

/**
 * 
 * 窗口类型
 * 
 */
public enum WindowType
{
    /**
     * Fixes a window to live view or playback, or lets it follow the current mode.
     */
    LIVEVIEW_ONLY, // 只有预览
    PLAYBACK_ONLY, // 只有回放
    FOLLOW_PLAY_MODE, // 跟控制条的current playmode走
}
