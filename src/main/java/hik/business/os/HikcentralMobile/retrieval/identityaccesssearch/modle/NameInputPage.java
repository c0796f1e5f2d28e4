package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.TextCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.TextView2;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.ClearEditText;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.io.UnsupportedEncodingException;

/**
 * Input name.
 *
 */
public class NameInputPage extends BaseView implements View.OnClickListener, TextView2 {
    private TextView titleView;
    private ClearEditText nameInput;
    private TextView okButton;
    private TextCallback listener;
    private ImageView backButton;
    private AnimeRelativeLayout nameLayout;

    public NameInputPage(Context context, View root) {
        super(context, root);
    }

    public static NameInputPage create(Context context, View root) {
        NameInputPage page = new NameInputPage(context, root);
        page.onCreateView();
        return page;
    }

    @Override
    public void setTextListener(TextCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setText(String text) {
        // Null text is ignored; the cursor is moved to the end of the new text.
        if (nameInput != null && text != null) {
            nameInput.setText(text);
            nameInput.setSelection(text.length());
        }
    }

    @Override
    public void setTextEnabled(boolean enabled) {
        // Toggles the panel whatever the argument is.
        nameLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        titleView.setText(getContext().getResources().getString(R.string.os_hcm_Name));
    }

    @Override
    protected void initListener() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    try {
                        // The limit counts UTF-8 bytes, not characters. For example, 86 three-byte
                        // characters make 258 bytes and are rejected.
                        int len = nameInput.getText().toString().getBytes("UTF-8").length;
                        if (len > 255) {
                            ToastUtil.showToast(getContext(), R.string.os_hcm_PersonNameMaxLimit255, 0);
                            return;
                        }
                    } catch (UnsupportedEncodingException e) {
                        // If the encoding is unavailable, the length check is skipped and the name
                        // is still sent.
                        e.printStackTrace();
                    }

                    listener.onTextResult(nameInput.getText().toString());
                    // The keyboard is hidden only after a result is delivered; with no listener,
                    // the button does nothing.
                    hideSoftKeyboard(getRootView());
                }
            }
        });
        backButton.setOnClickListener(NameInputPage.this);
        getRootView().setOnClickListener(NameInputPage.this);
    }

    @Override
    protected void initView() {
        titleView = (TextView) getRootView().findViewById(R.id.access_control_input_title_text);
        nameInput = (ClearEditText) getRootView().findViewById(R.id.access_control_input_name_edit_text);
        okButton = (TextView) getRootView().findViewById(R.id.access_control_input_name_ok_button);
        backButton = (ImageView) getRootView().findViewById(R.id.back_image);
        nameLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.name);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            setTextEnabled(false);
        }
    }
}
