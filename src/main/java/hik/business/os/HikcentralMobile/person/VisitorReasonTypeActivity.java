package hik.business.os.HikcentralMobile.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.core.constant.VISITOR_REASON_TYPE;
import hik.business.os.HikcentralMobile.person.view.VisitorReasonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 访问事由select界面
 */

public class VisitorReasonTypeActivity extends BaseActivity {
    private View backView;
    private ListView reasonListView;
    private EditText otherEditText;
    private TextView rightTextView;
    private TextView titleView;
    private VisitorReasonAdapter reasonAdapter;
    private List<Integer> reasonTypes;
    private int selectedReasonType;
    private String reasonDetail;

    /**
     * Back to list mode with the "other" text cleared and no reason selected.
     */
    private void resetToList() {
        reasonListView.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.GONE);
        otherEditText.setVisibility(View.GONE);
        otherEditText.setText("");
        reasonAdapter.setSelectedReason(-1);
        titleView.setText(getString(R.string.os_hcm_VisitPurpose));
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_visitor_reason_type;
    }

    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setText(getString(R.string.os_hcm_VisitPurpose));


        reasonTypes = new ArrayList<Integer>();
        reasonTypes.add(VISITOR_REASON_TYPE.VISITOR_REASON_TYPE_BUSINESS.getValue());
        reasonTypes.add(VISITOR_REASON_TYPE.VISITOR_REASON_TYPE_TRAIN.getValue());
        reasonTypes.add(VISITOR_REASON_TYPE.VISITOR_REASON_TYPE_VISIT.getValue());
        reasonTypes.add(VISITOR_REASON_TYPE.VISITOR_REASON_TYPE_CONFERENCE.getValue());
        reasonTypes.add(VISITOR_REASON_TYPE.VISITOR_REASON_TYPE_OTHER.getValue());

        reasonAdapter = new VisitorReasonAdapter(this, reasonTypes);
        reasonListView.setAdapter(reasonAdapter);

        selectedReasonType = getIntent().getIntExtra("visitorReasonType", -1);

        // "Other" reopens in text-entry mode with the earlier detail; any other known type just
        // marks it in the list.
        if (selectedReasonType == VISITOR_REASON_TYPE.VISITOR_REASON_TYPE_OTHER.getValue()) {
            reasonAdapter.setSelectedReason(selectedReasonType);
            reasonDetail = getIntent().getStringExtra("visitorReasonDetail");
            otherEditText.setText(reasonDetail);
            reasonListView.setVisibility(View.GONE);
            rightTextView.setVisibility(View.VISIBLE);
            otherEditText.setVisibility(View.VISIBLE);
            titleView.setText(VISITOR_REASON_TYPE.getDescription(selectedReasonType));
        } else if (selectedReasonType != -1) {
            reasonAdapter.setSelectedReason(selectedReasonType);
        } else {
            resetToList();
        }

    }

    @Override
    protected void initListener() {

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty text is refused so "other" never returns without detail.
                if (TextUtils.isEmpty(otherEditText.getText().toString())) {
                    Toast.makeText(VisitorReasonTypeActivity.this, R.string.os_hcm_PleaseInputReason, Toast.LENGTH_SHORT).show();
                    return;
                }

                hideSoftKeyboard(otherEditText);
                Intent intent = new Intent();
                intent.putExtra("visitorReasonType", selectedReasonType);

                intent.putExtra("visitorReasonDetail", otherEditText.getText().toString());
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });

        //返回按钮click监听
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In text-entry mode, back returns to the list instead of closing; the selected
                // type is kept.
                if (reasonListView.getVisibility() == View.VISIBLE) {
                    onBackPressed();
                } else {
                    rightTextView.setVisibility(View.GONE);
                    otherEditText.setVisibility(View.GONE);
                    reasonListView.setVisibility(View.VISIBLE);
                    otherEditText.setText("");
                    titleView.setText(getString(R.string.os_hcm_VisitPurpose));
                }
            }
        });
        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position is stored as the type, so list order must match the type values for the
                // "other" check to work.
                selectedReasonType = position;
                if (VISITOR_REASON_TYPE.VISITOR_REASON_TYPE_OTHER.getValue() == selectedReasonType) {
                    reasonListView.setVisibility(View.GONE);
                    rightTextView.setVisibility(View.VISIBLE);
                    otherEditText.setVisibility(View.VISIBLE);
                    titleView.setText(VISITOR_REASON_TYPE.getDescription(selectedReasonType));
                } else {
                    Intent intent = new Intent();
                    // Non-"other" types return at once with no detail extra.
                    intent.putExtra("visitorReasonType", reasonTypes.get(position).intValue());
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void initView() {
        backView = getRootView().findViewById(R.id.back);
        titleView = getRootView().findViewById(R.id.title);
        reasonListView = (ListView) getRootView().findViewById(R.id.list);
        otherEditText = (EditText) getRootView().findViewById(R.id.other_editText);
        rightTextView = (TextView) getRootView().findViewById(R.id.right_text);
        rightTextView.setText(getString(R.string.os_hcm_OK));
        rightTextView.setTextColor(getResources().getColor(R.color.accent_color));

    }
}
