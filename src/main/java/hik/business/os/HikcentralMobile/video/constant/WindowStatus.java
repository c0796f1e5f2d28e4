package hik.business.os.HikcentralMobile.video.constant;

/**
 * @类描述 PlayWindow的状态<p>
 */

public enum WindowStatus {
    /**
     * RecordController refuses to record unless the window is PLAYING.
     */
    REQUEST_PLAYING, // 请求开始预览回放
    PLAYING, // 已经打开播放
    REQUEST_STOPING, // 请求停止播放
    PLAY_FAIL,// 取流失败停止
    IDLE, // 闲置状态
    PAUSE // 暂停
}
