package hik.business.os.HikcentralMobile.video.view;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.ArmingResource;
import hik.business.os.HikcentralMobile.video.contract.ControlContract;
import hik.common.os.hikcentral.widget.CommonDialog;
import hik.common.os.hikcentral.widget.ToastUtil;

/**
 * 视频页周界相关控件
 */
public class VideoRadarView extends BaseView implements View.OnClickListener,
    ControlContract.ControlView {

  private ImageView stateImage;

  private TextView stateText;

  private TextView controlText;

  private ControlContract.ControlPresenter presenter;

  public VideoRadarView(View parent) {
    super(parent);
  }

  public static VideoRadarView create(View parent) {
    VideoRadarView view = new VideoRadarView(parent);
    view.onCreateView();
    return view;
  }

  @Override
  public void showNoPermission() {
    ToastUtil
        .makeDefaultToast(getContext(), getString(R.string.os_hcm_NoPermission),
            Toast.LENGTH_SHORT).show();
  }

  /**
   * 获取周界布撤防
   */
  @Override
  public void showArmingState(ArmingResource armingControlResource) {
    int armingState = armingControlResource.getArmingStatus();
    // Only status 1 selects the icon, while every non-zero status takes the "armed" texts. A
    // status of 2, for example, shows "Armed" with an unselected icon.
    stateImage.setSelected(armingState == 1);
    if (armingState == 0) {
      stateText.setText(R.string.os_hcm_Disarmed);
      controlText.setText(R.string.os_hcm_Arming);
    } else {
      stateText.setText(R.string.os_hcm_Armed);
      controlText.setText(R.string.os_hcm_Disarm);
    }
  }

  @Override
  public void showArmingResult(ArmingResource armingControlResource,
      boolean result) {
    int toastMsg;
    int armingState = armingControlResource.getArmingStatus();
    if (result) {
      // The status is read after the attempt. On success, 0 means a disarm succeeded. On failure,
      // 0 means an arm was rejected and the device stayed disarmed.
      toastMsg = armingState == 0 ? R.string.os_hcm_DisarmedSuc : R.string.os_hcm_ArmedSuc;
    } else {
      toastMsg = armingState == 0 ? R.string.os_hcm_ArmedFail : R.string.os_hcm_DisarmedFail;
    }
    ToastUtil
        .makeDefaultToast(getContext(), getString(toastMsg), Toast.LENGTH_SHORT).show();

  }

  @Override
  public void setPresenter(ControlContract.ControlPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void setRadarVisible(boolean visible) {
    setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showArmingDialog() {
    // Offered after a rejected arming: cancel only dismisses, and the positive button requests
    // forced arming from the presenter.
    CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
    builder.setTitle(R.string.os_hcm_ArmedFail).setMessage(R.string.os_hcm_MandatoryArmingTips)
        .setNegativeButton(R.string.os_hcm_Cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        }).setPositiveButton(R.string.os_hcm_MandatoryArming,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            presenter.mandatoryArming();
          }
        }).create().show();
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
    stateImage = (ImageView) findViewById(R.id.video_portrait_radar_state_image);

    stateText = (TextView) findViewById(R.id.video_portrait_radar_state_text);

    controlText = (TextView) findViewById(R.id.video_portrait_radar_control_text);
  }

  @Override
  public void onClick(View v) {
    if (v == controlText) {
      presenter.switchArming();
    }
  }
}
