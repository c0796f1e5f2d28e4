package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.OwnerCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.OwnerView;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.ClearEditText;

/**
 * The OwnerPage view for the vehicle search feature.
 */
public class OwnerPage extends BaseView implements View.OnClickListener, OwnerView {

    private ClearEditText ownerInput; // 车主姓名输入框
    private TextView titleText; // 标题文本
    private TextView confirmButton; // 确认按钮
    private ImageView backButton; // 返回按钮
    private AnimeRelativeLayout ownerLayout; // 动画布局
    private OwnerCallback callback; // 车主姓名回调

    public OwnerPage(Context context, View parent) {
        super(context, parent);
    }

    public static OwnerPage create(Context context, View parent) {
        OwnerPage view = new OwnerPage(context, parent);
        view.onCreateView();
        return view;
    }

    @Override
    public void setOwnerCallback(OwnerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showOwner(String ownerName) {
        // A null name leaves the current text unchanged, and the cursor is placed after the name.
        if (ownerInput != null && ownerName != null) {
            ownerInput.setText(ownerName);
            ownerInput.setSelection(ownerName.length());
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        ownerLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        titleText.setText(this.getContext().getResources().getString(R.string.os_hcm_VehicleOwner));
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, a tap on confirm does nothing, and the keyboard is not
                // hidden either.
                if (callback != null) {
                    hideSoftKeyboard(getRootView());
                    callback.onOwnerSubmit(ownerInput.getText().toString());
                }
            }
        });
        backButton.setOnClickListener(this);
        ownerLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleText = (TextView) getRootView().findViewById(R.id.access_control_input_title_text);
        ownerInput = (ClearEditText) getRootView().findViewById(R.id.access_control_input_name_edit_text);
        confirmButton = (TextView) getRootView().findViewById(R.id.access_control_input_name_ok_button);
        backButton = (ImageView) getRootView().findViewById(R.id.back_image);
        ownerLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.name);
    }

    @Override
    public void onClick(View view) {
        // Back only toggles the layout closed. Taps on the layout itself are routed here but
        // ignored.
        if (view == backButton) {
            setLoading(false);
        }
    }
}
