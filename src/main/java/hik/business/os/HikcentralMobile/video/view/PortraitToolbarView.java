package hik.business.os.HikcentralMobile.video.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.video.contract.PlayFunctionContract;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.control.PlayControlState;
import hik.business.os.HikcentralMobile.video.view.component.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖屏工具条视图
 */
public class PortraitToolbarView extends BaseView implements View.OnClickListener, PlayFunctionContract.View2 {
    private PlayFunctionContract.Presenter presenter;

    private Toolbar primaryToolbar;
    private Toolbar secondaryToolbar;

    private ImageButton switchButton;
    private TextView switchText;

    private ImageButton playlistButton;

    private View pauseButton;

    private ArrayList<Toolbar.ToolbarItem> primaryItems;
    private ArrayList<Toolbar.ToolbarItem> secondaryItems;
    private RelativeLayout bottomLayout;

    private LinearLayout switchLayout;
    private View split;

    private PortraitToolbarView(View contentView) {
        super(contentView);
        onCreateView();
    }

    public static PortraitToolbarView create(View contentView) {
        return new PortraitToolbarView(contentView);
    }

    private boolean hasFunction(PlayFunction function, List<PlayFunction> functions) {
        return functions.contains(function);
    }

    @Override
    public View getFunctionView(PlayFunction function) {
        // Only the primary toolbar is searched, so TAG, PLAYBACKSETTING and FULL_SCREEN, which sit
        // in the secondary toolbar, return whatever findActionButton gives for a missing item.
        return primaryToolbar.findActionButton(function);
    }

    public void setController(PlayFunctionContract.Presenter controller) {
        this.presenter = controller;
    }

