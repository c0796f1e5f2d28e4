package hik.business.os.HikcentralMobile.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.constant.IDENTIFICATION_TYPE;
import hik.business.os.HikcentralMobile.person.view.IdentificationTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件类型select界面
 */
public class IdentificationTypeActivity extends BaseActivity {

    private View backView;
    private ListView listView;
    private TextView titleView;
    private IdentificationTypeAdapter typeAdapter;
    private List<Integer> typeList;

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_identification_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order of this list sets item positions; the click handler maps a position back to a type
        // through it.
        titleView.setText(getString(R.string.os_hcm_DocumentType));

        typeList = new ArrayList<Integer>();
        typeList.add(IDENTIFICATION_TYPE.IDENTIFICATION_TYPE_IDENTITY_CARD.getValue());
        typeList.add(IDENTIFICATION_TYPE.IDENTIFICATION_TYPE_PASSPORT.getValue());
        typeList.add(IDENTIFICATION_TYPE.IDENTIFICATION_TYPE_DRIVING_LICENCE.getValue());

        typeAdapter = new IdentificationTypeAdapter(this, typeList);
        listView.setAdapter(typeAdapter);//设置界面的adapter

        // -1 when no type was passed in.
        int identificationType = getIntent().getIntExtra("identificationType", -1);
        typeAdapter.setSelectedType(identificationType);
    }

    @Override
    protected void initListener() {
        //返回按钮click监听
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                // Returns the type value, not the list position.
                intent.putExtra("identificationType", typeList.get(position).intValue());
                setResult(RESULT_OK, intent);
                // onBackPressed closes the screen after the result is set.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        backView = getRootView().findViewById(R.id.back);
        titleView = getRootView().findViewById(R.id.title);
        listView = getRootView().findViewById(R.id.list);
    }
}
