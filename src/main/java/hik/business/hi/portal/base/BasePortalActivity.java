package hik.business.hi.portal.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import hik.business.hi.portal.R;

/**
 * Activity的基类实现.
 */
public abstract class BasePortalActivity extends AppCompatActivity {
    protected ImageView leftImage;
    protected TextView leftText;
    protected ImageView rightImage;
    protected TextView rightText;
    protected TextView titleText;
    protected FrameLayout rightLayout;
    protected RelativeLayout titleLayout;

    /**
     * These flags record whether the image or the text holds each side, so setLeftVisible knows
     * which one to show again.
     */
    private boolean leftImageActive = false, rightImageActive = false;

    protected void setTitleBackground(int resId) {
        titleLayout.setBackgroundResource(resId);
    }

    protected void setLeftImageAction(int ico, View.OnClickListener listener) {
        setImageAction(leftImage, ico, listener);
    }

    /**
     * A null listener hides the image but leaves the side's active flag unchanged, so a later
     * setLeftVisible(true) can show it again.
     */
    private void setImageAction(ImageView imageView, int ico, final View.OnClickListener listener) {
        imageView.setImageResource(ico);
        if (listener != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(listener);
            // The image and the text on one side are mutually exclusive, and whichever was set
            // last wins.
            if (imageView == leftImage) {
                leftText.setVisibility(View.INVISIBLE);
                leftImageActive = true;
            } else if (imageView == rightImage) {
                rightText.setVisibility(View.INVISIBLE);
                rightImageActive = true;
            }
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    protected void setBackAction(final View.OnClickListener listener) {
        setLeftImageAction(R.drawable.hi_portal_skin_title_back_selector, listener);
    }

    /**
     * Shows only the active element of the left side, image or text, and always hides the other
     * one.
     */
    public void setLeftVisible(boolean visible) {
        if (visible && leftImageActive) {
            leftImage.setVisibility(View.VISIBLE);
        } else {
            leftImage.setVisibility(View.INVISIBLE);
        }
        if (visible && !leftImageActive) {
            leftText.setVisibility(View.VISIBLE);
        } else {
            leftText.setVisibility(View.INVISIBLE);
        }
    }

    protected void setRightImageAction(int ico, View.OnClickListener listener) {
        setImageAction(rightImage, ico, listener);
    }

    /**
     * Both the right image and the right text are always hidden here, so after this call only
     * views added to rightLayout remain visible.
     */
    public void setRightVisible(boolean visible) {
        rightImage.setVisibility(View.INVISIBLE);
        rightText.setVisibility(View.INVISIBLE);
        if (visible) {
            rightLayout.setVisibility(View.VISIBLE);
        } else {
            rightLayout.setVisibility(View.INVISIBLE);
        }
    }

    protected void setRightTextAction(int res, View.OnClickListener listener) {
        setTextAction(rightText, res, listener);
    }

    /**
     * Setting text with a listener clears the image flag, which mirrors setImageAction.
     */
    private void setTextAction(TextView tv, int res, final View.OnClickListener listener) {
        tv.setText(res);
        if (listener != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(listener);
            if (tv == leftText) {
                leftImage.setVisibility(View.INVISIBLE);
                leftImageActive = false;
            } else if (tv == rightText) {
                rightImage.setVisibility(View.INVISIBLE);
                rightImageActive = false;
            }
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());

        initViews();
    }

    private void initViews() {
        titleLayout = findViewById(R.id.hi_portal_title_layout);
        titleText = findViewById(R.id.hi_portal_title_text);
        // This replaces the view looked up by id with the title text's parent, which must
        // therefore be a RelativeLayout or the cast fails.
        titleLayout = (RelativeLayout) titleText.getParent();
        leftImage = findViewById(R.id.hi_portal_title_left_image);
        leftImage.setVisibility(View.INVISIBLE);
        rightLayout = findViewById(R.id.hi_portal_title_right_layout);
        rightImage = findViewById(R.id.hi_portal_title_right_image);
        rightImage.setVisibility(View.INVISIBLE);
        leftText = findViewById(R.id.hi_portal_title_left_text);
        leftText.setVisibility(View.INVISIBLE);
        rightText = findViewById(R.id.hi_portal_title_right_text);
        rightText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        titleText.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * The right layout is always shown and cleared, even when v is null.
     */
    public void setRightView(View v) {
        setRightVisible(true);
        rightLayout.removeAllViews();
        if (v == null) {
            return;
        }
        rightLayout.addView(v);
    }
}