    @Override
    public void updateStreamType(PlayFunction function, STREAM_TYPE streamType) {
        switch (function) {
            case QUALITY:
                primaryToolbar.setActionImageButtonSelected(function, streamType);
                // QUALITY is only ever placed in the primary toolbar, but both toolbars are
                // updated so placement can change without touching this code.
                secondaryToolbar.setActionImageButtonSelected(function, streamType);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateFunctionState(PlayFunction function, boolean b) {
        switch (function) {
            case PLAY_MODE:
                switchText.setText(b ? R.string.os_hcm_SwitchToLiveView : R.string.os_hcm_SwitchToPlayback);
                switchButton.setSelected(b);
                break;
            case PAUSE_AND_RESUME:
                pauseButton.setSelected(b);
                break;
            default:
                break;
        }
        // The selection goes to both toolbars because the caller does not know which one holds the
        // function.
        primaryToolbar.setActionImageButtonSelected(function, b);
        secondaryToolbar.setActionImageButtonSelected(function, b);
    }

    @Override
    public void updateFunctions(List<PlayFunction> functions) {
        pauseButton.setVisibility(hasFunction(PlayFunction.PAUSE_AND_RESUME, functions) ? View.VISIBLE : View.GONE);

        primaryItems = new ArrayList();
        secondaryItems = new ArrayList();

        //非回放模式和列表模式隐藏
        if (hasFunction(PlayFunction.PLAY_MODE, functions) || hasFunction(PlayFunction.PLAYLIST, functions)) {
            switchLayout.setVisibility(View.VISIBLE);
            playlistButton.setVisibility(View.VISIBLE);
            split.setVisibility(View.VISIBLE);
        } else {
            switchLayout.setVisibility(View.GONE);
            playlistButton.setVisibility(View.GONE);
            split.setVisibility(View.GONE);
        }
        // SOUND always leads the primary toolbar, whatever the function list holds.
        primaryItems.add(new Toolbar.ToolbarItem(PlayFunction.SOUND, R.drawable.os_hcm_sound_selector));

        //同步
        if (hasFunction(PlayFunction.SYNCHRONOUS, functions)) {
            Toolbar.ToolbarItem item = new Toolbar.ToolbarItem(PlayFunction.SYNCHRONOUS, R.drawable.os_hcm_playback_sync_selector);
            // SYNCHRONOUS is checked when the playback cache is synchronous, so the state survives a
            // rebuild.
            if (PlayControlState.getPlaybackCache().isSynchronous()) {
                item.setChecked(true);
            }
            primaryItems.add(item);
        }

        //对讲
        if (hasFunction(PlayFunction.WALKIE, functions)) {
            primaryItems.add(new Toolbar.ToolbarItem(PlayFunction.WALKIE, R.drawable.os_hcm_walkie_selector));
        }

        if (hasFunction(PlayFunction.QUALITY, functions)) {
            primaryItems.add(new Toolbar.ToolbarItem(PlayFunction.QUALITY, R.drawable.os_hcm_video_quality_selector));
        }

        //电子地图
        if (hasFunction(PlayFunction.MAP, functions)) {
            primaryItems.add(new Toolbar.ToolbarItem(PlayFunction.MAP, R.mipmap.os_hcm_map_n));
        }

        //标签
        if (hasFunction(PlayFunction.TAG, functions)) {
            secondaryItems.add(new Toolbar.ToolbarItem(PlayFunction.TAG, R.drawable.os_hcm_tag_selector));
        }

        //回放设置
        if (hasFunction(PlayFunction.PLAYBACKSETTING, functions)) {
            secondaryItems.add(new Toolbar.ToolbarItem(PlayFunction.PLAYBACKSETTING, R.drawable.os_hcm_playback_setting_selector));
        }

        //全屏
        secondaryItems.add(new Toolbar.ToolbarItem(PlayFunction.FULL_SCREEN, R.mipmap.os_hcm_fullscreen_n));

        // The same list is passed for both parameters, as in the landscape view.
        primaryToolbar.setItems(primaryItems, primaryItems);
        secondaryToolbar.setItems(secondaryItems, secondaryItems);
    }

    @Override
    public void setVisible(boolean visible) {
        getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFunctionEnabled(PlayFunction function, boolean enable) {
        switch (function) {
            case PAUSE_AND_RESUME:
                pauseButton.setEnabled(enable);
                break;
            case PLAY_MODE:
                switchButton.setEnabled(enable);
                break;
            // PLAYLIST drives playlistButton directly; it is never a toolbar item in this view.
            case PLAYLIST:
                LogUtil.debug("PlayPortraitToolBarViewModule", "PLAYLIST enable===" + enable);
                playlistButton.setEnabled(enable);
                break;
            default:
                // The enable state goes to both toolbars, since a function lives in at most one
                // and the other call finds nothing to change.
                primaryToolbar.setActionImageButtonEnable(function, enable);
                secondaryToolbar.setActionImageButtonEnable(function, enable);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // One listener is shared by both toolbars; the function comes from the clicked item's
        // data, so which toolbar fired does not matter.
        Toolbar.OnItemClickListener listener = new Toolbar.OnItemClickListener() {
            @Override
            public void onItemClick(Toolbar.ActionImageButton actionImageButton, boolean largeIcon) {
                presenter.onFunctionClick(actionImageButton.getItemData().getFunction());
            }
        };
        primaryToolbar.setOnItemClickListener(listener);
        secondaryToolbar.setOnItemClickListener(listener);
        switchButton.setOnClickListener(this);
        switchText.setOnClickListener(this);
        playlistButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        primaryToolbar = (Toolbar) findViewById(R.id.toolbar1);
        secondaryToolbar = (Toolbar) findViewById(R.id.toolbar2);
        // bottomLayout is looked up here but not used anywhere else in this class.
        bottomLayout = (RelativeLayout) findViewById(R.id.video_portrait_bottom_layout);

        switchButton = (ImageButton) findViewById(R.id.video_tool_switch);
        switchText = (TextView) findViewById(R.id.video_tool_txt);

        playlistButton = (ImageButton) findViewById(R.id.video_portrait_playlist_img);

        pauseButton = findViewById(R.id.pauseOrResumeBtn);

        switchLayout = (LinearLayout) findViewById(R.id.switch_layout);
        split = findViewById(R.id.split);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The click is dispatched by id; the PLAY_MODE and PAUSE_AND_RESUME ids match the
        // landscape layout's.
        if (id == R.id.video_portrait_playlist_img) {
            presenter.onFunctionClick(PlayFunction.PLAYLIST);
        } else if (id == R.id.video_tool_switch || id == R.id.video_tool_txt) {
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
