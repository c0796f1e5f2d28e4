package hik.business.os.HikcentralMobile.person.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;

/**
 * 保存按钮类
 */
public class SaveButton extends TextView {
    public static final int RED_COLOR = Color.parseColor("#FA3239");
    public static final int LIGHT_RED_COLOR = Color.parseColor("#F0A4A6");
    private Context context;

    public SaveButton(Context context) {
        super(context);
        this.context = context;
    }

    public SaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Sets the enabled state and its matching background together, so the look cannot disagree
     * with whether the button responds.
     */
    public void setEnableAndBg(boolean isEnable) {
        if (isEnable) {
            setEnabled(true);
            // Resources come from the application context, so the drawable does not hold onto an
            // Activity.
            setBackground(context.getApplicationContext().getResources().getDrawable(R.drawable.os_hcn_person_can_save_shape));
        } else {
            setEnabled(false);
            setBackground(context.getApplicationContext().getResources().getDrawable(R.drawable.os_hcn_person_can_not_save_shape));
        }
    }
}
