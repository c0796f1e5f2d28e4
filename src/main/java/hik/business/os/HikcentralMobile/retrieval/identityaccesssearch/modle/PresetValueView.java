package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.control.CustomFieldPresetItem;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.CustomFieldCallback;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * Sliding page that lists the presets of one custom field and passes the chosen preset's ID back
 * to the search page.
 */
public class PresetValueView extends BaseView implements View.OnClickListener, PresetValueAdapter.OnPresetSelectedListener {

    private View backButton;

    private TextView titleText;

    private XRecyclerView presetList;

    private PresetValueAdapter adapter;

    private OSBCustomFieldEntity customField;

    private CustomFieldCallback presenter;

    public PresetValueView(Context context, View view) {
        super(context, view);
        onCreateView();
    }

    @Override
    protected void initData() {
        adapter = new PresetValueAdapter(getContext());
        presetList.setPullRefreshEnabled(false);
        presetList.setLoadingMoreEnabled(false);
        presetList.setLayoutManager(new LinearLayoutManager(getContext()));
        presetList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        adapter.setListener(this);
        // Clicks on the root itself are consumed here; onClick acts only on the back button, so
        // they do not reach views underneath.
        getRootView().setOnClickListener(this);
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.back_image);
        titleText = findViewById(R.id.custom_field_detail_title_text);
        presetList = findViewById(R.id.custom_field_persetvalue_list);
    }

    @Override
    public void onPresetSelected(CustomFieldPresetItem presetItem) {
        ((AnimeRelativeLayout)getRootView()).toggleAnimation();
        // The callback takes a list, but a preset field always yields exactly one ID here.
        ArrayList<String> selectedValues = new ArrayList<>(1);
        selectedValues.add(presetItem.getID());
        // The presenter must be set through setPresenter before a selection, or this call fails.
        presenter.onCustomFieldResult(selectedValues,customField);
    }

    @Override
    public void onClick(View v) {
        if(v == backButton)
            ((AnimeRelativeLayout)getRootView()).toggleAnimation();
    }

    public void setPresenter(CustomFieldCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the field first, because onPresetSelected reports the result against customField.
     */
    public void showField(OSBCustomFieldEntity customFieldEntity) {
        customField = customFieldEntity;
        ((AnimeRelativeLayout)getRootView()).toggleAnimation();
        titleText.setText(customFieldEntity.getName());
        // Loading the new preset list replaces whatever the previous field showed.
        adapter.setData(customFieldEntity.getPresetValueList());
    }
}
