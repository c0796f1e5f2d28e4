package hik.business.os.HikcentralMobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;

/**
 * Non-cancelable loading dialog with a ball animation; the message appears only once the animation
 * reports progress.
 */
public class LoadingDialog extends Dialog {

    private PersonBallLoadingView loadingView;
    private TextView messageView;
    /**
     * An empty message keeps the text view hidden.
     */
    private String message = "";

    public LoadingDialog(final Context context) {
        super(context, R.style.access_groups_download_loading_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.os_hcm_dialog_access_groups_download);
        setCancelable(false);
        messageView = findViewById(R.id.id_text);
        loadingView = findViewById(R.id.ballLoadingView);
        messageView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setOnLoadingListener(new PersonBallLoadingView.OnLoadingListener() {
            @Override
            public void onLoading() {
                // The message is read at animation time, so setMessage may be called after show.
                if (!TextUtils.isEmpty(message)) {
                    if (messageView.getVisibility() == View.GONE) {
                        messageView.setVisibility(View.VISIBLE);
                    }
                    messageView.setText(message);
                }
            }
        });
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
