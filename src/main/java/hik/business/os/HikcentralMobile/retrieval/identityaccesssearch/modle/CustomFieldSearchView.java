package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.presenter.CustomFieldPresenter;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CustomFieldCallback;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.param.OSBCustomFieldListResult;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Custom-field search page: collects a value per field from the sub-pages and sends them, along
 * with the name filter, in one search.
 */
public class CustomFieldSearchView extends BaseView implements View.OnClickListener,CustomFieldCallback,CustomFieldListAdapter.FieldSelectListener {

    private ImageView backImage;
    private EditText nameEdit;
    private XRecyclerView fieldList;

    private CustomFieldListAdapter fieldAdapter;

    private PresetValueView personPage;
    private CustomFieldTimeFilter dateView;
    private NumberRangeInputPage dataView;
    private TextInputPage inputView;

    private View okButton;

    private CustomFieldPresenter presenter;

    /**
     * Each entry pairs a field with its chosen values; a field chosen again replaces its entry.
     */
    private ArrayList<Pair<OSBCustomFieldEntity,ArrayList<String>>> selectedFields = new ArrayList<>();

    public CustomFieldSearchView(Context context, View view) {
        super(context, view);
        onCreateView();
    }

    @Override
    protected void initData() {
        fieldList.setPullRefreshEnabled(false);
        fieldList.setLoadingMoreEnabled(false);
        fieldList.setLayoutManager(new LinearLayoutManager(getContext()));
        fieldAdapter = new CustomFieldListAdapter(getContext());
        fieldAdapter.setListener(this);
        fieldList.setAdapter(fieldAdapter);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        okButton.setOnClickListener(this);
        personPage.setPresenter(this);
        dateView.setCallback(this);
        dataView.setListener(this);
        inputView.setListener(this);
    }

    @Override
    protected void initView() {
        // The back button is looked up on the root view directly, while the other views use
        // findViewById.
        backImage = getRootView().findViewById(R.id.back_image);
        nameEdit = findViewById(R.id.access_control_person_name);
        fieldList = findViewById(R.id.custom_field_list);
        okButton = findViewById(R.id.custom_field_btn_ok);

        // Each sub-page is bound to its own part of this page's layout, one page per field type.
        personPage = new PresetValueView(getContext(),findViewById(R.id.custom_fields_presetvalue_layout));
        dateView = new CustomFieldTimeFilter(getContext(),findViewById(R.id.custom_fields_choose_date_layout));
        dataView = new NumberRangeInputPage(getContext(),findViewById(R.id.custom_fields_choose_data_layout));
        inputView = new TextInputPage(getContext(),findViewById(R.id.custom_fields_normal_input_layout));
    }

    @Override
    public void onClick(View v) {
        if(v == backImage)
            ((AnimeRelativeLayout)getRootView()).toggleAnimation();
        else if(okButton == v)
        {
            try {
                // The limit counts UTF-8 bytes, not characters: 100 three-byte characters make 300
                // bytes and are rejected.
                if(nameEdit.getText().toString().getBytes("UTF-8").length>255) {
                    ToastUtil.showToast(getContext(), R.string.os_hcm_PersonNameMaxLimit255, Toast.LENGTH_SHORT);
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The name is trimmed only after the length check, so surrounding spaces count toward
            // the 255-byte limit.
            presenter.dispatchCustomFieldSearch(selectedFields, nameEdit.getText().toString().trim());
            // Selections are cleared after dispatch, so each search starts with no chosen fields.
            selectedFields.clear();
            resetForm();
            ((AnimeRelativeLayout)getRootView()).toggleAnimation();
        }
    }

    private void resetForm() {
        inputView.clearInput();
        dataView.clearInputs();
        nameEdit.setText("");
    }

    public void setPresenter(CustomFieldPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onFieldSelected(OSBCustomFieldEntity customFieldEntity) {
        // Type codes map to input pages: 0 text, 1 number range, 2 date, 3 preset list; any other
        // code opens nothing.
        switch (customFieldEntity.getType())
        {
            case 0:
                inputView.setField(customFieldEntity);
                break;
            case 1:
                dataView.setField(customFieldEntity);
                break;
            case 2:
                dateView.setCustomField(customFieldEntity);
                break;
            case 3:
                personPage.showField(customFieldEntity);
                break;
        }
    }

    public void showFieldList(OSBCustomFieldListResult result) {
        ((AnimeRelativeLayout)getRootView()).toggleAnimation();
        fieldAdapter.setData(result.getCustomFieldList());
    }

    @Override
    public void onCustomFieldResult(ArrayList<String> selectedValues, OSBCustomFieldEntity customFieldEntity) {
        // Marks the field in the list before its values are recorded for the next search.
        fieldAdapter.selectField(customFieldEntity);
        for (int i = selectedFields.size() - 1; i >= 0; i--) {
            OSBCustomFieldEntity existing = selectedFields.get(i).first;
            if (existing == customFieldEntity || (customFieldEntity != null && customFieldEntity.equals(existing))) {
                selectedFields.remove(i);
            }
        }
        Pair<OSBCustomFieldEntity, ArrayList<String>> pair = new Pair<>(customFieldEntity, selectedValues);
        selectedFields.add(pair);
    }
}
