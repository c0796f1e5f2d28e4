package hik.business.hi.portal.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import hik.business.hi.portal.R;

/**
 * 带头标的弹出框
 */
public class UserAgreementDialog extends DialogFragment {

    private TextView titleView;
    private TextView contentView;
    private Button leftButton;
    private TextView agreementView;
    private Button rightButton;
    private DialogParams params;

    public static UserAgreementDialog newInstance(DialogParams params) {
        UserAgreementDialog dialog = new UserAgreementDialog();
        dialog.params = params;
        return dialog;
    }

    private void initViews(View view, Dialog dialog) {
        titleView = (TextView) view.findViewById(R.id.titleTextTv);
        contentView = (TextView) view.findViewById(R.id.content_text_view);
        contentView.setText("");
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());// 使TextView内容可滚动

        leftButton = (Button) view.findViewById(R.id.left_button);
        agreementView = (TextView) view.findViewById(R.id.viewUserAgreement);
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 文字下划线
        rightButton = (Button) view.findViewById(R.id.right_button);

        // params must be set before the dialog is created, otherwise these reads throw a
        // NullPointerException.
        titleView.setText(params.title);
        contentView.setText(params.content);
        // Empty or null content hides the text view so no blank scrolling area is left in the
        // layout.
        if (TextUtils.isEmpty(params.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        leftButton.setText(params.leftText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button never dismisses the dialog itself, so its action must close it
                // if that is wanted.
                if (null != params.leftAction) {
                    params.leftAction.onAction();
                }
            }
        });

        rightButton.setText(params.rightText);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only when a right action is set; with no listener the
                // button does nothing and the dialog stays open.
                if (null != params.rightAction) {
                    params.rightAction.onAction();
                    dismiss();
                }
            }
        });

        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the right button, dismissal happens only when an agreement action exists.
                if (null != params.agreementAction) {
                    params.agreementAction.onAction();
                    dismiss();
                }
            }
        });

        dialog.setCanceledOnTouchOutside(params.cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning null here relies on the fragment not being attached; no dialog is built
        // without an activity.
        if (getActivity() == null) {
            return null;
        }

        final View view = getActivity().getLayoutInflater().inflate(
                R.layout.user_agreement_dialog_layout, null);
        final Dialog dialog = new Dialog(getActivity(),
                R.style.hi_portal_style_sweet_dialog);
        // A transparent window background lets the layout's own shape show instead of the theme's
        // frame.
        ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.transparent));
        dialog.getWindow().setBackgroundDrawable(cd);
        // The no-title feature is requested before setContentView, which is the order the platform
        // requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {

                // Consuming every key event blocks the back key as well, so the dialog cannot be
                // closed by key and only the buttons or an outside touch (when cancelable) dismiss
                // it.
                return true;
            }
        });
        initViews(view, dialog);

        return dialog;
    }


    /**
     * Filled by the caller and passed to newInstance.
     */
    public static class DialogParams {
        public String title;
        public String content;
        public String leftText;
        public String rightText;
        public ButtonListener leftAction;
        public ButtonListener rightAction;
        public ButtonListener agreementAction;
        public boolean cancelable;

    }

    public interface ButtonListener {
        public void onAction();
    }
}
