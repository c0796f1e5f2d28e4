package hik.business.os.HikcentralMobile.video.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.video.contract.PlaybackContract;
import hik.common.os.hikcentral.widget.CommonDialog;
import hik.common.os.hikcentral.widget.ToastUtil;

/*
 * The type Radar panel view.
 */
public class RadarPanelView extends BaseView implements View.OnClickListener, PlaybackContract.View2 {
    private PlaybackContract.Presenter presenter;
    private ImageView stateImage;
    private TextView stateText;
    private TextView controlText;

    /*
     * Instantiates a new Radar panel view.
     *
     * @param rootView the root view
     */
    public RadarPanelView(View rootView) {
        // The constructor does not call onCreateView, so instances made directly have no views
        // looked up; create performs that step.
        super(rootView);
    }

    /*
     * Create radar panel view.
     *
     * @param rootView the root view
     * @return the radar panel view
     */
    public static RadarPanelView create(View rootView) {
        RadarPanelView radarPanelView = new RadarPanelView(rootView);
        radarPanelView.onCreateView();
        return radarPanelView;
    }

    @Override
    public void showNoPermission() {
        ToastUtil.makeDefaultToast(getContext(), getString(R.string.os_hcm_NoPermission), 0).show();
    }

    @Override
    public void showArmingStatus(ArmingResource armingResource) {
        // Status 1 highlights the state image. Status 0 shows Disarmed with an Arming action, and
        // any other value shows Armed with a Disarm action.
        int armingStatus = armingResource.getArmingStatus();
        stateImage.setSelected(armingStatus == 1);
        if (armingStatus == 0) {
            stateText.setText(R.string.os_hcm_Disarmed);
            controlText.setText(R.string.os_hcm_Arming);
        } else {
            stateText.setText(R.string.os_hcm_Armed);
            controlText.setText(R.string.os_hcm_Disarm);
        }
    }

    @Override
    public void showArmingResult(ArmingResource armingResource, boolean isMandatoryArming) {
        int res;
        int armingStatus = armingResource.getArmingStatus();
        // The message depends on both the mandatory flag and the status after the request, so the
        // same status can give different messages.
        if (isMandatoryArming) {
            res = armingStatus == 0 ? R.string.os_hcm_DisarmedSuc
                : R.string.os_hcm_ArmedSuc;
        } else {
            res = armingStatus == 0 ? R.string.os_hcm_ArmedFail
                : R.string.os_hcm_DisarmedFail;
        }
        ToastUtil.makeDefaultToast(getContext(), getString(res), 0).show();
    }

    /*
     * Sets radar presenter.
     *
     * @param presenter the presenter
     */
    @Override
    public void setRadarPresenter(PlaybackContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRadarVisible(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMandatoryArmingDialog() {
        // Cancel only dismisses the dialog; the positive button asks the presenter to force
        // arming.
        new CommonDialog.Builder(getContext()).setTitle(R.string.os_hcm_ArmedFail)
            .setMessage(R.string.os_hcm_MandatoryArmingTips)
            .setNegativeButton(R.string.os_hcm_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
            })
            .setPositiveButton(R.string.os_hcm_MandatoryArming, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.mandatoryArming();
            }
            })
            .create()
            .show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        controlText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        stateImage = (ImageView) findViewById(R.id.video_landscape_radar_state_image);
        stateText = (TextView) findViewById(R.id.video_landscape_radar_state_text);
        controlText = (TextView) findViewById(R.id.video_landscape_radar_control_text);
    }

    @Override
    public void onClick(View v) {
        // The control text toggles arming; the presenter decides which direction from its current
        // state.
        if (v == controlText) {
            presenter.switchArming();
        }
    }


}
