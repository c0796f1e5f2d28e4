package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.PlateCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.PlateView;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.ClearEditText;

/**
 * The PlatePage view for the vehicle search feature.
 */
public class PlatePage extends BaseView implements View.OnClickListener, PlateView {

    private ClearEditText plateInput; // 车牌号输入框
    private TextView confirmButton; // 确认按钮
    private ImageView backButton; // 返回按钮
    private AnimeRelativeLayout plateLayout; // 动画布局
    private RelativeLayout plateNumLayout; // 车牌号布局
    private ImageView plateNumImage; // 车牌号图片
    private RelativeLayout noPlateLayout; // 无车牌布局
    private ImageView noPlateImage; // 无车牌图片
    private PlateCallback callback; // 车牌回调
    private boolean noPlateSelected = false; // 是否选择无车牌

    public PlatePage(Context context, View parent) {
        super(context, parent);
    }

    public static PlatePage create(Context context, View parent) {
        PlatePage platePage = new PlatePage(context, parent);
        platePage.onCreateView();
        return platePage;
    }

    @Override
    public void setPlateCallback(PlateCallback plateCallback) {
        this.callback = plateCallback;
    }

    @Override
    public void showPlate(String plateNumber, boolean isNoPlate) {
        noPlateSelected = isNoPlate;
        if (isNoPlate) {
            noPlateImage.setSelected(true);
            plateNumImage.setSelected(false);
            plateInput.setVisibility(View.GONE);
        } else {
            noPlateImage.setSelected(false);
            plateNumImage.setSelected(true);
            plateInput.setVisibility(View.VISIBLE);
            // The input is used before this null check, and a null plateNumber leaves the old text
            // in place.
            if (plateInput != null && plateNumber != null) {
                plateInput.setText(plateNumber);
                // The cursor is placed at the end of the restored plate text.
                plateInput.setSelection(plateNumber.length());
            }
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        plateLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.1.0")) {
            plateNumImage.setVisibility(View.VISIBLE);
            noPlateLayout.setVisibility(View.VISIBLE);
            plateInput.setVisibility(View.GONE);
        } else {
            plateNumImage.setVisibility(View.GONE);
            noPlateLayout.setVisibility(View.GONE);
            plateInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(this);
        plateNumLayout.setOnClickListener(this);
        noPlateLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        plateLayout.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        plateInput = (ClearEditText) getRootView().findViewById(R.id.access_control_input_name_edit_text);
        confirmButton = (TextView) getRootView().findViewById(R.id.plate_num_ok);
        backButton = (ImageView) getRootView().findViewById(R.id.back_img);
        plateNumLayout = (RelativeLayout) findViewById(R.id.vehicle_activities_plate_num_layout);
        plateNumImage = (ImageView) findViewById(R.id.vehicle_activities_plate_num_img);
        noPlateLayout = (RelativeLayout) findViewById(R.id.vehicle_activities_no_plate_layout);
        noPlateImage = (ImageView) findViewById(R.id.vehicle_activities_no_plate_img);
        plateLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.plate);
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            // Both the filter and the confirm callbacks get the same text and no-plate flag. The
            // callback must be set before the user can click.
            callback.onPlateFilter(plateInput.getText().toString(), noPlateSelected);
            callback.onPlateConfirm(plateInput.getText().toString(), noPlateSelected);
        } else if (view == backButton) {
            callback.onBackPressed();
        } else if (view == plateNumLayout) {
            if (!plateNumImage.isSelected()) {
                plateNumImage.setSelected(true);
                noPlateSelected = false;
            }
            if (plateNumImage.isSelected()) {
                plateInput.setVisibility(View.VISIBLE);
            }
            noPlateImage.setSelected(false);
        } else if (view == noPlateLayout) {
            if (!noPlateImage.isSelected()) {
                noPlateImage.setSelected(true);
                noPlateSelected = true;
                // Choosing no plate clears any typed number, so it is not sent with the no-plate
                // flag set.
                plateInput.setText("");
            }
            plateNumImage.setSelected(false);
            plateInput.setVisibility(View.GONE);
        }
        // This runs for every click branch, including a view that matches none of them.
        hideSoftKeyboard(getRootView());
    }
}
