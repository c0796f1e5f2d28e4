package hik.business.os.HikcentralMobile.video.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeGroup;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.video.model.RecordSource;
import hik.business.os.HikcentralMobile.video.contract.PlaybackContract2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Playback settings shown in a portrait sheet or a landscape side panel. A single shared
 * settingsView is moved between the two containers.
 */
public class PlaybackSettingView extends BaseView
        implements View.OnClickListener, PlaybackContract2.PlaybackView, TranscodeParamView.OnTranscodeSelectListener {

    private PlaybackContract2.PlaybackPresenter presenter;

    // views
    private View portraitView;
    private View landscapeView;

    // portrait views
    private View cancelImage;
    private FrameLayout portraitContainer;

    // common settings view
    private View settingsView;

    // sub views of settings view
    private View mainSettingLayout;
    private TextView mainStreamButton;
    private TextView subStreamButton;
    private TextView quarterSpeedButton;
    private TextView halfSpeedButton;
    private TextView oneSpeedButton;
    private TextView doubleSpeedButton;
    private TextView fourfoldSpeedButton;
    private ListView storageListView;
    private ImageView pipImage;
    private RelativeLayout streamLayout;

    private TranscodeParamView transcodeView;

    // ui helper
    private Map<PLAYBACK_SPEED, TextView> speedButtons;
    private Map<STREAM_TYPE, TextView> streamButtons;
    private RecordPositionAdapter storageAdapter;

    // landscape views
    private View leftView;
    private FrameLayout landscapeContainer;

    /**
     * The portrait view is the base root. The landscape views are looked up through landscapeView
     * directly, so both roots must be set before onCreateView.
     */
    private PlaybackSettingView(View portrait, View landscape) {
        super(portrait);
        portraitView = portrait;
        landscapeView = landscape;
        onCreateView();
    }

    public static PlaybackSettingView create(View portrait, View landscape) {
        return new PlaybackSettingView(portrait, landscape);
    }

    public void setPlaybackPresenter(PlaybackContract2.PlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTranscodeSelected(RecordSource source) {
        // A new source hands off to the presenter and closes both panels.
        presenter.setRecordSource(source);
        setPortraitVisible(false);
        setLandscapeVisible(false);
    }

    @Override
    public void updateSpeedState(List<PLAYBACK_SPEED> list, PLAYBACK_SPEED current) {
        selectSpeed(current);
        updateSpeedEnabled(list);
    }

    @Override
    public void updateStreamState(List<STREAM_TYPE> availables, STREAM_TYPE current) {
        selectStreamType(current);
        updateStreamTypeEnabled(availables);
    }

    @Override
    public void showRecordPositions(List<IUIRecordPosition> positions, IUIRecordPosition current) {
        // Sizes the list to fit every row, so it never scrolls on its own. For example, 3
        // positions of 48 px give 144 px.
        storageAdapter.setPositions(positions, current);
        int itemHeight = (int) getContext().getResources()
                .getDimension(R.dimen.video_playback_settings_item_height);
        storageListView.getLayoutParams().height = itemHeight * positions.size();
    }

    @Override
    public void setTranscodeParams(List<AttributeGroup> group, RecordSource source) {
        // The transcode entry is shown only when there is at least one parameter group. A null
        // source is replaced by an empty one.
        boolean available = group != null && group.size() > 0;
        streamLayout.setVisibility(available ? View.VISIBLE : View.GONE);
        if (available) {
            RecordSource s = source == null ? new RecordSource() : source;
            transcodeView.setParams(group, s);
        }
    }

    @Override
    public void setPortraitVisible(boolean visible) {
        if (visible) {
            // A view can have only one parent, so it is removed from the landscape container
            // before it is added here.
            landscapeContainer.removeAllViews();
            if (portraitContainer.getChildCount() == 0) {
                portraitContainer.addView(settingsView);
            }
        }
        portraitView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The transcode page stays up only if the panel is being shown and it was already open;
        // hiding the panel always goes back to the main page.
        switchSettingsLayout(visible && transcodeView.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean isAnyVisible() {
        return (portraitView.getVisibility() == View.VISIBLE
                || landscapeView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void setLandscapeVisible(boolean visible) {
        if (visible) {
            // Same single-parent rule as in portrait: it is detached from the portrait container
            // first.
            portraitContainer.removeAllViews();
            if (landscapeContainer.getChildCount() == 0) {
                landscapeContainer.addView(settingsView);
            }
        }
        landscapeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        switchSettingsLayout(visible && transcodeView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void setPipSelected(boolean isOn) {
        pipImage.setSelected(isOn);
    }

    @Override
    protected void initData() {
        initSpeedButtons();
        initStreamButtons();
        // Starts with no positions; showRecordPositions fills them in later.
        storageAdapter = new RecordPositionAdapter(getContext(), null, null);
        storageListView.setAdapter(storageAdapter);
    }

    @Override
    protected void initListener() {
        cancelImage.setOnClickListener(this);
        mainStreamButton.setOnClickListener(this);
        subStreamButton.setOnClickListener(this);
        quarterSpeedButton.setOnClickListener(this);
        halfSpeedButton.setOnClickListener(this);
        oneSpeedButton.setOnClickListener(this);
        doubleSpeedButton.setOnClickListener(this);
        fourfoldSpeedButton.setOnClickListener(this);
        pipImage.setOnClickListener(this);
        streamLayout.setOnClickListener(this);

        storageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IUIRecordPosition position0 = storageAdapter.getPosition(position);
                if (position0 == null) {
                    return;
                }

                // Storage is reported only when the selection actually changes, so tapping the
                // current row does nothing.
                if (storageAdapter.selectPosition(position0)) {
                    FlurryLogger.logEvent(FlurryAnalysisEnum.PLAYBACK_SELECTSTORAGE);
                    presenter.selectStorage(position);
                }
            }
        });

        leftView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        cancelImage = findViewById(R.id.video_portrait_setting_cancel_image);
        portraitContainer = (FrameLayout) findViewById(R.id.video_portrait_setting_container);

        // Inflated without a parent, so the setting/landscape calls can attach it to either
        // container.
        settingsView = LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_video_playback_setting_layout, null, false);
        mainSettingLayout = settingsView.findViewById(R.id.video_playback_main_setting_layout);
        mainStreamButton = settingsView.findViewById(R.id.mainstream);
        subStreamButton = settingsView.findViewById(R.id.substream);
        quarterSpeedButton = settingsView.findViewById(R.id.speedQuarterBtn);
        halfSpeedButton = settingsView.findViewById(R.id.speedHalfBtn);
        oneSpeedButton = settingsView.findViewById(R.id.speedOneBtn);
        doubleSpeedButton = settingsView.findViewById(R.id.speedTwoBtn);
        fourfoldSpeedButton = settingsView.findViewById(R.id.speedFourBtn);
        storageListView = settingsView.findViewById(R.id.playback_storage_select_listview);
        pipImage = settingsView.findViewById(R.id.isSupportPip);
        streamLayout = settingsView.findViewById(R.id.change_stream_layout);

        transcodeView = TranscodeParamView.create(settingsView.findViewById(R.id.video_transcode_root));
        transcodeView.setSelectListener(this);

        leftView = landscapeView.findViewById(R.id.video_landscape_setting_left_view);
        landscapeContainer = landscapeView.findViewById(R.id.video_landscape_setting_container);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        PLAYBACK_SPEED ps = null;
        if (id == R.id.video_portrait_setting_cancel_image) {
            setPortraitVisible(false);
        } else if (id == R.id.speedFourBtn) {
            ps = PLAYBACK_SPEED.FOURFOLD;
        } else if (id == R.id.speedTwoBtn) {
            ps = PLAYBACK_SPEED.DOUBLE;
        } else if (id == R.id.speedOneBtn) {
            ps = PLAYBACK_SPEED.ONE;
        } else if (id == R.id.speedHalfBtn) {
            ps = PLAYBACK_SPEED.HALF;
        } else if (id == R.id.speedQuarterBtn) {
            ps = PLAYBACK_SPEED.QUARTER;
        } else if (id == R.id.mainstream) {
            presenter.selectStreamType(STREAM_TYPE.STREAM_MAIN);
            return;
        } else if (id == R.id.substream) {
            presenter.selectStreamType(STREAM_TYPE.STREAM_SUB);
            return;
        } else if (id == R.id.isSupportPip) {
            presenter.togglePip();
            return;
        } else if (id == R.id.change_stream_layout) {
            switchSettingsLayout(true);
            return;
        } else if (id == R.id.video_landscape_setting_left_view) {
            setLandscapeVisible(false);
        }

        // Speed is highlighted right away instead of waiting for the presenter to confirm it.
        if (ps != null) {
            presenter.selectSpeed(ps);
            selectSpeed(ps);
        }
    }

    /**
     * A null speed just clears the highlight. Every non-null speed must have a button in
     * speedButtons, or get() returns null.
     */
    private void selectSpeed(PLAYBACK_SPEED ps) {
        clearSpeedSelection();
        if (ps != null) {
            TextView view = speedButtons.get(ps);
            view.setSelected(true);
        }
    }

    private void selectStreamType(STREAM_TYPE streamType) {
        clearStreamSelection();
        // The smooth stream has no button, so it leaves both stream buttons unselected.
        if (streamType != null && streamType != STREAM_TYPE.STREAM_SMOOTH) {
            TextView tv = streamButtons.get(streamType);
            tv.setSelected(true);
        }
    }

    private void updateStreamTypeEnabled(List<STREAM_TYPE> types) {
        for (STREAM_TYPE t : streamButtons.keySet()) {
            TextView view = streamButtons.get(t);
            // A button is enabled only if its stream type is in the list; the list must not be
            // null.
            view.setEnabled(types.contains(t));
        }
    }

    private void initSpeedButtons() {
        speedButtons = new HashMap<>();
        speedButtons.put(PLAYBACK_SPEED.QUARTER, quarterSpeedButton);
        speedButtons.put(PLAYBACK_SPEED.HALF, halfSpeedButton);
        speedButtons.put(PLAYBACK_SPEED.ONE, oneSpeedButton);
        speedButtons.put(PLAYBACK_SPEED.DOUBLE, doubleSpeedButton);
        speedButtons.put(PLAYBACK_SPEED.FOURFOLD, fourfoldSpeedButton);
    }

    private void updateSpeedEnabled(List<PLAYBACK_SPEED> types) {
        for (PLAYBACK_SPEED t : speedButtons.keySet()) {
            TextView view = speedButtons.get(t);
            view.setEnabled(types.contains(t));
        }
    }

    private void initStreamButtons() {
        streamButtons = new HashMap<>();
        streamButtons.put(STREAM_TYPE.STREAM_MAIN, mainStreamButton);
        streamButtons.put(STREAM_TYPE.STREAM_SUB, subStreamButton);
    }

    private void clearSpeedSelection() {
        for (PLAYBACK_SPEED ps : speedButtons.keySet()) {
            TextView tv = speedButtons.get(ps);
            tv.setSelected(false);
        }
    }

    /**
     * The main settings and the transcode page replace each other and are never shown together.
     */
    private void switchSettingsLayout(boolean isTranscode) {
        mainSettingLayout.setVisibility(isTranscode ? View.GONE : View.VISIBLE);
        transcodeView.setVisibility(isTranscode ? View.VISIBLE : View.GONE);
    }

    private void clearStreamSelection() {
        for (STREAM_TYPE t : streamButtons.keySet()) {
            TextView tv = streamButtons.get(t);
            tv.setSelected(false);
        }
    }

    @Override
    public void setPresenter(PlaybackContract2.PlaybackPresenter presenter) {
        setPlaybackPresenter(presenter);
    }

}
