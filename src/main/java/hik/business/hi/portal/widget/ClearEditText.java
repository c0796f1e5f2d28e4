package hik.business.hi.portal.widget;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import hik.business.hi.portal.R;

import java.util.Locale;

/**
 * <p>带清除按钮的编辑框控件<br>
 */

public class ClearEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * Taken from the start drawable set in XML if any, otherwise the bundled clear icon; init
     * always leaves it non-null with bounds set.
     */
    private Drawable clearIcon; // Clear button icon
    private String text = ""; // String text
    private ImeBackListener imeBackListener = null; // Listener called on the Back key and on clearing
    /**
     * When true, clearing via the icon also calls imeBackListener.onBack(), so a listener must be
     * set before enabling this.
     */
    private boolean deleteEnabled = false;

    /**
     * Shake animation
     *
     * @param counts Number of shake cycles
     * @return Shake animation
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves only along x, from 0 to 10 pixels; the CycleInterpolator swings it back and forth
        // counts times within the 1000 ms duration.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Get whether the layout is RTL
     *
     * @return True means the layout is RTL
     */
    public boolean isRtlLayout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        // The named flag is compared against its own bit value, so this is true only when the
        // manifest declares RTL support.
        final boolean ltrLocale =
                (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL)
                        == 4194304;
        final boolean rtlLayout =
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                        == View.LAYOUT_DIRECTION_RTL;
        // RTL needs both app-level RTL support and an RTL default locale; below API 17 it is
        // always LTR.
        return (ltrLocale && rtlLayout);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Callback at the end of the text change
        text = editable.toString();
        // A disabled field never gains the icon from text changes; setEnabled decides visibility
        // then.
        if (isEnabled()) {
            setClearIconVisible(editable.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Callback before text change
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Callbacks when focus changes
        setClearIconVisible(hasFocus && text.length() > 0);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Notify the listener when the BACK key is released while the IME is shown
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (imeBackListener != null) {
                imeBackListener.onBackWithText(this, this.getText().toString());
            }
        }
        // Passes the event on through dispatchKeyEvent, so the IME still handles Back after the
        // listener has run.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Callbacks when text changes
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Responding to touch events
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the icon width measured from the padding edge on the side where
            // setClearIconVisible places the icon.
            if (isRtlLayout()) {
                boolean touchable =
                        event.getX() > this.getPaddingLeft()
                                && event.getX()
                                < this.getPaddingLeft() + clearIcon.getIntrinsicWidth();
                // Clear the text when the delete button is touched
                if (touchable && this.getCompoundDrawables()[0] != null) {
                    this.setText("");
                    if (deleteEnabled) {
                        imeBackListener.onBack();
                    }
                }
            } else {
                boolean touchable =
                        event.getX() > this.getWidth()
                                - this.getPaddingRight()
                                - clearIcon.getIntrinsicWidth()
                                && event.getX() < this.getWidth() - this.getPaddingRight();
                // Clear the text when the delete button is touched
                if (touchable && this.getCompoundDrawables()[2] != null) {
                    this.setText("");
                    if (deleteEnabled) {
                        imeBackListener.onBack();
                    }
                }
            }
        }
        // Always passes on to the superclass, so the tap also moves the cursor and focus as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Set the background of the layout
        super.setBackgroundResource(resId);
    }

    /**
     * Show or hide the delete button
     *
     * @param visible Indicate whether if the delete button is displayed
     */
    public void setClearIconVisible(boolean visible) {
        Drawable rightIcon;
        if (visible) {
            rightIcon = clearIcon;
        } else {
            rightIcon = null;
        }
        // In RTL the icon goes in the left slot, otherwise the right; the other three slots are
        // kept as they are.
        if (isRtlLayout()) {
            setCompoundDrawables(
                    rightIcon,
                    getCompoundDrawables()[1],
                    getCompoundDrawables()[2],
                    getCompoundDrawables()[3]);
        } else {
            setCompoundDrawables(
                    getCompoundDrawables()[0],
                    getCompoundDrawables()[1],
                    rightIcon,
                    getCompoundDrawables()[3]);
        }
    }

    /**
     * Set whether the listener is notified when the text is cleared by the delete button
     *
     * @param deleteEnabled Notify the listener on clearing
     */
    public void setDeleteListener(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Show the delete button only when enabled and not empty
        setClearIconVisible(enabled && getText().length() > 0);
        super.setEnabled(enabled);
    }

    /**
     * Set the listener for the Back key and for clearing the text
     *
     * @param imeBackListener Listener to press the return button
     */
    public void setOnEditTextImeBackListener(ImeBackListener imeBackListener) {
        this.imeBackListener = imeBackListener;
    }

    public void setShakeAnimation() {
        // Set the shake animation
        this.setAnimation(createShakeAnimation(5));
    }

    @Override
    public void setTextAppearance(int resId) {
        setTextAppearance(this.getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
    }

    public interface ImeBackListener {
        /**
         * Listener callback for the Back key
         *
         * @param view    Control
         * @param content Text at the time of pressing Back
         */
        void onBackWithText(ClearEditText view, String content);

        /**
         * Called after the text is cleared by the delete button
         */
        void onBack();
    }

    private void init() {
        // Initialize the text box
        int dp5 = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5,
                getResources().getDisplayMetrics());
        // Keeps a 5 dp end padding, e.g. 10 px at density 2.0, which is the gap between the icon
        // and the edge.
        setPadding(getPaddingStart(), getPaddingTop(), dp5, getPaddingBottom());
        setGravity(Gravity.CENTER_VERTICAL
                | Gravity.END);
        setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        // Read before any icon is applied, so slot 0 still holds the drawable set in the layout.
        clearIcon = getCompoundDrawables()[0];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.hi_portal_ic_editext_clear);
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is used.
        clearIcon.setBounds(
                0,
                0,
                clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }
}
