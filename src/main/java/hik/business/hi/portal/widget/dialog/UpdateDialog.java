package hik.business.hi.portal.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.hi.portal.R;

public class UpdateDialog extends Dialog {

    /**
     * Not read in the shown code; the theme comes from the constructor.
     */
    private int style = R.style.hi_portal_style_sweet_dialog;

    private boolean cancelable = false;

    private boolean canceledOnTouchOutside = false;

    private View contentView;

    private TextView titleView;

    private ImageView iconView;

    private LinearLayout contentLayout;

    private TextView messageView;

    private Button positiveButton;

    private Button negativeButton;

    private LinearLayout buttonLayout;

    private LinearLayout dividerLayout;

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    private void initViews(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.hi_portal_common_dialog, null);
        titleView = contentView.findViewById(R.id.dialog_title);
        iconView = contentView.findViewById(R.id.dialog_icon);
        contentLayout = contentView.findViewById(R.id.dialog_content);
        messageView = contentView.findViewById(R.id.dialog_message);
        positiveButton = contentView.findViewById(R.id.dialog_positive_btn);

        negativeButton = contentView.findViewById(R.id.dialog_negative_btn);
        buttonLayout = contentView.findViewById(R.id.dialog_button_layout);
        dividerLayout = contentView.findViewById(R.id.dialog_divider_layout);

