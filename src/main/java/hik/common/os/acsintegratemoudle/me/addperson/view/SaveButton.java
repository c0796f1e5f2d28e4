package hik.common.os.acsintegratemoudle.me.addperson.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view used as a save button whose background shows whether it is enabled.
 */
public class SaveButton extends TextView {
    public static final int enabledColor = Color.parseColor("#FA3239");
    public static final int disabledColor = Color.parseColor("#F0A4A6");

    public SaveButton(Context context) {
        super(context);
    }

    public SaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the enabled state and the red or pale background in step; call this rather than
     * setEnabled alone.
     */
    public void setEnableAndBg(boolean enable) {
        int color;
        if (enable) {
            setEnabled(true);
            color = enabledColor;
        } else {
            setEnabled(false);
            color = disabledColor;
        }
        setBackgroundColor(color);
    }
}
