package hik.common.os.acsintegratemoudle.door.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.door.DoorOperationListener;
import hik.common.os.acsintegratemoudle.R;

/**
 * 门电锁控制器
 */
public class DoorDefaultController extends FrameLayout implements View.OnClickListener {

    //关闭门禁
    private ImageButton lockButton;
    //保持开门
    private ImageButton remainUnlockedButton;
    //保持关门
    private ImageButton remainLockedButton;

    /**
     * Defaults to DOOR_IN until setDoorType is called, so commands always carry a direction.
     */
    private DOOR_DIRECTION_TYPE doorType = DOOR_DIRECTION_TYPE.DOOR_IN;

    private DoorOperationListener listener;

    public DoorDefaultController(Context context) {
        super(context);
        initViews();
    }

    public DoorDefaultController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_acs_door_default_controllor_layout, this, true);
        lockButton = (ImageButton) findViewById(R.id.door_lock_ibtn);
        remainUnlockedButton = (ImageButton) findViewById(R.id.door_remain_unlocked_ibtn);
        remainLockedButton = (ImageButton) findViewById(R.id.door_remain_locked_ibtn);

        lockButton.setOnClickListener(this);
        remainUnlockedButton.setOnClickListener(this);
        remainLockedButton.setOnClickListener(this);
    }

    private void notifyClose() {
        if (listener != null) {
            listener.operateDoor(DOOR_OPERATION.CLOSE, doorType);
        }
    }

    private void notifyKeepClosed() {
        if (listener != null) {
            listener.operateDoor(DOOR_OPERATION.KEEP_CLOSED, doorType);
        }
    }

    private void notifyKeepOpen() {
        if (listener != null) {
            listener.operateDoor(DOOR_OPERATION.KEEP_OPEN, doorType);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == remainLockedButton) {
            notifyKeepClosed();
        } else if (v == remainUnlockedButton) {
            notifyKeepOpen();
        } else if (v == lockButton) {
            notifyClose();
        }
    }

    public void setDoorType(DOOR_DIRECTION_TYPE doorType) {
        this.doorType = doorType;
    }

    /**
     * Drawables are mutated so the changed alpha affects only these buttons.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int alpha = !enabled ? (int) (255 * 0.2f) : (int) (255 * 0.8f);
        lockButton.getDrawable().mutate().setAlpha(alpha);
        remainUnlockedButton.getDrawable().mutate().setAlpha(alpha);
        remainLockedButton.getDrawable().mutate().setAlpha(alpha);
        lockButton.setEnabled(enabled);
        remainUnlockedButton.setEnabled(enabled);
        remainLockedButton.setEnabled(enabled);
    }

    public void setListener(DoorOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Every button is first reset to unselected at 40% opacity (102), then only the matching one
     * is raised to 80% (204).
     */
    public void setStatus(DOOR_OPERATION doorOperate) {
        lockButton.setSelected(false);
        lockButton.getDrawable().mutate().setAlpha((int) (255 * 0.4f));
        remainUnlockedButton.setSelected(false);
        remainUnlockedButton.getDrawable().mutate().setAlpha((int) (255 * 0.4f));
        remainLockedButton.setSelected(false);
        remainLockedButton.getDrawable().mutate().setAlpha((int) (255 * 0.4f));
        ImageButton selectedButton = null;
        switch (doorOperate) {
            case CLOSE:
                lockButton.setSelected(true);
                selectedButton = lockButton;
                break;
            case KEEP_CLOSED:
                remainLockedButton.setSelected(true);
                selectedButton = remainLockedButton;
                break;
            case KEEP_OPEN:
                remainUnlockedButton.setSelected(true);
                selectedButton = remainUnlockedButton;
                break;
            // Any other state, such as open, leaves all three dimmed and unselected; returning
            // here also avoids using the null selectedButton.
            default:
                return;
        }
        // This overrides the alpha from setEnabled, so a disabled view still shows its selected
        // button at 80%.
        selectedButton.getDrawable().mutate().setAlpha((int) (255 * 0.8f));
    }
}
