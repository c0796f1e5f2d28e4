/*
 * Wraps SwitchCompat's checked listener so callers receive the ShSwitchButton itself instead of a
 * plain CompoundButton.
 */
package hik.business.hi.portal.widget.switcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the portal's settings rows; its listener is told which switch changed.
 */
public class ShSwitchButton extends SwitchCompat {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ShSwitchButton button, boolean isChecked);
    }

    public ShSwitchButton(Context context) {
        super(context);
    }

    public ShSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both this setter and the inherited one write the same CompoundButton listener slot, so each
     * call replaces whatever was set through either.
     */
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        if (listener == null) {
            super.setOnCheckedChangeListener(null);
            return;
        }
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passes the outer switch, not buttonView, so the listener gets the subclass type
                // without casting.
                listener.onCheckedChanged(ShSwitchButton.this, isChecked);
            }
        });
    }
}
