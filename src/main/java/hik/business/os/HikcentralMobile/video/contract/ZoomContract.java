package hik.business.os.HikcentralMobile.video.contract;

import android.view.View;

/**
 * Zoom control for a play view. getZoomScale and setZoomLevel take view IDs.
 */
public interface ZoomContract {
    /**
     * 停止放大
     */
    void stopZoom();

    /**
     * 开始放大
     */
    void startZoom();

    /**
     * 获取缩放
     */
    float getZoomScale(int viewId);

    /**
     * 扩大视图
     */
    void setZoomLevel(int scaleViewId);

    /**
     * 获得缩放视图
     */
    View getZoomView();
}
