package hik.business.os.HikcentralMobile.video.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.DOOR_DIRECTION_TYPE;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Door control overlay: tapping the action button shows the operation buttons, which hide again
 * after 3 seconds.
 */
public class DoorController extends FrameLayout implements View.OnClickListener {
    private View operateLayout;
    private View doorInOpenText;
    private View keepClosedImage;
    private View keepOpenImage;
    private View lockImage;
    private View videoDoorAction;
    private TimerTask timerTask;
    private ImageView stateImage;
    private TextView titleText;
    Timer timer;
    private boolean hidden;
    private OperationListener listener;
    private DOOR_DIRECTION_TYPE doorType;

    public DoorController(Context context) {
        super(context);
        hidden = false;
        timer = new Timer();
        initViews();
    }

    public DoorController(Context context, AttributeSet attrs) {
        super(context, attrs);
        hidden = false;
        timer = new Timer();
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.os_hcm_door_layout, this, true);
        doorInOpenText = findViewById(R.id.door_in_open_text);
        keepClosedImage = findViewById(R.id.door_action_keepclosed_image);
        keepOpenImage = findViewById(R.id.door_action_keepopen_image);
        lockImage = findViewById(R.id.door_action_lock_image);
        videoDoorAction = findViewById(R.id.video_door_action);
        stateImage = (ImageView) findViewById(R.id.door_action_state);
        operateLayout = findViewById(R.id.door_operate_layout);
        titleText = (TextView) findViewById(R.id.door_in_title);

        videoDoorAction.setOnClickListener(this);
        doorInOpenText.setOnClickListener(this);
        keepClosedImage.setOnClickListener(this);
        keepOpenImage.setOnClickListener(this);
        lockImage.setOnClickListener(this);
    }

    private void setButtonsVisible(boolean visible) {
        operateLayout.setVisibility(visible ? VISIBLE : GONE);
        doorInOpenText.setVisibility(visible ? GONE : VISIBLE);
        videoDoorAction.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Timer callbacks run off the main thread, so hiding goes through this handler to touch the
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setButtonsVisible(false);
        }
    };

    private void scheduleAutoHide() {
        // Cancels the earlier pending hide so that each tap restarts the 3-second countdown.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        // Delay in milliseconds: the buttons hide 3000 ms after the last tap on the action button.
        timer.schedule(timerTask, 3000);
    }

    private void requestOpen() {
        if (listener != null) {
            listener.onDoorOperation(DOOR_OPERATION.OPEN, doorType);
        }
    }

    private void requestClose() {
        if (listener != null) {
            listener.onDoorOperation(DOOR_OPERATION.CLOSE, doorType);
        }
    }

    private void requestKeepClosed() {
        if (listener != null) {
            listener.onDoorOperation(DOOR_OPERATION.KEEP_CLOSED, doorType);
        }
    }

    private void requestKeepOpen() {
        if (listener != null) {
            listener.onDoorOperation(DOOR_OPERATION.KEEP_OPEN, doorType);
        }
    }

    public void updateState(int colorRes, DOOR_OPERATION state) {
        stateImage.setImageResource(colorRes);

        keepClosedImage.setSelected(state == DOOR_OPERATION.KEEP_CLOSED);
        keepOpenImage.setSelected(state == DOOR_OPERATION.KEEP_OPEN);
        // The lock icon is marked for CLOSE; an OPEN state leaves all three icons unselected.
        lockImage.setSelected(state == DOOR_OPERATION.CLOSE);
    }

    @Override
    public void onClick(View v) {
        if (v == videoDoorAction) {
            setButtonsVisible(true);
            scheduleAutoHide();
        } else if (v == keepClosedImage) {
            setButtonsVisible(false);
            requestKeepClosed();
        } else if (v == keepOpenImage) {
            setButtonsVisible(false);
            requestKeepOpen();
        } else if (v == doorInOpenText) {
            requestOpen();
        } else if (v == lockImage) {
            setButtonsVisible(false);
            requestClose();
        }
    }

    public void setDoorType(DOOR_DIRECTION_TYPE doorType) {
        this.doorType = doorType;
        // doorType must not be null here, since its resource id is read.
        titleText.setText(doorType.getResId());
    }

    public interface OperationListener {
        void onDoorOperation(DOOR_OPERATION op, DOOR_DIRECTION_TYPE doorType);
    }

    public void setListener(OperationListener listener) {
        this.listener = listener;
    }
}
