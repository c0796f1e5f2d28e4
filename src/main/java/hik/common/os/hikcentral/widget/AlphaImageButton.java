package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 按下和禁用时改变透明度的图片按钮
 */
public class AlphaImageButton extends ImageButton
{
    /**
     * Static defaults shared by every instance; used when no attributes are given or an attribute
     * is absent.
     */
    private static float defaultPressedAlpha = 0.2F;
    private static float defaultDisabledAlpha = 0.2F;
    private float pressedAlpha;
    private float disabledAlpha;

    public AlphaImageButton(Context context)
    {
        super(context);
        initAttributes(context, null);
    }

    public AlphaImageButton(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    public AlphaImageButton(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        initAttributes(context, attributeSet);
    }


    private void initAttributes(Context context, AttributeSet attributeSet)
    {
        if (attributeSet == null)
        {
            // Code-created buttons have no attribute set, so only the defaults apply.
            this.pressedAlpha = defaultPressedAlpha;
            this.disabledAlpha = defaultDisabledAlpha;
        }
        else
        {
            // The TypedArray obtained here is not recycled.
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.AlphaImageButton);
            this.pressedAlpha = array.getFloat(R.styleable.AlphaImageButton_alpha_pressed, defaultPressedAlpha);
            this.disabledAlpha = array.getFloat(R.styleable.AlphaImageButton_alpha_disabled, defaultDisabledAlpha);
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Enabling always restores full opacity, even if the button is pressed at that moment.
        setAlpha(enabled ? 1.0f : disabledAlpha);
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);
        // Releasing always restores full opacity, even when the button is disabled, so a disabled
        // button loses its dimmed look after a press.
        setAlpha(pressed ? pressedAlpha : 1.0f);
    }
}
