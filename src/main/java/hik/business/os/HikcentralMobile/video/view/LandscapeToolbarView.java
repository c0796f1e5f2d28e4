package hik.business.os.HikcentralMobile.video.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.video.contract.PlayFunctionContract;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.control.PlayControlState;
import hik.business.os.HikcentralMobile.video.view.component.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏工具条视图
 */
public class LandscapeToolbarView extends BaseView implements View.OnClickListener, PlayFunctionContract.View2 {

    private PlayFunctionContract.Presenter presenter;

    private Toolbar toolbar;
    private ImageButton pauseOrResumeButton2;
    private View landscapeSwitchLayout;
    private ImageButton switchButton;
    private TextView switchText;

    private ArrayList<Toolbar.ToolbarItem> toolbarItems;

    /**
     * Private so that construction goes through create(); the constructor runs onCreateView(),
     * which binds views and listeners before any update call can reach them.
     */
    private LandscapeToolbarView(View contentView) {
        super(contentView);
        onCreateView();
    }

    public static LandscapeToolbarView create(View contentView) {
        return new LandscapeToolbarView(contentView);
    }

    /**
     * Plain list membership, so duplicates in the function list change nothing; a null list throws
     * here.
     */
    private boolean hasFunction(PlayFunction function, List<PlayFunction> functions) {
        return functions.contains(function);
    }

    @Override
    public View getFunctionView(PlayFunction function) {
        return toolbar.findActionButton(function);
    }

    public void setController(PlayFunctionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateStreamType(PlayFunction function, STREAM_TYPE streamType) {
        switch (function) {
            case QUALITY:
                toolbar.setActionImageButtonSelected(function, streamType);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateFunctionState(PlayFunction function, boolean b) {
        switch (function) {
            case PAUSE_AND_RESUME:
                pauseOrResumeButton2.setSelected(b);
                break;
            case PLAY_MODE:
                switchText.setText(b ? R.string.os_hcm_SwitchToLiveView : R.string.os_hcm_SwitchToPlayback);
                switchButton.setSelected(b);
                break;
            default:
                break;
        }
        // Runs for every function, including PAUSE_AND_RESUME and PLAY_MODE, whose buttons sit
        // outside the toolbar; the toolbar call is made even when it holds no matching button.
        toolbar.setActionImageButtonSelected(function, b);
    }

    @Override
    public void updateFunctions(List<PlayFunction> functions) {
        pauseOrResumeButton2.setVisibility(hasFunction(PlayFunction.PAUSE_AND_RESUME, functions) ? View.VISIBLE : View.GONE);

        toolbarItems = new ArrayList<>();
        switchButton.setVisibility(hasFunction(PlayFunction.PLAY_MODE, functions) ? View.VISIBLE : View.GONE);
        switchText.setVisibility(hasFunction(PlayFunction.PLAY_MODE, functions) ? View.VISIBLE : View.GONE);

        //同步
        if (hasFunction(PlayFunction.SYNCHRONOUS, functions)) {
            Toolbar.ToolbarItem item = new Toolbar.ToolbarItem(PlayFunction.SYNCHRONOUS, R.drawable.os_hcm_playback_sync_selector);
            // SYNCHRONOUS starts checked when the playback cache is synchronous, so a rebuild keeps the
            // sync state the user already set.
            if (PlayControlState.getPlaybackCache().isSynchronous()) {
                item.setChecked(true);
            }
            toolbarItems.add(item);
        }

        //对讲
        if (hasFunction(PlayFunction.WALKIE, functions)) {
            toolbarItems.add(new Toolbar.ToolbarItem(PlayFunction.WALKIE, R.drawable.os_hcm_walkie_selector));
        }
        // SOUND is added whatever the function list holds, so the toolbar never ends up empty.
        toolbarItems.add(new Toolbar.ToolbarItem(PlayFunction.SOUND, R.drawable.os_hcm_sound_selector));

        if (hasFunction(PlayFunction.QUALITY, functions)) {
            toolbarItems.add(new Toolbar.ToolbarItem(PlayFunction.QUALITY, R.drawable.os_hcm_video_quality_selector));
        }

        //标签
        if (hasFunction(PlayFunction.TAG, functions)) {
            toolbarItems.add(new Toolbar.ToolbarItem(PlayFunction.TAG, R.drawable.os_hcm_tag_selector));
        }

        //回放设置
        if (hasFunction(PlayFunction.PLAYBACKSETTING, functions)) {
            toolbarItems.add(new Toolbar.ToolbarItem(PlayFunction.PLAYBACKSETTING, R.drawable.os_hcm_playback_setting_selector));
        }

        //电子地图
        if (hasFunction(PlayFunction.MAP, functions)) {
            toolbarItems.add(new Toolbar.ToolbarItem(PlayFunction.MAP, R.mipmap.os_hcm_map_n));
        }

        //播放列表
        if (hasFunction(PlayFunction.PLAYLIST, functions)) {
            toolbarItems.add(new Toolbar.ToolbarItem(PlayFunction.PLAYLIST, R.drawable.tool_play_list_selector));
        }

        // The same list is passed as both arguments, so both item sets given to the toolbar are
        // identical.
        toolbar.setItems(toolbarItems, toolbarItems);
    }

    @Override
    public void setVisible(boolean visible) {
        getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFunctionEnabled(PlayFunction function, boolean enable) {
        // PLAY_MODE and PAUSE_AND_RESUME have their own buttons; everything else goes to the
        // toolbar. Only switchButton is disabled for PLAY_MODE, so the switch text and layout
        // still take clicks.
        switch (function) {
            case PLAY_MODE:
                switchButton.setEnabled(enable);
                break;
            case PAUSE_AND_RESUME:
                pauseOrResumeButton2.setEnabled(enable);
                break;
            default:
                toolbar.setActionImageButtonEnable(function, enable);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        pauseOrResumeButton2.setOnClickListener(this);
        Toolbar.OnItemClickListener listener = new Toolbar.OnItemClickListener() {
            @Override
            public void onItemClick(Toolbar.ActionImageButton actionImageButton, boolean largeIcon) {
                // The presenter must be set before the first click, or this throws.
                presenter.onFunctionClick(actionImageButton.getItemData().getFunction());
            }
        };
        toolbar.setOnItemClickListener(listener);
        // The layout, the button and the text all send PLAY_MODE clicks through onClick, but the
        // layout's id matches neither branch there, so a click on the layout itself does nothing.
        landscapeSwitchLayout.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        switchText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        pauseOrResumeButton2 = (ImageButton) findViewById(R.id.pauseOrResumeBtn);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        landscapeSwitchLayout = findViewById(R.id.video_landscape_switch_layout);
        switchButton = (ImageButton) findViewById(R.id.video_tool_switch);
        switchText = (TextView) findViewById(R.id.video_tool_txt);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_tool_switch || id == R.id.video_tool_txt) {
            presenter.onFunctionClick(PlayFunction.PLAY_MODE);
        } else if (id == R.id.pauseOrResumeBtn) {
            presenter.onFunctionClick(PlayFunction.PAUSE_AND_RESUME);
        }
    }

    @Override
    public void setPresenter(PlayFunctionContract.Presenter presenter) {
        setController(presenter);
    }
}
