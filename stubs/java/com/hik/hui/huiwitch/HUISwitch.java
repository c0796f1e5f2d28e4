/*
 * Stand-in for the vendor UI library's switch, which no registry serves: a platform Switch that
 * reports its changes to the library's listener type.
 */
package com.hik.hui.huiwitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

public class HUISwitch extends Switch {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(HUISwitch huiSwitch, boolean isChecked);
    }

    public HUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(HUISwitch.this, isChecked);
            }
        });
    }
}
