package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CustomFieldCallback;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;

import java.util.ArrayList;

/**
 * numeric input.
 *
 */
public class NumberRangeInputPage extends BaseView implements View.OnClickListener {
    private OSBCustomFieldEntity field;
    private EditText minText;
    private EditText maxText;
    private View okButton;
    private TextView titleView;
    private CustomFieldCallback listener;
    private View backButton;

    public NumberRangeInputPage(Context context, View root) {
        super(context, root);
        // The constructor builds the views itself, so there is no separate create step.
        onCreateView();
    }

    public void clearInputs() {
        minText.setText("");
        maxText.setText("");
    }

    @Override
    protected void initData() {
    }

    public void setListener(CustomFieldCallback listener) {
        this.listener = listener;
    }

    public void setField(OSBCustomFieldEntity field) {
        this.field = field;
        // Setting a field also toggles the panel open, so it should be called once per showing.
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
        minText = (EditText) findViewById(R.id.num_min_text);
        maxText = (EditText) findViewById(R.id.num_max_text);
        okButton = findViewById(R.id.input_data_ok);
        titleView = (TextView) findViewById(R.id.custom_field_detail_title_text);
        backButton = findViewById(R.id.back_image);
    }


    @Override
    public void onClick(View view) {
        if (view == backButton) {
            // Going back clears both bounds so the next field starts empty.
            maxText.setText("");
            minText.setText("");
            AnimeRelativeLayout relativeLayout = (AnimeRelativeLayout) getRootView();
            relativeLayout.toggleAnimation();
            hideSoftKeyboard(getRootView());

        } else if (view == okButton) {
            String minStr = minText.getText().toString().trim();
            String maxStr = maxText.getText().toString().trim();


            try {
                // Both bounds are required. Blank or non-numeric text, or values outside the long
                // range, fail to parse and show the invalid-input toast.
                long minNum = Long.parseLong(minStr);
                long maxNum = Long.parseLong(maxStr);
                // Equal bounds are allowed, for example 5 to 5.
                if (minNum > maxNum) {
                    ToastUtil.showShort(getContext(), R.string.os_hcm_NumInputInvalid);
                    return;
                }
            } catch (Exception e) {
                ToastUtil.showShort(getContext(), R.string.os_hcm_NumInputInvalid);
                return;
            }

            if (listener != null) {
                ArrayList<String> list = new ArrayList<>(2);
                // The trimmed text is sent, not the parsed number, so "007" is passed on as typed.
                // The list order is min first, then max.
                list.add(minText.getText().toString().trim());
                list.add(maxText.getText().toString().trim());
                listener.onCustomFieldResult(list, field);
            }
            AnimeRelativeLayout relativeLayout = (AnimeRelativeLayout) getRootView();
            relativeLayout.toggleAnimation();
        }

    }
}
