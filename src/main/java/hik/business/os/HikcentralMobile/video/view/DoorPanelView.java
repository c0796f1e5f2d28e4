package hik.business.os.HikcentralMobile.video.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessSubscriptionMsg;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.video.contract.DoorControlContract;
import hik.common.os.hikcentral.widget.BallLoadingView;

import java.util.HashMap;
import java.util.Map;

/*
 * The type Door panel view.
 */
public class DoorPanelView extends BaseView
    implements View.OnClickListener, DoorControlContract.View2, DoorController.OperationListener {
    private DoorControlContract.Presenter presenter;
    private ScrollView scrollPanel;
    private LinearLayout panelContainer;
    private RelativeLayout msgLayout;
    private TextView nameText;
    private TextView resultText;
    private ImageView failedIcon;
    private ImageView captureImage;
    private BallLoadingView loadingView;
    private LinearLayout statusLayout;
    private TextView statusText;
    private View controlContainer;
    private View lockView;
    private View keepOpenView;
    private View keepClosedView;
    private View unlockView;
    private View barrierContainer;
    private TextView barrierStatusText;
    private DoorController doorInController;
    private DoorController doorOutController;
    private DOOR_DIRECTION_TYPE doorDirection;
    private View elevatorContainer;
    private View elevatorActionLayout;
    private FrameLayout floatLayout;
    private Map<DOOR_OPERATION, View> operationViews;

    /**
     * onCreateView runs inside the constructor, so every instance handed out by create already has
     * its views looked up and its listeners attached.
     */
    private DoorPanelView(View rootView) {
        super(rootView);
        onCreateView();
    }

    /*
     * Create door panel view.
     *
     * @param rootView the root view
     * @return the door panel view
     */
    public static DoorPanelView create(View rootView) {
        return new DoorPanelView(rootView);
    }

    /**
     * Collapses an operation into one status word: OPEN and KEEP_OPEN read as Open, and every
     * other value, including any later enum constant, reads as Closed.
     */
    private String getOperationText(DOOR_OPERATION operation) {
        Object[] s;
        switch (operation) {
            case OPEN:
            case KEEP_OPEN:
                s = new Object[] {getContext().getString(R.string.os_hcm_Open)};
                break;
            case CLOSE:
            case KEEP_CLOSED:
                s = new Object[] {getContext().getString(R.string.os_hcm_Closed)};
                break;
            default:
                s = new Object[] {getContext().getString(R.string.os_hcm_Closed)};
        }
        return String.format("%s", s);
    }

    /**
     * Links each operation to the view that shows it, so highlighting can be driven by operation.
     * The view fields are read when this runs, so it must come after initView. Otherwise null
     * values are stored and setOperationSelected silently does nothing.
     */
    private void initOperationViews() {
        operationViews = new HashMap<>();
        operationViews.put(DOOR_OPERATION.OPEN, unlockView);
        operationViews.put(DOOR_OPERATION.CLOSE, lockView);
        operationViews.put(DOOR_OPERATION.KEEP_OPEN, keepOpenView);
        operationViews.put(DOOR_OPERATION.KEEP_CLOSED, keepClosedView);
    }

    /**
     * An operation with no mapped view, or a null view, is ignored rather than treated as an
     * error.
     */
    private void setOperationSelected(DOOR_OPERATION operation, boolean selected) {
        View view = operationViews.get(operation);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    private int getOperationIcon(DOOR_OPERATION operation) {
        int operationIcon;
        switch (operation) {
            case OPEN:
                operationIcon = R.mipmap.door_unlock_n;
                break;
            case KEEP_OPEN:
                operationIcon = R.mipmap.remain_unlocked_s;
                break;
            case CLOSE:
                operationIcon = R.mipmap.door_lock_s;
                break;
            case KEEP_CLOSED:
                operationIcon = R.mipmap.remain_locked_s;
                break;
            default:
                operationIcon = R.mipmap.door_lock_s;
        }
        return operationIcon;
    }

    /**
     * Derives the outward controller's state from the "out" flags alone. Not locked gives
     * KEEP_OPEN if keep-open is set, else OPEN. Locked gives KEEP_CLOSED if keep-closed is set,
     * else CLOSE.
     */
    private DOOR_OPERATION resolveLockOperation(ControlResource resource) {
        DOOR_OPERATION lockOperation;
        if (!resource.isLocked()) {
            if (resource.isPolicyOutKeepOpen()) {
                lockOperation = DOOR_OPERATION.KEEP_OPEN;
            } else {
                lockOperation = DOOR_OPERATION.OPEN;
            }
        } else if (resource.isPolicyOutKeepClosed()) {
            lockOperation = DOOR_OPERATION.KEEP_CLOSED;
        } else {
            lockOperation = DOOR_OPERATION.CLOSE;
        }
        return lockOperation;
    }

    /**
     * Derives the inward controller's state from the general lock flags. Unlocked gives KEEP_OPEN
     * if keep-open is set, else OPEN. Locked gives KEEP_CLOSED if keep-closed is set, else CLOSE.
     */
    private DOOR_OPERATION resolveKeepOperation(ControlResource resource) {
        DOOR_OPERATION keepOperation;
        if (resource.isUnlocked()) {
            if (resource.isPolicyInKeepOpen()) {
                keepOperation = DOOR_OPERATION.KEEP_OPEN;
            } else {
                keepOperation = DOOR_OPERATION.OPEN;
            }
        } else if (resource.isPolicyInKeepClosed()) {
            keepOperation = DOOR_OPERATION.KEEP_CLOSED;
        } else {
            keepOperation = DOOR_OPERATION.CLOSE;
        }
        return keepOperation;
    }

    @Override
    public void setCaptureBitmap(Bitmap bitmap) {
        // A null bitmap means the capture could not be loaded, so the failure placeholder is shown
        // instead of leaving the previous picture.
        if (bitmap == null) {
            captureImage.setImageResource(R.mipmap.personloadfail);
        } else {
            captureImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onDoorOperation(final DOOR_OPERATION operation, DOOR_DIRECTION_TYPE directionType) {
        // The direction is stored before forwarding so it reflects the latest request even if the
        // presenter calls back synchronously.
        doorDirection = directionType;
        presenter.controlDoor(operation, directionType);
    }

    @Override
    public void showPersonInfo(AccessSubscriptionMsg accessSubscriptionMsg) {
        // Visitors and persons carry their names in different objects. A missing object on either
        // side shows the "unknown" label instead of failing.
        if (accessSubscriptionMsg.isVisitor()) {
            if (accessSubscriptionMsg.getVisitorInfo() == null) {
                nameText.setText(R.string.os_hcm_IdentifyUnknowns);
            } else {
                nameText.setText(accessSubscriptionMsg.getVisitorInfo().getFullName());
            }
        } else {
            if (accessSubscriptionMsg.getPersonInfo() == null) {
                nameText.setText(R.string.os_hcm_IdentifyUnknowns);
            } else {
                nameText.setText(accessSubscriptionMsg.getPersonInfo().getFullName());
            }
        }
        // isAuthSuccess drives the result text, its color and the warning icon together; change all
        // three as one.
        resultText.setText(accessSubscriptionMsg.isAuthSuccess() ? R.string.os_hcm_CertificationSuccess
            : R.string.os_hcm_CertificationFail);
        resultText.setTextColor(
            accessSubscriptionMsg.isAuthSuccess() ? getContext().getResources().getColor(R.color.quaternary_white_text_color)
                : getContext().getResources().getColor(R.color.accent_color));
        failedIcon.setBackgroundResource(R.mipmap.warning_sign);
        failedIcon.setVisibility(accessSubscriptionMsg.isAuthSuccess() ? View.GONE : View.VISIBLE);
        // Resets the capture to the neutral background until setCaptureBitmap supplies the real
        // picture or the failure image.
        captureImage.setImageResource(R.mipmap.personbg);
    }

    @Override
    public void showDoorStatus(ControlResource doorResource) {
        if (statusLayout != null) {
            statusLayout.setVisibility(View.VISIBLE);
        }
        // The status reads "state, lock", for example "Open, Locked" or "Closed, Unlocked".
        String isOpen;
        if (doorResource.isMagnetOpen()) {
            isOpen = String.format("%s, %s", doorResource.isUnlocked() ? new Object[] {
                getContext().getString(R.string.os_hcm_Open), getContext().getString(R.string.os_hcm_Unlocked)
            } : new Object[] {
                getContext().getString(R.string.os_hcm_Open), getContext().getString(R.string.os_hcm_Locked)
            });
        } else {
            isOpen = String.format("%s, %s", doorResource.isUnlocked() ? new Object[] {
                getContext().getString(R.string.os_hcm_Closed), getContext().getString(R.string.os_hcm_Unlocked)
            } : new Object[] {
                getContext().getString(R.string.os_hcm_Closed), getContext().getString(R.string.os_hcm_Locked)
            });
        }
        int statusImageId;
        if (!doorResource.isUnlocked()) {
            if (doorResource.isPolicyInKeepClosed()) {
                statusImageId = R.mipmap.door_keep_closed_n;
            } else {
                statusImageId = R.mipmap.door_lock_n;
            }
        } else {
            if (doorResource.isPolicyInKeepOpen()) {
                statusImageId = R.mipmap.door_keep_open_n;
            } else {
                statusImageId = R.mipmap.door_unlock_n;
            }
        }

        // The cast requires doorResource to be a Door, or a ClassCastException is thrown. Device
        // type 5 hides the status line and highlights from status codes 1 to 3 instead of lock
        // flags, and keep-closed is never highlighted for it.
        if (((Door) doorResource).getOSACDeviceType() == 5) {
            statusLayout.setVisibility(View.INVISIBLE);
            setOperationSelected(DOOR_OPERATION.OPEN, doorResource.hasAccessControlType(1));
            setOperationSelected(DOOR_OPERATION.CLOSE, doorResource.hasAccessControlType(2));
            setOperationSelected(DOOR_OPERATION.KEEP_OPEN, doorResource.hasAccessControlType(3));
            setOperationSelected(DOOR_OPERATION.KEEP_CLOSED, false);
        } else {
            // Other devices derive the highlights from the lock flags. CLOSE is highlighted only
            // when locked and not held closed.
            setOperationSelected(DOOR_OPERATION.OPEN, doorResource.isUnlocked());
            setOperationSelected(DOOR_OPERATION.CLOSE, !doorResource.isUnlocked() && !doorResource.isPolicyInKeepClosed());
            setOperationSelected(DOOR_OPERATION.KEEP_OPEN, doorResource.isPolicyInKeepOpen());
            setOperationSelected(DOOR_OPERATION.KEEP_CLOSED, doorResource.isPolicyInKeepClosed());
        }
        statusText.setText(isOpen);
        // Ends any loading state started by setLoading(true) once fresh status has arrived.
        setLoading(false);
    }

    /*
     * Sets door presenter.
     *
     * @param presenter the presenter
     */
    public void setDoorPresenter(DoorControlContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLandscapeMode(boolean enable) {
        // Moves the message block out of the floating layout and back to the top of the panel,
        // sized for landscape. The parent check prevents a second addView, which throws for a view
        // that already has a parent.
        if (enable) {
            getRootView().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            floatLayout.removeAllViews();
            if (msgLayout.getParent() == null) {
                ViewGroup.LayoutParams layoutParams = msgLayout.getLayoutParams();
                layoutParams.height =
                    getContext().getResources().getDimensionPixelOffset(R.dimen.os_door_mag_landscape_height);
                layoutParams.width =
                    getContext().getResources().getDimensionPixelOffset(R.dimen.os_door_mag_landscape_width);
                panelContainer.addView(msgLayout, 0);
            }
        }

        scrollPanel.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateOperations(ControlResource controlResource) {
        // Only the offline case writes the status text here; when online, the existing text is
        // left unchanged.
        if (!controlResource.isOnline()) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(R.string.os_hcm_Offline);
        }
        DOOR_OPERATION keepOperation = resolveKeepOperation(controlResource);
        int keepImage = getOperationIcon(keepOperation);
        DOOR_OPERATION lockOperation = resolveLockOperation(controlResource);
        int lockImage = getOperationIcon(lockOperation);
        // Barrier text follows the inward (keep) state, so the shown word matches the DOOR_IN
        // controller.
        String statusString = getOperationText(resolveKeepOperation(controlResource));
        doorInController.updateState(keepImage, keepOperation);
        doorOutController.updateState(lockImage, lockOperation);
        setLoading(false);
        barrierStatusText.setText(statusString);
    }

    @Override
    public void setPortraitMode(boolean enable) {
        // Portrait counterpart of setLandscapeMode: the message block is detached from the panel
        // and placed in the floating layout with portrait sizes.
        if (enable) {
            getRootView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            panelContainer.removeView(msgLayout);
            if (msgLayout.getParent() == null) {
                ViewGroup.LayoutParams layoutParams = msgLayout.getLayoutParams();
                layoutParams.height =
                    getContext().getResources().getDimensionPixelOffset(R.dimen.os_door_mag_portrait_height);
                layoutParams.width =
                    getContext().getResources().getDimensionPixelOffset(R.dimen.os_door_mag_portrait_width);
                floatLayout.addView(msgLayout);
            }
        }

        floatLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDoorControlMode(boolean enable) {
        // Door, barrier and elevator modes each show their own container and hide the door control
        // container's siblings accordingly; the three setters are meant to be called one at a
        // time.
        setVisibility(enable ? View.VISIBLE : View.GONE);

        controlContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        barrierContainer.setVisibility(enable ? View.GONE : View.VISIBLE);
        elevatorContainer.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setBarrierMode(boolean enable) {
        setVisibility(enable ? View.VISIBLE : View.GONE);
        controlContainer.setVisibility(enable ? View.GONE : View.VISIBLE);
        barrierContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        elevatorContainer.setVisibility(enable ? View.GONE : View.VISIBLE);

    }

    @Override
    public void hidePanel(boolean hide) {
        setVisibility(View.GONE);
    }

    @Override
    public void setElevatorMode(boolean enable) {
        setVisibility(enable ? View.VISIBLE : View.GONE);

        controlContainer.setVisibility(enable ? View.GONE : View.VISIBLE);
        barrierContainer.setVisibility(enable ? View.GONE : View.VISIBLE);
        elevatorContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The status line is hidden while loading. showDoorStatus makes it visible again when the
        // result arrives.
        if (isLoading) {
            if (statusLayout != null) {
                statusLayout.setVisibility(View.INVISIBLE);
            }
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        initOperationViews();
    }

    @Override
    protected void initListener() {
        lockView.setOnClickListener(this);
        keepOpenView.setOnClickListener(this);
        keepClosedView.setOnClickListener(this);
        unlockView.setOnClickListener(this);

        doorInController.setListener(this);
        doorOutController.setListener(this);
        elevatorActionLayout.setOnClickListener(this);
        captureImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        scrollPanel = (ScrollView) findViewById(R.id.play_window_door_panel_layout);
        panelContainer = (LinearLayout) findViewById(R.id.video_door_panel_layout);
        msgLayout = (RelativeLayout) findViewById(R.id.video_door_msg_layout);
        nameText = (TextView) findViewById(R.id.video_door_action_access_name);
        resultText = (TextView) findViewById(R.id.video_door_action_access_result);
        failedIcon = (ImageView) findViewById(R.id.video_door_action_access_failed_icon);
        captureImage = (ImageView) findViewById(R.id.video_door_action_access_capture);
        loadingView = (BallLoadingView) findViewById(R.id.video_door_status_load_view);
        statusLayout = (LinearLayout) findViewById(R.id.video_door_status_layout);
        statusText = (TextView) findViewById(R.id.video_door_status_text);
        controlContainer = findViewById(R.id.door_control_container);

        lockView = findViewById(R.id.video_door_action_lock_image);
        keepOpenView = findViewById(R.id.video_door_action_keepopen_image);
        keepClosedView = findViewById(R.id.video_door_action_keepclosed_image);
        unlockView = findViewById(R.id.video_door_action_unlock_text);

        barrierContainer = findViewById(R.id.door_barrier_container);
        doorInController = (DoorController) findViewById(R.id.door_in_container);
        doorInController.setDoorType(DOOR_DIRECTION_TYPE.DOOR_IN);
        doorOutController = (DoorController) findViewById(R.id.door_out_container);
        doorOutController.setDoorType(DOOR_DIRECTION_TYPE.DOOR_OUT);
        barrierStatusText = (TextView) findViewById(R.id.door_barrier_status_view);
        elevatorContainer = findViewById(R.id.elevator_control_container);
        elevatorActionLayout = findViewById(R.id.elevator_control_action_layout);
        floatLayout = (FrameLayout) findViewById(R.id.play_window_door_float_layout);
    }

    @Override
    public void onClick(View v) {
        // Only the four door buttons lead to controlDoor, always with DOOR_IN. The elevator and
        // capture clicks return early, and unknown views are ignored.
        DOOR_OPERATION operation = null;
        if (v == unlockView) {
            operation = DOOR_OPERATION.OPEN;
        } else if (v == lockView) {
            operation = DOOR_OPERATION.CLOSE;

        } else if (v == keepOpenView) {
            operation = DOOR_OPERATION.KEEP_OPEN;

        } else if (v == keepClosedView) {
            operation = DOOR_OPERATION.KEEP_CLOSED;
        } else if (v == elevatorActionLayout) {
            presenter.controlElevator();
            return;
        } else if (v == captureImage) {
            presenter.showCapturePicture(getContext());
            return;
        } else {
            return;
        }
        presenter.controlDoor(operation, DOOR_DIRECTION_TYPE.DOOR_IN);
    }

    @Override
    public void setPresenter(DoorControlContract.Presenter presenter) {
        setDoorPresenter(presenter);
    }
}
