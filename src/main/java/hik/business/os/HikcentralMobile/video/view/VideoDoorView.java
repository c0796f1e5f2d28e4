package hik.business.os.HikcentralMobile.video.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.video.contract.DoorContract;
import hik.common.os.hikcentral.widget.BallLoadingView;
import hik.common.os.hikcentral.widget.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频页门禁相关控件
 */
public class VideoDoorView extends BaseView implements View.OnClickListener,
    DoorContract.DoorView, DoorController.OperationListener {

  private TextView accessNameText;

  private TextView accessResultText;

  private ImageView failedIcon;

  private ImageView captureImage;

  private View statusLayout;

  private BallLoadingView statusLoadView;

  private TextView statusText;

  private View doorControlContainer;

  private View lockImage;

  private View keepOpenImage;

  private View keepClosedImage;

  private View unlockText;

  private View barrierContainer;

  private DoorController doorInController;

  private DoorController doorOutController;

  private View elevatorContainer;

  private DoorContract.DoorPresenter presenter;

  /**
   * 门禁操作对应的View
   */
  private Map<DOOR_OPERATION, View> operationViews;

  private DOOR_DIRECTION_TYPE direction;

  /**
   * Private so that instances come only from create(), which runs onCreateView() before the view
   * is handed out.
   */
  private VideoDoorView(View view) {
    super(view);
  }

  public static VideoDoorView create(View parent) {
    VideoDoorView appView = new VideoDoorView(parent);
    appView.onCreateView();
    return appView;
  }

  /**
   * 获取门禁控制文案
   */
  private String getOperationText(DOOR_OPERATION operation) {
    // OPEN and KEEP_OPEN share the "Open" text; CLOSE, KEEP_CLOSED and any other value fall back
    // to "Closed".
    String text = null;
    switch (operation) {
      case OPEN:
      case KEEP_OPEN:
        text = String.format("%s", getContext().getString(R.string.os_hcm_Open));
        break;
      case CLOSE:
      case KEEP_CLOSED:
        text = String.format("%s", getContext().getString(R.string.os_hcm_Closed));
        break;
      default:
        text = String.format("%s", getContext().getString(R.string.os_hcm_Closed));
        break;
    }

    return text;
  }

  /**
   * Operations with no registered view are ignored, so this is a no-op until initOperationViews()
   * has run.
   */
  private void setOperationSelected(DOOR_OPERATION operation, boolean selected) {
    View view = operationViews.get(operation);
    if (view != null) {
      view.setSelected(selected);
    }
  }

  /**
   * OPEN gets the unlocked icon and CLOSE the lock icon; the two "keep" states get their own
   * icons. Unknown values map to the lock icon.
   */
  private int getOperationIcon(DOOR_OPERATION operation) {
    int ret = 0;
    switch (operation) {
      case OPEN:
        ret = R.mipmap.door_unlock_n;
        break;
      case KEEP_OPEN:
        ret = R.mipmap.remain_unlocked_s;
        break;
      case CLOSE:
        ret = R.mipmap.door_lock_s;
        break;
      case KEEP_CLOSED:
        ret = R.mipmap.remain_locked_s;
        break;
      default:
        ret = R.mipmap.door_lock_s;
        break;
    }
    return ret;
  }

  /**
   * OPEN maps to the unlock text and CLOSE to the lock image; clicks on these same views in
   * onClick() send the matching operation.
   */
  private void initOperationViews() {
    operationViews = new HashMap<>();
    operationViews.put(DOOR_OPERATION.OPEN, unlockText);
    operationViews.put(DOOR_OPERATION.CLOSE, lockImage);
    operationViews.put(DOOR_OPERATION.KEEP_OPEN, keepOpenImage);
    operationViews.put(DOOR_OPERATION.KEEP_CLOSED, keepClosedImage);
  }

  /**
   * 门禁出门方向的当前操作状态
   */
  private DOOR_OPERATION getOutOperation(ControlResource controlResource) {
    // Out-direction derivation checks the locked flag first, while getInOperation checks the
    // unlocked flag first; both yield one of the four operations.
    DOOR_OPERATION operation = DOOR_OPERATION.CLOSE;
    if (controlResource.isLocked()) {
      if (controlResource.isPolicyOutKeepClosed()) {
        operation = DOOR_OPERATION.KEEP_CLOSED;
      } else {
        operation = DOOR_OPERATION.CLOSE;
      }
    } else {
      if (controlResource.isPolicyOutKeepOpen()) {
        operation = DOOR_OPERATION.KEEP_OPEN;
      } else {
        operation = DOOR_OPERATION.OPEN;
      }
    }

    return operation;
  }

  /**
   * 门禁进门方向的当前操作状态
   */
  private DOOR_OPERATION getInOperation(ControlResource controlResource) {
    // Unlocked with keep-open gives KEEP_OPEN, unlocked without it gives OPEN; locked splits into
    // KEEP_CLOSED or CLOSE.
    DOOR_OPERATION operation = DOOR_OPERATION.CLOSE;
    if (controlResource.isUnlocked()) {
      if (controlResource.isPolicyInKeepOpen()) {
        operation = DOOR_OPERATION.KEEP_OPEN;
      } else {
        operation = DOOR_OPERATION.OPEN;
      }
    } else {
      if (controlResource.isPolicyInKeepClosed()) {
        operation = DOOR_OPERATION.KEEP_CLOSED;
      } else {
        operation = DOOR_OPERATION.CLOSE;
      }
    }

    return operation;
  }

  @Override
  public void showNoPermission() {
    ToastUtil
        .makeDefaultToast(getContext(), getString(R.string.os_hcm_NoPermission),
            Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showCapture(Bitmap bitmap) {
    if (bitmap == null) {
      captureImage.setImageResource(R.mipmap.personloadfail);
    } else {
      captureImage.setImageBitmap(bitmap);
    }
  }

  /**
   * 门禁操作:门锁、保持开门、保持关门
   */
  @Override
  public void onDoorOperation(DOOR_OPERATION operation, DOOR_DIRECTION_TYPE type) {
    // The direction is recorded before the request so it reflects the controller that triggered
    // the latest operation.
    direction = type;
    presenter.controlDoor(operation, type);
  }

  /**
   * 获取门禁或电梯刷卡信息-包括用户、结果、图片
   */
  @Override
  public void showIdentity(AccessSubscriptionMsg identify) {
    // Visitor and person records are checked separately; a missing record of the relevant kind
    // shows the "unknown" label rather than failing.
    if (identify.isVisitor()) {
      if (identify.getVisitorInfo() == null) {
        accessNameText.setText(R.string.os_hcm_IdentifyUnknowns);
      } else {
        accessNameText.setText(identify.getVisitorInfo().getFullName());
      }
    } else {
      if (identify.getPersonInfo() == null) {
        accessNameText.setText(R.string.os_hcm_IdentifyUnknowns);
      } else {
        accessNameText.setText(identify.getPersonInfo().getFullName());
      }
    }

    // isAuthSuccess() drives the result text, its color and the warning icon together, so these three
    // always agree.
    accessResultText.setText(identify.isAuthSuccess() ? R.string.os_hcm_CertificationSuccess
        : R.string.os_hcm_CertificationFail);
    accessResultText.setTextColor(
        identify.isAuthSuccess() ? getContext().getResources().getColor(R.color.quaternary_white_text_color)
            : getContext().getResources().getColor(R.color.accent_color));
    failedIcon.setBackgroundResource(R.mipmap.warning_sign);
    failedIcon.setVisibility(identify.isAuthSuccess() ? View.GONE : View.VISIBLE);
    // Resets the capture to the default image; a later showCapture() call replaces it with the
    // snapshot or the load-fail image.
    captureImage.setImageResource(R.mipmap.personbg);
  }

  /**
   * 获取门禁状态信息
   */
  @Override
  public void showDoorStatus(ControlResource controlResource) {
    statusLoadView.setVisibility(View.INVISIBLE);
    if (statusLayout != null) {
      statusLayout.setVisibility(View.VISIBLE);
    }
    // Builds "<door>, <lock>", for example an open, locked door gives "Open, Locked". The ternary
    // selects the argument array that fills both %s slots.
    String status = String
        .format("%s, %s", controlResource.isMagnetOpen() ? controlResource.isUnlocked() ? new Object[] {
                getContext().getString(R.string.os_hcm_Open),
                getContext().getString(R.string.os_hcm_Unlocked)}
                : new Object[] {
                    getContext().getString(R.string.os_hcm_Open),
                    getContext().getString(R.string.os_hcm_Locked)}
            : controlResource.isUnlocked() ? new Object[] {
                getContext().getString(R.string.os_hcm_Closed),
                getContext().getString(R.string.os_hcm_Unlocked)
            } : new Object[] {
                getContext().getString(R.string.os_hcm_Closed),
                getContext().getString(R.string.os_hcm_Locked)
            });

    // doorIcon is computed here but not applied to any view in this method.
    int doorIcon = R.mipmap.door_lock_n;
    if (controlResource.isUnlocked()) {
      if (controlResource.isPolicyInKeepOpen()) {
        doorIcon = R.mipmap.door_keep_open_n;
      } else {
        doorIcon = R.mipmap.door_unlock_n;
      }
    } else {
      if (controlResource.isPolicyInKeepClosed()) {
        doorIcon = R.mipmap.door_keep_closed_n;
      } else {
        doorIcon = R.mipmap.door_lock_n;
      }
    }

    // The cast requires the resource to be a Door. Device type 5 is driven by barrier statuses 1
    // to 3, and KEEP_CLOSED is always deselected for it.
    if (((Door) controlResource).getOSACDeviceType() == 5) {
      statusText.setVisibility(View.GONE);
      setOperationSelected(DOOR_OPERATION.OPEN, controlResource.hasAccessControlType(1));
      setOperationSelected(DOOR_OPERATION.CLOSE, controlResource.hasAccessControlType(2));
      setOperationSelected(DOOR_OPERATION.KEEP_OPEN, controlResource.hasAccessControlType(3));
      setOperationSelected(DOOR_OPERATION.KEEP_CLOSED, false);
    } else {
      statusText.setVisibility(View.VISIBLE);
      // OPEN is marked selected when the door is unlocked, and CLOSE when it is locked but not kept
      // closed.
      setOperationSelected(DOOR_OPERATION.OPEN, controlResource.isUnlocked());
      setOperationSelected(DOOR_OPERATION.CLOSE,
          !controlResource.isUnlocked() && !controlResource.isPolicyInKeepClosed());
      setOperationSelected(DOOR_OPERATION.KEEP_OPEN, controlResource.isPolicyInKeepOpen());
      setOperationSelected(DOOR_OPERATION.KEEP_CLOSED, controlResource.isPolicyInKeepClosed());
    }

    statusText.setText(status);
  }

  @Override
  public void setPresenter(DoorContract.DoorPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showDoorControls(boolean isShow) {
    // The door, barrier and elevator show methods toggle the same containers with different
    // polarity. Passing false can therefore make the other containers visible.
    setVisibility(isShow ? View.VISIBLE : View.GONE);
    statusLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);

    doorControlContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    barrierContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
    elevatorContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showBarrierControls(boolean isShow) {
    setVisibility(isShow ? View.VISIBLE : View.GONE);
    statusLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);

    doorControlContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
    barrierContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    elevatorContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
  }

  /**
   * 隐藏门禁控件，参数不影响结果
   */
  @Override
  public void hideView(boolean flag) {
    setVisibility(View.GONE);
  }

  @Override
  public void showElevatorControls(boolean isShow) {
    setVisibility(isShow ? View.VISIBLE : View.GONE);
    // The status layout is hidden while the elevator controls are shown, and shown otherwise.
    statusLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);

    doorControlContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
    barrierContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
    elevatorContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  @Override
  public void updateDoorState(ControlResource controlResource) {
    // The offline text is set first, and it is kept below in place of the operation text.
    if (!controlResource.isOnline()) {
      statusText.setVisibility(View.VISIBLE);
      statusText.setText(R.string.os_hcm_Offline);
    }

    DOOR_OPERATION doorOperation = getInOperation(controlResource);
    int doorIcon = getOperationIcon(doorOperation);
    DOOR_OPERATION doorOutOperation = getOutOperation(controlResource);
    int outDoorIcon = getOperationIcon(doorOutOperation);
    // Only the in-direction state drives the status text; the out-direction state only updates its
    // controller.
    String status = controlResource.isOnline() ? getOperationText(getInOperation(controlResource))
        : getString(R.string.os_hcm_Offline);
    doorInController.updateState(doorIcon, doorOperation);
    doorOutController.updateState(outDoorIcon, doorOutOperation);
    statusLoadView.setVisibility(View.GONE);
    statusText.setText(status);
    statusText.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initData() {
    //初始化门禁的操作View
    initOperationViews();
  }

  @Override
  protected void initListener() {
    lockImage.setOnClickListener(this);
    keepOpenImage.setOnClickListener(this);
    keepClosedImage.setOnClickListener(this);
    unlockText.setOnClickListener(this);
    doorInController.setListener(this);
    doorOutController.setListener(this);
    elevatorContainer.setOnClickListener(this);
    captureImage.setOnClickListener(this);
  }

  @Override
  protected void initView() {
    accessNameText = (TextView) findViewById(R.id.video_door_action_access_name);

    accessResultText = (TextView) findViewById(R.id.video_door_action_access_result);

    failedIcon = (ImageView) findViewById(R.id.video_door_action_access_failed_icon);

    captureImage = (ImageView) findViewById(R.id.video_door_action_access_capture);

    statusLayout = findViewById(R.id.video_door_status_layout);

    statusLoadView = (BallLoadingView) findViewById(R.id.video_door_status_load_view);

    statusText = (TextView) findViewById(R.id.video_door_status_text);

    doorControlContainer = findViewById(R.id.door_control_container);

    lockImage = findViewById(R.id.video_door_action_lock_image);

    keepOpenImage = findViewById(R.id.video_door_action_keepopen_image);

    keepClosedImage = findViewById(R.id.video_door_action_keepclosed_image);

    unlockText = findViewById(R.id.video_door_action_unlock_text);

    barrierContainer = findViewById(R.id.door_barrier_container);

    doorInController = (DoorController) findViewById(R.id.door_in_container);
    // Each controller is tagged with its direction, so onDoorOperation() receives DOOR_IN or
    // DOOR_OUT from it.
    doorInController.setDoorType(DOOR_DIRECTION_TYPE.DOOR_IN);

    doorOutController = (DoorController) findViewById(R.id.door_out_container);
    doorOutController.setDoorType(DOOR_DIRECTION_TYPE.DOOR_OUT);

    elevatorContainer = findViewById(R.id.elevator_control_container);
  }

  @Override
  public void onClick(View v) {

    // These buttons always act on the in-direction; out-direction commands arrive only through the
    // controllers.
    if (v == unlockText) {
      presenter.controlDoor(DOOR_OPERATION.OPEN, DOOR_DIRECTION_TYPE.DOOR_IN);
    } else if (v == lockImage) {
      presenter.controlDoor(DOOR_OPERATION.CLOSE, DOOR_DIRECTION_TYPE.DOOR_IN);
    } else if (v == keepOpenImage) {
      presenter.controlDoor(DOOR_OPERATION.KEEP_OPEN, DOOR_DIRECTION_TYPE.DOOR_IN);
    } else if (v == keepClosedImage) {
      presenter.controlDoor(DOOR_OPERATION.KEEP_CLOSED, DOOR_DIRECTION_TYPE.DOOR_IN);
    } else if (v == elevatorContainer) {
      presenter.onElevatorClick();
    } else if (v == captureImage) {
      presenter.onCaptureClick();
    }
  }
}
