/*
 * Alarm dialog wheel that lets callers register a listener type of this module and select an entry
 * by index.
 */
package hik.business.os.alarmlog.alarm.view;

import android.content.Context;
import android.util.AttributeSet;

import hik.business.os.HikcentralMobile.person.view.WheelView;

/**
 * Text wheel of the alarm dialogs: the main module's wheel, with a listener class to extend and a
 * selection setter.
 */
public class CustomWheelView extends WheelView {

    /**
     * A class, not an interface, so a caller overrides onSelected only as needed; the default does
     * nothing.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWheelViewListener(final OnWheelViewListener listener) {
        // The caller's listener is wrapped because the base wheel accepts only its own listener
        // type.
        super.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                listener.onSelected(selectedIndex, item);
            }
        });
    }

    public void setSeletion(int index) {
        setValue(index);
    }
}
