package hik.business.hi.portal.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import hik.business.hi.portal.R;

/**
 * <p>Verify code bar widget</p>
 */
public class VerifyCodeBar extends RelativeLayout {

    /**
     * <p>Image refresh callback listener</p>
     */
    public interface RefreshListener {
        /**
         * Called when refresh
         */
        void onRefresh();
    }

    private ClearEditText codeEdit;
    private LinearLayout loadingLayout;
    private ImageView verifyCodeImage;
    private RefreshListener refreshListener = null;

    public VerifyCodeBar(Context context) {
        this(context, null);
    }

    public VerifyCodeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Child views are looked up in onFinishInflate, so this bar has to be inflated from XML
        // with the three ids.
        super(context, attrs, defStyleAttr);
    }

    private void bindListeners() {
        View.OnClickListener onImageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image or the loading area shows loading again and clears the input
                // before asking for a new code.
                reset();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        };
        loadingLayout.setOnClickListener(onImageClickListener);
        verifyCodeImage.setOnClickListener(onImageClickListener);
    }

    private void findViews() {
        verifyCodeImage = (ImageView) this.findViewById(R.id.verify_code_image);
        loadingLayout = (LinearLayout) this.findViewById(R.id.verify_code_loading_layout);
        codeEdit = (ClearEditText) this.findViewById(R.id.verify_code_edit);
    }

    /**
     * Reset bar status to: loading visible, image invisible, input cleared
     */
    public void reset() {
        loadingLayout.setVisibility(VISIBLE);
        verifyCodeImage.setVisibility(INVISIBLE);
        verifyCodeImage.setImageResource(R.mipmap.hi_portal_login_verify_code_refresh);
        // Clears the typed code, which makes the ClearEditText hide its clear icon.
        codeEdit.setText(null);
    }

    /**
     * Set verify code bitmap
     *
     * @param codeBitmap Bitmap to show
     */
    public void setCodeBitmap(Bitmap codeBitmap) {
        loadingLayout.setVisibility(GONE);
        verifyCodeImage.setVisibility(VISIBLE);
        // A null bitmap keeps the refresh placeholder set by reset, centered rather than
        // stretched.
        if (codeBitmap != null) {
            verifyCodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            verifyCodeImage.setImageBitmap(codeBitmap);
        } else {
            verifyCodeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Set whether is this bar shown: VISIBLE or GONE
     *
     * @param isShown Shown or not
     */
    public void setBarShown(Boolean isShown) {
        // Both branches start from the reset state; when shown, a new code is requested right
        // away.
        this.reset();
        // Unboxes the Boolean, so passing null throws.
        if (isShown) {
            this.setVisibility(VISIBLE);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        bindListeners();
    }

    /**
     * Set refresh listener
     *
     * @param listener Listener to add
     */
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public String toString() {
        if (codeEdit != null) {
            // Returns the typed code; empty before inflation has finished.
            return codeEdit.getText().toString();
        }
        return "";
    }
}