        // Both flags start false here; build later applies the values from the builder.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

    }

    public static class AlertDialogBuilder {

        private Context context;

        private int theme = R.style.hi_portal_style_sweet_dialog;

        private boolean cancelable = false;

        private boolean canceledOnTouchOutside = false;

        private Drawable icon;

        private String title;

        private String message;

        private String positiveText;

        private String negativeText;

        private DialogInterface.OnClickListener positiveListener;

        private DialogInterface.OnClickListener negativeListener;

        private View customView;

        /**
         * Applied to the content area only when greater than zero.
         */
        private int customViewHeight = -1;

        private DialogInterface.OnDismissListener dismissListener;

        /**
         * When true, the positive button does not cancel the dialog.
         */
        private boolean keepOpenOnClick = false;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setFitSystemWindow(boolean keepOpenOnClick) {
            this.keepOpenOnClick = keepOpenOnClick;
            return this;
        }

        public AlertDialogBuilder setIcon(int drawableResId) {
            this.icon = context.getResources().getDrawable(drawableResId);
            return this;
        }

        public AlertDialogBuilder setTitle(int titleResId) {
            // Any styling in the resource text is dropped, since the title is held as a plain
            // String.
            this.title = context.getString(titleResId);
            return this;
        }

        public AlertDialogBuilder setMessage(int messageResId) {
            this.message = context.getString(messageResId);
            return this;
        }

        public AlertDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setPositiveButton(int textResId,
                                                    final DialogInterface.OnClickListener listener) {
            this.positiveText = context.getString(textResId);
            this.positiveListener = listener;
            return this;
        }

        public AlertDialogBuilder setNegativeButton(int textResId,
                                                    final DialogInterface.OnClickListener listener) {
            this.negativeText = context.getString(textResId);
            this.negativeListener = listener;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public UpdateDialog create() {
            return build(true);
        }

        public UpdateDialog show() {
            UpdateDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private void applyStyle(View v) {

            /*
             * make the view background transparent
             */
            v.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // A ViewGroup with no children is left with only its transparent background.
                if (vg.getChildCount() <= 0) {
                    return;
                }
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    // Nested groups are handled recursively and then styled themselves as well.
                    if (child instanceof ViewGroup) {
                        applyStyle(child);
                    }
                    styleView(child);
                }
            } else {
                styleView(v);
            }

        }

        private void styleView(View v) {
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                textView.setTextColor(context.getResources().getColor(
                        R.color.hi_portal_dialog_light_text_selector));
                int padding = context.getResources().getDimensionPixelSize(
                        R.dimen.common_layout_padding_5dp);
                textView.setPadding(padding, padding, padding, padding);
                float textSize = context.getResources().getDimension(
                        R.dimen.common_textsize_small_18sp);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            }

            if (v instanceof EditText) {
                EditText editText = (EditText) v;
                editText.setTextColor(context.getResources().getColor(
                        R.color.hi_portal_dialog_light_text_selector));
                editText.setBackgroundResource(R.drawable.hi_portal_dialog_round_corner_edittext_shape);
                int padding = context.getResources().getDimensionPixelSize(
                        R.dimen.common_layout_padding_5dp);
                editText.setPadding(padding, padding, padding, padding);
                float textSize = context.getResources().getDimension(
                        R.dimen.common_textsize_small_18sp);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            }

            // Checked after TextView because Button is a TextView; it is restyled again here.
            if (v instanceof Button) {
                Button b = (Button) v;
                b.setTextColor(context.getResources().getColor(R.color.hi_portal_dialog_btn_text));

                b.setBackgroundResource(R.drawable.hi_portal_dialog_single_btn_selector);
                int padding = context.getResources().getDimensionPixelSize(
                        R.dimen.common_layout_padding_5dp);

                b.setPadding(padding, padding, padding, padding);
            }
        }

        private UpdateDialog build(boolean autoCancel) {
            final UpdateDialog dialog = new UpdateDialog(context, theme);
            dialog.addContentView(dialog.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                 ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.titleView.setText(title);
            // Blank or missing title hides the title and centers the message.
            if (title == null || title.trim().length() == 0) {
                dialog.messageView.setGravity(Gravity.CENTER);
                dialog.titleView.setVisibility(View.GONE);
            }

            dialog.iconView.setImageDrawable(icon);
            if (icon == null) {
                dialog.messageView.setGravity(Gravity.CENTER);
                dialog.iconView.setVisibility(View.GONE);
            }

            if (positiveText != null) {
                dialog.positiveButton.setText(positiveText);
                if(positiveListener != null) {
                    dialog.positiveButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            if (!keepOpenOnClick)
                                dialog.cancel();
                        }
                    });
                } else {
                    // 在点击后cancel掉dialog
                    dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                }
            } else {
                // With no positive text the negative button alone gets the single-button style.
                dialog.positiveButton.setVisibility(View.GONE);
                // 仅有一个按钮时使用单按钮样式
                dialog.negativeButton.setBackgroundResource(R.drawable.hi_portal_dialog_single_btn_selector);
            }

            if (negativeText != null) {

                dialog.negativeButton.setText(negativeText);
                if(negativeListener != null) {
                    dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            dialog.cancel();
                        }
                    });
                } else {
                    // 在点击后cancel掉dialog
                    dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                }
            } else {
                dialog.negativeButton.setVisibility(View.GONE);
                // 仅有一个按钮时使用单按钮样式
                dialog.positiveButton.setBackgroundResource(R.drawable.hi_portal_dialog_single_btn_selector);
            }
            // With no button text at all the whole button row goes, and minimum sizes drop to zero
            // so the dialog wraps its content.
            if ((negativeText == null || negativeText.trim().length() == 0)
                    && (positiveText == null || positiveText.trim().length() == 0)) {

                dialog.dividerLayout.setVisibility(View.GONE);
                dialog.buttonLayout.setVisibility(View.GONE);
                dialog.contentView.setMinimumHeight(0);
                dialog.contentView.setMinimumWidth(0);
            }

            // A message takes precedence, so a custom view is used only when no message is set.
            if (message != null) {
                dialog.messageView.setText(message);
            } else if (customView != null) {

                if (customViewHeight > 0) {
                    dialog.contentLayout.getLayoutParams().height = customViewHeight;
                }
                dialog.contentLayout.removeAllViews();
                // A view can have only one parent, so it is detached first to avoid an exception
                // on addView.
                if (customView.getParent() != null
                        && customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                dialog.contentLayout.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                // autoCancel is always true from create(), so custom views are always restyled.
                if (autoCancel) {
                    applyStyle(customView);
                }

            }

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            dialog.setOnDismissListener(dismissListener);
            // Replaces the content added earlier with the same view, so the dialog holds it only
            // once.
            dialog.setContentView(dialog.contentView);
            return dialog;
        }
    }
}
