package hik.common.os.acsintegratemoudle.door.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.door.DoorOperationListener;
import hik.common.os.acsintegratemoudle.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Door control bar that shows either the lock button and open button, or the expanded
 * DoorDefaultController in their place, never both at once; the expanded state collapses by itself
 * after a delay.
 */
public class DoorBarrierController extends FrameLayout implements View.OnClickListener {

    private DoorOperationListener listener;

    private Disposable timer;

    private LinearLayout operationLayout;
    //门禁锁按钮
    private ImageButton operateButton;
    //打开按钮
    private Button openButton;
    //门电锁控制方式
    private DoorDefaultController defaultController;

    private DOOR_DIRECTION_TYPE doorType = DOOR_DIRECTION_TYPE.DOOR_IN;

    private OperationExpandListener expandListener;

    public DoorBarrierController(Context context) {
        super(context);
        initViews();
    }

    public DoorBarrierController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_acs_door_barrier_controller_layout, this, true);
        operationLayout = (LinearLayout) findViewById(R.id.door_barrier_layout);
        operateButton = (ImageButton) findViewById(R.id.door_barrier_operate_btn);
        openButton = (Button) findViewById(R.id.door_barrier_open_btn);
        // The nested controller gets the same listener, door type and enabled state as this view,
        // so it must exist in the inflated layout before any setter runs.
        defaultController = (DoorDefaultController) findViewById(R.id.door_operate_controller);

        operationLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps both layers measured, so switching between them does
        // not change this view's size.
        defaultController.setVisibility(View.INVISIBLE);

        operateButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    /**
     * Collapses without notifying the expand listener, so a caller can reset the view without a
     * callback coming back into it.
     */
    public void dismissOperation() {
        LogUtil.log("DoorBarrierController", "DoorBarrierController = " + this + "->dismissOperation IN");
        if (timer != null) {
            LogUtil.log("DoorBarrierController", "DoorBarrierController = " + this + "->dismissOperation mTimer(" + timer.hashCode() + ")");
        }
        // Disposing first stops a pending timer from collapsing or calling back after the caller
        // has already dismissed.
        if (timer != null && !timer.isDisposed()) {
            LogUtil.log("DoorBarrierController", "DoorBarrierController = " + this + "->dismissOperation mTimer(" + timer.hashCode() + ").dispose()");
            timer.dispose();
        }
        updateVisibility(false, false);
        LogUtil.log("DoorBarrierController", "DoorBarrierController = " + this + "->dismissOperation OUT");
    }

    /**
     * isCallback decides whether the expand listener hears about the change; a null listener is
     * skipped.
     */
    private void updateVisibility(boolean isExpanded, boolean isCallback) {
        if (isExpanded) {
            defaultController.setVisibility(View.VISIBLE);
            operationLayout.setVisibility(View.INVISIBLE);
        } else {
            defaultController.setVisibility(View.INVISIBLE);
            operationLayout.setVisibility(View.VISIBLE);
        }
        if (isCallback) {
            if (expandListener != null) {
                expandListener.onExpandChanged(isExpanded);
            }
        }
    }

    // Collapses the expanded operation layout again after 3 seconds.
    private void scheduleToHide() {
        LogUtil.log("DoorBarrierController", "DoorBarrierController = " + this + "->scheduleToHide IN");
        // Each tap restarts the 3000 ms countdown instead of stacking timers, so only the latest
        // tap decides when the view hides.
        if (timer != null && !timer.isDisposed()) {
            LogUtil.log("DoorBarrierController", "DoorBarrierController = " + this + "->scheduleToHide mTimer(" + timer.hashCode() + ") dispose");
            timer.dispose();
        }
        timer = Observable
                .timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // A timer disposed by dismissOperation or a newer tap may still deliver;
                        // this check keeps that stale tick from collapsing the view.
                        if (null != timer && !timer.isDisposed()) {
                            // Here "this" is the anonymous Consumer, not the controller, so the
                            // logged object differs from the other log lines.
                            LogUtil.log("DoorBarrierController", "DoorBarrierController = " + this + "->mTimer(" +
                                    timer.hashCode() + ") end");
                            setDoorOperateLayoutVisible(false);
                        }
                    }
                });
        LogUtil.log("DoorBarrierController", "DoorBarrierController = " + this + "->scheduleToHide mTimer(" + timer.hashCode() + ") start");
        LogUtil.log("DoorBarrierController", "DoorBarrierController = " + this + "->scheduleToHide OUT");
    }

    @Override
    public void onClick(View v) {
        if (v == operateButton) {
            // Expanding notifies the expand listener, unlike dismissOperation.
            setDoorOperateLayoutVisible(true);
            scheduleToHide();
        } else if (v == openButton) {
            // Open is sent straight away; the expanded controller handles close, keep closed and
            // keep open.
            openDoor();
        }
    }

    private void openDoor() {
        if (listener != null) {
            listener.operateDoor(DOOR_OPERATION.OPEN, doorType);
        }
    }

    private void setDoorOperateLayoutVisible(boolean isVisible) {
        updateVisibility(isVisible, true);
    }

    /**
     * Also passed to the nested controller so both send commands for the same door side.
     */
    public void setDoorType(DOOR_DIRECTION_TYPE doorType) {
        this.doorType = doorType;
        defaultController.setDoorType(doorType);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled draws at 20% opacity (255 * 0.2 = 51), enabled at 80% (255 * 0.8 = 204).
        int alpha = !enabled ? (int) (255 * 0.2f) : (int) (255 * 0.8f);
        // mutate() keeps the alpha change from reaching other users of the same drawable resource.
        operateButton.getDrawable().mutate().setAlpha(alpha);
        operateButton.setEnabled(enabled);
        openButton.setEnabled(enabled);
        defaultController.setEnabled(enabled);
    }

    public void setListener(DoorOperationListener listener) {
        this.listener = listener;
        defaultController.setListener(listener);
    }

    public void setOnOperationExpandableListener(OperationExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * A null doorOperate throws in the switch, after the nested controller has already been
     * updated.
     */
    public void setStatus(DOOR_OPERATION doorOperate) {
        defaultController.setStatus(doorOperate);
        switch (doorOperate) {
            case KEEP_CLOSED:
                operateButton.setImageResource(R.mipmap.os_door_remain_locked_s);
                break;
            case KEEP_OPEN:
                operateButton.setImageResource(R.mipmap.os_door_remain_unlocked_s);
                break;
            // Every state other than keep closed and keep open, including open and close, shows
            // the plain lock icon.
            default:
                operateButton.setImageResource(R.mipmap.os_door_lock_s);
                break;
        }
        // Resets the new icon to the enabled opacity, 204, even if the view is currently disabled.
        operateButton.getDrawable().mutate().setAlpha((int) (255 * 0.8f));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        // Any type other than DOOR_IN is printed as DOOR_OUT.
        builder.append(getClass().getName()).append('{').append(Integer.toHexString(System.identityHashCode(this))).append
                (",DoorDirectionType=").append(doorType == DOOR_DIRECTION_TYPE.DOOR_IN ? "DOOR_IN" : "DOOR_OUT");
        builder.append('}');
        return builder.toString();
    }

    public interface OperationExpandListener {
        void onExpandChanged(boolean isExpanded);
    }
}
