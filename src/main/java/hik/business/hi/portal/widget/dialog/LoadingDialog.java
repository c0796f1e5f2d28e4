package hik.business.hi.portal.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import hik.business.hi.portal.R;

/**
 * <p>loading dialog</p>
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.hi_portal_common_loading_dialog);
        // Fully transparent background, so only the layout's own content is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        setContentView(R.layout.hi_portal_common_loading_dialog);
        messageView = (TextView) findViewById(R.id.id_text);
    }

    /**
     * Set the displayed message, ignored when empty
     *
     * @param message Display content
     */
    public void setMessage(String message) {
        // Null or empty messages keep the text already shown.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

    }


}
