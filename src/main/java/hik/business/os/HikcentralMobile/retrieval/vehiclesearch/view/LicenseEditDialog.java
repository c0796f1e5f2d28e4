package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import hik.business.os.HikcentralMobile.R;
import hik.common.os.hikcentral.widget.ToastUtil;

/**
 * Dialog with a single text field for editing a license plate. Fields set before show() are
 * applied in onCreate when the views are bound.
 */
public class LicenseEditDialog extends Dialog
{

    private Button leftButton;
    private Button rightButton;
    private EditText inputText;
    /**
     * 是否显示一个按钮
     */
    private boolean singleButton;
    private String leftText;
    private String rightText;
    private String messageText;

    private LicenseEditListener leftListener;
    private LicenseEditListener rightListener;

    public LicenseEditDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public interface LicenseEditListener
    {
        void onCancel();

        void onConfirm(String text);
    }


    private void initViews()
    {
        // Touching outside does not dismiss the dialog, so it only closes through its buttons.
        setCanceledOnTouchOutside(false);
        leftButton = (Button) findViewById(R.id.license_dialog_left_Btn);
        rightButton = (Button) findViewById(R.id.license_dialog_right_Btn);
        inputText = (EditText) findViewById(R.id.license_dialog_msg_Txt);

        if (!TextUtils.isEmpty(leftText))
        {
            leftButton.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText))
        {
            rightButton.setText(rightText);
        }

        // Places the cursor at the end of the prefilled text.
        if (!TextUtils.isEmpty(messageText))
        {
            inputText.setText(messageText);
            inputText.setSelection(messageText.length());
        }

        // In single-button mode the right button is hidden and the left one takes the full-width
        // bottom background.
        if (singleButton)
        {
            rightButton.setVisibility(View.GONE);
            leftButton.setBackgroundResource(R.drawable.os_hcm_dialog_bottom_bg_selector);
        }

        leftButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideKeyboardAndDismiss();
                if (leftListener != null)
                {
                    leftListener.onCancel();
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Confirming with empty input shows a toast and keeps the dialog open, so
                // onConfirm never receives an empty string.
                if (inputText.getText().toString().length() == 0)
                {
                    ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.os_hcm_PleaseEnterNecessary), 0);
                    return;
                }

                hideKeyboardAndDismiss();
                if (rightListener != null)
                {
                    rightListener.onConfirm(inputText.getText().toString());
                }
            }
        });
    }

    private void hideKeyboardAndDismiss()
    {
        // The keyboard is hidden while the input still has its window token, and the dialog is
        // dismissed only after that.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏键盘
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //关闭Dialog
        dismiss();
    }


    public void setMessage(CharSequence message)
    {
        // A null message is ignored and keeps the previous text.
        if (message != null)
        {
            this.messageText = message.toString();
        }
    }

    public void setRightButton(CharSequence text, LicenseEditListener listener)
    {
        // An empty label keeps the layout's default text, but the listener is replaced anyway,
        // even with null.
        if (!TextUtils.isEmpty(text))
        {
            this.rightText = text.toString();
        }

        this.rightListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.os_hcm_modify_license_dialog);
        initViews();
    }

    @Override
    public void show()
    {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display dis = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the shorter screen side, so it is the same in both orientations. For
        // example, a 1080×1920 screen gives 864 px.
        params.width = (int) ((double) (Math.min(dis.getWidth(), dis.getHeight())) * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        super.show();
    }
}
