/*
 * WheelView fires these on a touch's first drag movement and when that touch ends or is cancelled.
 */
package hik.business.os.HikcentralMobile.core.util.wheel;

/**
 * 滚轮开始和结束滚动的回调
 */
public interface OnWheelScrollListener2 {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
