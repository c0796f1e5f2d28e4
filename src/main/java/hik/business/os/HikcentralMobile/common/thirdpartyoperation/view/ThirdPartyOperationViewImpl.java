/*
 * Builds the operation list screen from data the presenter supplies. showParams inflates one item
 * per OperationGroup and adds an EditText for each OperationParam; every edit writes straight into
 * that param object. The execute button passes the whole group to the presenter, which therefore
 * sees the current typed values without reading any views. Instances come only from create, which
 * calls onCreateView straight away.
 */
package hik.business.os.HikcentralMobile.common.thirdpartyoperation.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.thirdpartyoperation.presenter.ThirdPartyOperationContract;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.OperationGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.OperationParam;

import java.util.List;

/**
 * 第三方操作页面: 每个操作一组参数输入框和一个执行按钮, 输入的值写回参数
 */
public class ThirdPartyOperationViewImpl extends BaseView implements ThirdPartyOperationContract.ThirdPartyOperationView {

    private ThirdPartyOperationContract.ThirdPartyOperationPresenter presenter;
    private LinearLayout operationLayout;

    /**
     * The constructor is private so every instance goes through create.
     */
    private ThirdPartyOperationViewImpl(View rootView) {
        super(rootView);
    }

    public static ThirdPartyOperationViewImpl create(View rootView) {
        ThirdPartyOperationViewImpl view = new ThirdPartyOperationViewImpl(rootView);
        view.onCreateView();
        return view;
    }

    @Override
    protected void initView() {
        operationLayout = getRootView().findViewById(R.id.thirdparty_operation_list);
        ((TextView) getRootView().findViewById(R.id.title_name_tv)).setText(R.string.os_hcm_EnterOperate);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        getRootView().findViewById(R.id.title_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing happens only when the view's context is an Activity; otherwise the
                // back button does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    @Override
    public void setPresenter(ThirdPartyOperationContract.ThirdPartyOperationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showParams(List<OperationGroup> operationGroups) {
        // Old rows are removed first, so a repeated call replaces the list instead of appending to
        // it. A null list leaves the screen empty.
        operationLayout.removeAllViews();
        if (operationGroups == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final OperationGroup group : operationGroups) {
            // Passing the parent with attach set to false gives the item the container's layout
            // params without adding it yet; it is added at the end of the loop.
            View groupView = inflater.inflate(R.layout.os_hcm_thirdparty_operation_item, operationLayout, false);
            ((TextView) groupView.findViewById(R.id.thirdparty_operation_name)).setText(group.getOperationName());
            LinearLayout paramLayout = groupView.findViewById(R.id.thirdparty_operation_params);
            for (final OperationParam param : group.getParams()) {
                EditText input = new EditText(getContext());
                String hint = param.getParamName();
                // A name "Speed" with unit "km/h" gives the hint "Speed (km/h)". An empty or null
                // unit leaves just the name.
                if (!TextUtils.isEmpty(param.getParamUnit())) {
                    hint += " (" + param.getParamUnit() + ")";
                }
                input.setHint(hint);
                // The current value is filled in before the watcher is added, so this initial text
                // is not written back into the param.
                input.setText(param.getValue());
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs on every keystroke, so the param always holds exactly what the
                        // field shows.
                        param.setValue(s.toString());
                    }
                });
                paramLayout.addView(input);
            }
            Button execute = groupView.findViewById(R.id.thirdparty_operation_execute);
            execute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before setPresenter is called, clicks are ignored.
                    if (presenter != null) {
                        presenter.execute(group);
                    }
                }
            });
            operationLayout.addView(groupView);
        }
    }
}
