package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.business.interaction.FavoriteToggleTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.logicalresource.business.observable.ResourceObservable;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.video.contract.ToolbarContract;
import hik.business.os.HikcentralMobile.video.business.observable.ClearObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayModeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlaybackFlagsObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ResourceSelectObservable;
import hik.business.os.HikcentralMobile.video.business.observable.UpdateObservable;
import hik.business.os.HikcentralMobile.video.business.observable.WindowModeObservable;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.common.os.xcfoundation.XCError;

import java.util.Observable;
import java.util.Observer;

/**
 * Toolbar presenter for the play list screen, driven by singleton observables; onDestroy must run
 * so those singletons drop this presenter.
 */
public class PlayListPresenter extends BasePresenter implements FavoriteToggleTask.FavoriteToggleCallback, ToolbarContract.ToolbarPresenter, Observer {

    private Navigable navigator;
    private ToolbarContract.ToolbarView view;
    private PlayWindowPresenter playWindow;

    /**
     * setPresenter runs before any view call, and observers are added last so no event arrives
     * before the view is set up.
     */
    public PlayListPresenter(Navigable navigator, ToolbarContract.ToolbarView view) {
        this.navigator = navigator;
        this.view = view;
        this.view.setPresenter(this);
        initServerFunctions();
        updatePreviewControls();
        registerObservers();
    }

    /**
     * The play window arrives as the ControlObservable payload; name and favorite state are read
     * from it on every bind.
     */
    private void bindPlayWindow(final PlayWindowPresenter playWindow) {
        this.playWindow = playWindow;
        refreshAll();
    }

    private void refreshView() {
        refreshAll();
    }

    private void refreshAll() {
        refreshName();
        refreshFavorite();
    }

    private void refreshFavorite() {
        Resource resource = playWindow.getState().getCurrentResource();
        // With no current resource the star shows as not favorite.
        boolean favorite = resource == null ? false : resource.isFavorite();
        view.setCollectSelected(favorite);
    }

    private void refreshName() {
        Resource resource = playWindow.getState().getCurrentResource();
        // With no current resource the name is cleared to an empty string.
        String name = resource == null ? "" : resource.getName();
        view.setTitle(name);
    }

    private void initServerFunctions() {
        view.setEventVisible(Server.isFunctionSupported(Server.Function.CUSTOM_EVENT));
    }

    private void registerObservers() {
        ControlObservable.getInstance().addObserver(this);
        ClearObservable.getInstance().addObserver(this);
        PlayModeObservable.getInstance().addObserver(this);
        WindowModeObservable.getInstance().addObserver(this);
        PlaybackFlagsObservable.getInstance().addObserver(this);
        ResourceObservable.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        ControlObservable.getInstance().deleteObserver(this);
        ClearObservable.getInstance().deleteObserver(this);
        PlayModeObservable.getInstance().deleteObserver(this);
        WindowModeObservable.getInstance().deleteObserver(this);
        PlaybackFlagsObservable.getInstance().deleteObserver(this);
        ResourceObservable.getInstance().deleteObserver(this);
    }

    private void updateMultiAddView() {
        LogUtil.debug("updateMultiAddPlayListView", "------" + SelectionManager.getInstance().getSelected().size());
        //选择添加按钮
        view.setAddEnabled(SelectionManager.getInstance().getSelected().size() != 64);
    }

    @Override
    public void onBackClick() {
        // While the controls are locked or in landscape, back goes out as a BACK function event to
        // the play screen instead of leaving it.
        if (PlayControlState.isLocked() || PlayControlState.isLandscape()) {
            FunctionObservable.getInstance().notifyFunction(PlayFunction.BACK);
        } else {
            navigator.goBack();
        }
    }

    public void setPlayControlsEnabled(boolean visible) {
        // Ignored in portrait.
        if (!PlayControlState.isLandscape()) {
            return;
        }

        view.showLandscape(visible);
    }

    @Override
    public void onCollectClick() {
        Resource resource = playWindow.getState().getCurrentResource();
        if (resource == null) {
            return;
        }
        // The event is chosen from the favorite state before the toggle and from the mode; a
        // favorite resource in live view logs LIVEVIEW_UNFAVORITE, and any mode other than live
        // view counts as playback.
        FlurryLogger.logEvent(resource.isFavorite() ? (
                PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW ?
                        FlurryAnalysisEnum.LIVEVIEW_UNFAVORITE : FlurryAnalysisEnum.PLAYBACK_UNFAVORITE) : (
                PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW ?
                        FlurryAnalysisEnum.LIVEVIEW_FAVORITE : FlurryAnalysisEnum.PLAYBACK_FAVORITE)
        );
        new ActionTask(
                new FavoriteToggleTask(resource, this))
                .execute();
    }

    @Override
    public void onResult(XCError error) {
        Resource resource = playWindow.getState().getCurrentResource();
        if (resource == null) {
            return;
        }

        // An error equal to emptyError means success; only then is the star redrawn.
        if (KnownErrors.isSameError(KnownErrors.emptyError, error)) {
            if (resource.isFavorite()) {
                view.showFavoriteResult(true);
            } else {
                view.showCancelFavoriteResult(true);
            }
            refreshFavorite();
        } else if (resource.isFavorite()) {
            view.showCancelFavoriteResult(false);
        } else {
            view.showFavoriteResult(false);
        }
    }

    @Override
    public void onEventClick() {
        UpdateObservable.getInstance().notifyUpdate();
    }

    @Override
    public void onAddClick() {
        ResourceSelectObservable.getInstance().notifySelect();
    }

    public void updatePreviewControls() {
        // Normal and play controls are shown exclusively, switching on whether the screen is
        // in landscape.
        if (!PlayControlState.isLandscape()) {
            //普通态
            view.showPortrait(true);
            view.showLandscape(false);
        } else {
            //播放态
            view.showPortrait(false);
            view.showLandscape(true);
        }
    }

    public void hideToolbar() {
        view.setAddTagState(false);
    }

    public void showToolbar() {
        view.setAddTagState(true);
    }

    @Override
    public void onDestroy() {
        unregisterObservers();
    }
    @Override
    public void update(Observable observable, Object o) {
        // Each payload is cast to the type its observable sends: a PlayWindowPresenter here,
        // PlaybackFlags below.
        if (observable instanceof ControlObservable) {
            bindPlayWindow((PlayWindowPresenter) o);
            updateMultiAddView();
        } else if (observable instanceof ClearObservable) {
            refreshView();
        } else if (observable instanceof PlayModeObservable) {
            // Only a switch into playback refreshes name and favorite.
            if (o == PLAY_MODE.PLAY_MODE_PLAYBACK) {
                refreshAll();
            }
        } else if(observable instanceof WindowModeObservable) {
            boolean locked = PlayControlState.isLocked();
            view.setBackIcon(locked);
        } else if (observable instanceof PlaybackFlagsObservable) {
            final PlaybackFlagsObservable.PlaybackFlags flags = (PlaybackFlagsObservable.PlaybackFlags) o;
             // Play controls follow the enabled flag only in landscape, while the flags
             // themselves are always passed to the view.
             if (PlayControlState.isLandscape()) {
                view.showLandscape(flags.enabled);
            }
            view.setDeleteState(flags.enabled, flags.visible);
        }
        // Checked on its own rather than as another else-if branch.
        if(observable instanceof ResourceObservable) {
            LogUtil.info("PlayList", "SelectLogicalResourceObserver");
            //选择添加按钮
            updateMultiAddView();
        }
    }
}
