/*
 * Turns a NumberPicker into a wheel of strings whose value is the index of the shown item.
 * setItems rebuilds the range as 0 to size minus 1 and shows the strings in place of numbers. The
 * listener gets that index together with its string.
 */
package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items; reports the item that comes to rest in the middle.
 */
public class WheelView extends NumberPicker {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private List<String> items = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scrolling stops at the first and last item instead of wrapping around.
        setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so items are chosen only by
        // scrolling.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setItems(List<String> items) {
        // Copies the list, so later changes to the caller's list do not change the items the
        // listener reads.
        this.items = new ArrayList<>(items);
        // Clears the old strings before the range changes, so the old array never has to match the
        // new range.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still gives the range 0 to 0.
        setMaxValue(Math.max(0, this.items.size() - 1));
        // With no items the picker falls back to showing its number.
        setDisplayedValues(this.items.isEmpty() ? null : this.items.toArray(new String[0]));
    }

    public void setOnWheelViewListener(final OnWheelViewListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Since the minimum is 0, newVal is the index into items.
                listener.onSelected(newVal, items.get(newVal));
            }
        });
    }

}
