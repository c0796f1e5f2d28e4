package hik.business.os.HikcentralMobile.video.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.video.contract.PlayModeContract;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bottom bar of capture, record, PTZ and fisheye buttons; clicks are forwarded to the bound
 * presenter as PlayFunction values.
 */
public class PlayControlBar extends BaseView implements View.OnClickListener, PlayModeContract.View2 {

    private LinearLayout root;

    private ImageButton captureButton, recordButton, ptzButton, fisheyeButton;

    private Map<PlayFunction, ImageButton> buttons;

    private Map<PlayFunction, TextView> labels;

    private TextView captureLabel, recordLabel, ptzLabel, fisheyeLabel;

    private PlayModeContract.Presenter presenter;

    private PlayControlBar(View rootView) {
        super(rootView);
    }

    public static PlayControlBar create(View rootView) {
        PlayControlBar videoButtonBar = new PlayControlBar(rootView);
        videoButtonBar.onCreateView();
        return videoButtonBar;
    }

    /**
     * Must run after initView, because it reads the button and label fields that initView fills.
     */
    private void initButtonMaps() {
        buttons = new HashMap<>();
        buttons.put(PlayFunction.CAPTURE, captureButton);
        buttons.put(PlayFunction.RECORD, recordButton);
        buttons.put(PlayFunction.PTZ, ptzButton);
        buttons.put(PlayFunction.FISHEYE_CORRECTION, fisheyeButton);

        labels = new HashMap<>();
        // Labels are mapped only when all four exist in the layout; otherwise labels stays empty
        // and setFunctionEnabled skips the alpha change.
        if (ptzLabel != null && recordLabel != null && captureLabel != null && fisheyeLabel != null) {
            labels.put(PlayFunction.CAPTURE, captureLabel);
            labels.put(PlayFunction.RECORD, recordLabel);
            labels.put(PlayFunction.PTZ, ptzLabel);
            labels.put(PlayFunction.FISHEYE_CORRECTION, fisheyeLabel);
        }

    }

    @Override
    public void setPlayMode(PLAY_MODE mode) {
        // The ptz_layout wrapper may be absent from the layout, so it is null-checked;
        // recordButton is not checked.
        if (root != null) {
            root.setVisibility(mode == PLAY_MODE.PLAY_MODE_LIVEVIEW ? View.VISIBLE : View.GONE);
        }
        // The same record button shows a live-view or a playback drawable depending on the mode.
        recordButton.setBackgroundResource(mode == PLAY_MODE.PLAY_MODE_LIVEVIEW ?
                R.drawable.os_hcm_video_record_selector :
                R.drawable.playback_record_selector);
    }

    @Override
    public void setDeviceMode(Resource resource, PLAY_MODE mode) {
        boolean door = resource instanceof Door;
        if (captureLabel != null && recordLabel != null && ptzLabel != null
                && fisheyeLabel != null) {
            // Labels hide only for a Door in live view; every other resource or mode shows all
            // four.
            if (mode == PLAY_MODE.PLAY_MODE_LIVEVIEW
                    && door) {
                captureLabel.setVisibility(View.GONE);
                recordLabel.setVisibility(View.GONE);
                ptzLabel.setVisibility(View.GONE);
                fisheyeLabel.setVisibility(View.GONE);
            } else {
                captureLabel.setVisibility(View.VISIBLE);
                recordLabel.setVisibility(View.VISIBLE);
                ptzLabel.setVisibility(View.VISIBLE);
                fisheyeLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bindPresenter(PlayModeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setFunctionSelected(PlayFunction function, boolean pressed) {
        // A function missing from the buttons map would make get return null and throw.
        if (function != null) {
            buttons.get(function).setSelected(pressed);
        }
    }

    @Override
    public void setFunctionsVisible(List<PlayFunction> functions) {
        // Buttons whose function is absent from the list are set GONE, so the list is the full
        // visible set, not a delta.
        Set<PlayFunction> functionKet = buttons.keySet();
        for (PlayFunction key : functionKet) {
            int visible = functions.contains(key) ? View.VISIBLE : View.GONE;
            buttons.get(key).setVisibility(visible);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int[] getFunctionLocation(PlayFunction function) {
        // Returns {0, 0} for null, PTZ and fisheye; only capture and record report a real window
        // position.
        int[] location = new int[2];
        if(function == null) {
            return location;
        }
        switch (function) {
            case CAPTURE:
                captureButton.getLocationInWindow(location);
                break;
            case RECORD:
                recordButton.getLocationInWindow(location);
                break;
            case PTZ:
                break;
            case FISHEYE_CORRECTION:
                break;
        }
        return location;
    }

    @Override
    public void setFunctionEnabled(PlayFunction function, boolean enabled) {
        if (function != null) {
            buttons.get(function).setEnabled(enabled);
            // An empty map means the layout had no labels; disabled labels are dimmed to 0.2
            // alpha.
            if (labels.size() > 0) {
                labels.get(function).setAlpha(enabled ? 1.0f : 0.2f);
            }
        }
    }

    /**
     * initButtonMaps sits here so it runs after initView has filled the fields.
     */
    @Override
    protected void initData() {
        initButtonMaps();
    }

    @Override
    protected void initListener() {
        captureButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        ptzButton.setOnClickListener(this);
        fisheyeButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        root = (LinearLayout) findViewById(R.id.ptz_layout);
        captureButton = (ImageButton) findViewById(R.id.captrue_img);
        recordButton = (ImageButton) findViewById(R.id.record_img);
        ptzButton = (ImageButton) findViewById(R.id.ptz_img);
        fisheyeButton = (ImageButton) findViewById(R.id.fisheye_img);
        captureLabel = (TextView) findViewById(R.id.captruetxt);
        recordLabel = (TextView) findViewById(R.id.recordtxt);
        ptzLabel = (TextView) findViewById(R.id.ptztxt);
        fisheyeLabel = (TextView) findViewById(R.id.fishtxt);
    }

    /**
     * presenter must be bound before the first click, or this throws NullPointerException.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.captrue_img) {
            presenter.onFunctionClick(PlayFunction.CAPTURE);
        } else if (id == R.id.record_img) {
            presenter.onFunctionClick(PlayFunction.RECORD);
        } else if (id == R.id.ptz_img) {
            presenter.onFunctionClick(PlayFunction.PTZ);
        } else if (id == R.id.fisheye_img) {
            presenter.onFunctionClick(PlayFunction.FISHEYE_CORRECTION);
        }
    }

    @Override
    public void setPresenter(PlayModeContract.Presenter presenter) {
        bindPresenter(presenter);
    }
}
