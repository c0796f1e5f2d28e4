/*
 * WheelView.setCurrentItem calls this with the previous and new index, only when the index
 * actually changes.
 */
package hik.business.os.HikcentralMobile.core.util.wheel;

/**
 * 滚轮当前项改变的回调
 */
public interface OnWheelChangedListener2 {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
