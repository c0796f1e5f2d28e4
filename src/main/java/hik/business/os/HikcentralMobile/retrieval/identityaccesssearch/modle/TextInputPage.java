package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CustomFieldCallback;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.widget.MaxBytesTextWatcher;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

import java.util.ArrayList;

/**
 * Text box type.
 *
 */
public class TextInputPage extends BaseView implements View.OnClickListener {
    private OSBCustomFieldEntity field;
    private EditText inputView;
    private View okButton;
    private TextView titleView;
    private CustomFieldCallback listener;
    private View backButton;

    public TextInputPage(Context context, View root) {
        super(context, root);
        onCreateView();
    }

    public void clearInput() {
        inputView.setText("");

    }

    @Override
    protected void initData() {
        // Limits input to 255 bytes while typing, so no check is needed on confirm.
        inputView.addTextChangedListener(new MaxBytesTextWatcher(inputView, 255));
    }

    public void setListener(CustomFieldCallback listener) {
        this.listener = listener;
    }

    public void setField(OSBCustomFieldEntity field) {
        this.field = field;
        this.titleView.setText(field.getName());
        AnimeRelativeLayout relativeLayout = (AnimeRelativeLayout) getRootView();
        relativeLayout.toggleAnimation();
    }

    @Override
    protected void initListener() {
        getRootView().setOnClickListener(this);
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        inputView = (EditText) findViewById(R.id.input_text);
        okButton = findViewById(R.id.input_text_ok);
        titleView = (TextView) findViewById(R.id.custom_field_title_text);

        backButton = findViewById(R.id.back_image);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            inputView.setText("");
            AnimeRelativeLayout relativeLayout = (AnimeRelativeLayout) getRootView();
            relativeLayout.toggleAnimation();
            hideSoftKeyboard(getRootView());
        } else if (view == okButton) {
            AnimeRelativeLayout relativeLayout = (AnimeRelativeLayout) getRootView();
            // The panel toggles before the result is sent, and the text is sent untrimmed,
            // including empty text.
            relativeLayout.toggleAnimation();
            if (listener != null) {
                ArrayList<String> list = new ArrayList<>(1);
                list.add(inputView.getText().toString());
                listener.onCustomFieldResult(list, field);
            }
        }

    }
}
