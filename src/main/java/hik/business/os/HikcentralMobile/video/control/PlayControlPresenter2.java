package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.WALKIE_STATUS;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.video.contract.PlayFunctionContract;
import hik.business.os.HikcentralMobile.video.contract.StreamContract;
import hik.business.os.HikcentralMobile.video.contract.ToggleContract;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayFunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayModeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.RefreshObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ReloadObservable;
import hik.business.os.HikcentralMobile.video.business.observable.StreamTypeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.WindowModeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.param.PlayFunctionState;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.video.view.StreamQualityPopup;
import hik.business.os.HikcentralMobile.video.view.WalkiePopupWindow;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for handling play control operations
 * Implements MVP pattern with StreamContract and related interfaces
 */
public class PlayControlPresenter2 implements ToggleContract, PlayFunctionContract.Presenter, StreamContract.StreamListener, Observer {

    private Context context;
    private PlayFunctionContract.View2 view;
    private PlayWindowPresenter playWindow;
    private StreamQualityPopup qualityPopup;
    private WalkiePopupWindow walkiePopup;
    private VideoControlPresenter videoPresenter;
    private PlayControlPresenter2.PopupListener popupListener;
    private PLAY_MODE playMode = PLAY_MODE.PLAY_MODE_LIVEVIEW;

    public interface PopupListener {
        void onPopupShown();
    }

    /**
     * Constructor for the presenter
     * @param context Current context
     * @param videoControlPresenter Video control presenter instance
     * @param playFunctionView Play function view instance
     */
    public PlayControlPresenter2(Context context,
                                  VideoControlPresenter videoControlPresenter,
                                  PlayFunctionContract.View2 playFunctionView) {

        this.view = playFunctionView;
        this.view.setPresenter(this);
        if (videoControlPresenter != null) {
            this.videoPresenter = videoControlPresenter;
        }
        this.context = context;
        registerObservers();
    }

    /**
     * Handle play mode change
     * @param mode New play mode
     */
    private void onPlayModeChanged(PLAY_MODE mode) {
        this.playMode = mode;
        refreshView();
    }

    /**
     * Handle play parameter change
     * @param state Changed state
     */
    private void onPlayParamChanged(PlayFunctionState state) {
        view.updateFunctionState(state.function, state.enabled);
        // Recording and walkie change which functions are listed, so the whole set is rebuilt
        // rather than one toggle updated.
        if (state.function == PlayFunction.RECORD || state.function == PlayFunction.WALKIE) {
            view.updateFunctions(getPlayFunctions());
            updateFunctionStates();
        }
    }

    /**
     * Handle play window change
     * @param window New play window presenter
     */
    private void onWindowChanged(PlayWindowPresenter window) {
        this.playWindow = window;
        view.updateFunctions(getPlayFunctions());
        updateFunctionStates();
    }

    private void refreshPlayFunctionList() {
        if (playWindow == null) {
            return;
        }
        updateFunctionStates();
    }

    private void refreshOnRecordState() {
        if (playWindow == null) {
            return;
        }
        view.updateFunctions(getPlayFunctions());
        updateFunctionStates();
    }

    private void refreshStates() {
        if (playWindow == null) {
            return;
        }
        updateFunctionStates();
    }

    private void refreshView() {
        if (playWindow == null) {
            return;
        }
        view.updateFunctions(getPlayFunctions());
        updateFunctionStates();
    }

    private List<PlayFunction> getPlayFunctions() {
        return playMode == PLAY_MODE.PLAY_MODE_LIVEVIEW ? getLiveViewFunctions() : getPlaybackFunctions();
    }

    private void updateFunctionStates() {
        // The PLAY_MODE toggle and the live view or playback branch read the mode from
        // PlayControlState, not the playMode field, which only chooses which function list is
        // shown.
        view.updateFunctionState(PlayFunction.PLAY_MODE, PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK);
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW) {
            updateLiveViewFunctions();
        } else {
            updatePlaybackFunctions();
        }
    }

    private void updateLiveViewFunctions() {
        // playWindow is set only by a ControlObservable notification, so the refresh paths skip
        // their updates until the first window change.
        OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
        WindowStatus status = playWindow.getStatus();
        PlayControlState state = playWindow.getState();
        // Walkie is offered only for a playing camera whose parent area's site is not remote, and
        // never for an ehome device.
        boolean playingLocally = status == WindowStatus.PLAYING && !isCameraInRemoteSite();
        boolean ehomeDevice = camera != null ? camera.isEhomeDevice() : false;
        boolean walkieEnabled = playingLocally && !ehomeDevice;
        // Sound is usable during live view only while no walkie session is active or after one
        // failed, so the audio channels do not overlap.
        boolean soundEnabled = status == WindowStatus.PLAYING &&
                (PlayControlState.getWalkieStatus() == WALKIE_STATUS.NONE || PlayControlState.getWalkieStatus() == WALKIE_STATUS.FAILED);
        boolean soundOn = status == WindowStatus.PLAYING && state.isHardDecode();
        // resetSound sets SOUND enabled only by PLAYING; the next line overrides that with
        // soundEnabled, which also requires no walkie session in progress, so this order must be
        // kept.
        resetSound();
        view.setFunctionEnabled(PlayFunction.SOUND, soundEnabled);
        view.updateFunctionState(PlayFunction.SOUND, soundOn);
        boolean qualityAvailable = PlayFunctionAvailability.isFunctionAvailable(playWindow, PlayFunction.QUALITY);
        view.setFunctionEnabled(PlayFunction.QUALITY, qualityAvailable);
        view.updateStreamType(PlayFunction.QUALITY, state.getStreamType());
        view.setFunctionEnabled(PlayFunction.WALKIE, walkieEnabled);
        // Camera type 0 keeps the plain checked toggle; other types swap the WALKIE background by
        // window index, where setWalkieStart stores 0 and setWalkieStop stores 1.
        if (playWindow.getState().getPlayTarget() != null && playWindow.getState().getPlayTarget().getCameraType() != 0) {
            if (state.isWalkieSucceeded()) {
                // Index 1 picks the talk_access icon and index 0 the talk_equipment icon; any
                // other index leaves the previous background in place.
                if (playWindow.getState().getWindowIndex() == 1) {
                    view.getFunctionView(PlayFunction.WALKIE).setBackgroundResource(R.mipmap.talk_access_s);
                } else if (playWindow.getState().getWindowIndex() == 0) {
                    view.getFunctionView(PlayFunction.WALKIE).setBackgroundResource(R.mipmap.talk_equipment_s);
                }
            } else {
                view.getFunctionView(PlayFunction.WALKIE).setBackgroundResource(R.mipmap.os_hcm_talk_n);
            }
        } else {
            view.updateFunctionState(PlayFunction.WALKIE, state.isWalkieSucceeded());
        }
        LogUtil.d("PlayList", "播放列表点击更新getSelectedLogicalResour==="+ SelectionManager.getInstance().getSelected().size());
        // The playlist is enabled only when zero or one logical resource is selected in
        // SelectionManager.
        view.setFunctionEnabled(PlayFunction.PLAYLIST, SelectionManager.getInstance().getSelected().size() <= 1);
    }

    private void updatePlaybackFunctions() {
        OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
        WindowStatus status = playWindow.getStatus();
        boolean pauseEnabled = status == WindowStatus.PLAYING || status == WindowStatus.PAUSE;
        boolean soundEnabled = status == WindowStatus.PLAYING;
        // In playback, sound stays shown as on while paused, but it can be toggled only while
        // playing.
        boolean soundOn = (status == WindowStatus.PLAYING || status == WindowStatus.PAUSE) && playWindow.getState().isHardDecode();
        view.updateFunctionState(PlayFunction.SOUND, soundOn);
        view.setFunctionEnabled(PlayFunction.SOUND, soundEnabled);
        boolean synchronousAvailable = PlayFunctionAvailability.isFunctionAvailable(playWindow, PlayFunction.SYNCHRONOUS);
        view.setFunctionEnabled(PlayFunction.SYNCHRONOUS, synchronousAvailable);
        // The synchronous flag comes from the shared playback cache, so it is the same for every
        // window.
        view.updateFunctionState(PlayFunction.SYNCHRONOUS, PlayControlState.getPlaybackCache().isSynchronous());
        view.setFunctionEnabled(PlayFunction.PAUSE_AND_RESUME, pauseEnabled);
        view.updateFunctionState(PlayFunction.PAUSE_AND_RESUME, status == WindowStatus.PAUSE);
        view.setFunctionEnabled(PlayFunction.PLAYBACKSETTING, PlayFunctionAvailability.isFunctionAvailable(playWindow, PlayFunction.PLAYBACKSETTING));
        view.setFunctionEnabled(PlayFunction.TAG, PlayFunctionAvailability.isFunctionAvailable(playWindow, PlayFunction.TAG));
        LogUtil.d("PlayList", "播放列表点击更新getSelectedLogicalResour==="+SelectionManager.getInstance().getSelected().size());
        view.setFunctionEnabled(PlayFunction.PLAYLIST, SelectionManager.getInstance().getSelected().size() <= 1);
    }

    private void resetSound() {
        PlayControlState state = playWindow.getState();
        boolean playing = playWindow.getStatus() == WindowStatus.PLAYING;
        view.setFunctionEnabled(PlayFunction.SOUND, playing);
        state.getWalkieState();
    }

    private List<PlayFunction> getLiveViewFunctions() {
        ArrayList<PlayFunction> functions = new ArrayList<>();
        functions.add(PlayFunction.SOUND);
        functions.add(PlayFunction.WALKIE);
        // While recording, only SOUND and WALKIE are offered, so the recording cannot be
        // interrupted by a mode, quality or playlist change.
        if (!playWindow.getState().isRecording()) {
            functions.add(PlayFunction.PLAY_MODE);
            functions.add(PlayFunction.QUALITY);
            functions.add(PlayFunction.PLAYLIST);
            Resource resource = this.playWindow.getState().getCurrentResource();
            // MAP is listed only when the server supports maps and the current resource has been
            // added to an e-map.
            if (Server.isFunctionSupported(Server.Function.MAP) && resource != null && resource.isAddedToEmap()) {
                functions.add(PlayFunction.MAP);
            }
        }
        return functions;
    }

    private List<PlayFunction> getPlaybackFunctions() {
        ArrayList<PlayFunction> functions = new ArrayList<>();
        functions.add(PlayFunction.SOUND);
        functions.add(PlayFunction.TAG);
        // While recording, playback is limited to SOUND and TAG.
        if (!this.playWindow.getState().isRecording()) {
            functions.add(PlayFunction.PLAY_MODE);
            functions.add(PlayFunction.PLAYBACKSETTING);
            functions.add(PlayFunction.PLAYLIST);
            functions.add(PlayFunction.PAUSE_AND_RESUME);
            // Synchronous playback is offered only in multi-window layouts; the single-window mode
            // has nothing to synchronize.
            if (PlayControlState.getWindowMode() != WindowGroup.WINDOW_MODE.ONE) {
                functions.add(PlayFunction.SYNCHRONOUS);
            }
            Resource resource = playWindow.getState().getCurrentResource();
            if (Server.isFunctionSupported(Server.Function.MAP) && resource != null && resource.isAddedToEmap()) {
                functions.add(PlayFunction.MAP);
            }
        }
        return functions;
    }

    /**
     * Returns false when the camera, its parent area or its site is missing, so unknown placement
     * counts as local.
     */
    private boolean isCameraInRemoteSite() {
        OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
        if (camera != null) {
            OSBAreaEntity parentArea = camera.getParentArea();
            if (parentArea != null) {
                OSBSiteEntity site = parentArea.getSite();
                if (site != null) {
                    return site.isRemoteSite();
                }
            }
        }
        return false;
    }

    private void registerObservers() {
        PlayFunctionObservable.getInstance().addObserver(this);
        PlayModeObservable.getInstance().addObserver(this);
        ControlObservable.getInstance().addObserver(this);
        RefreshObservable.getInstance().addObserver(this);
        ReloadObservable.getInstance().addObserver(this);
        WindowModeObservable.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        PlayFunctionObservable.getInstance().deleteObserver(this);
        PlayModeObservable.getInstance().deleteObserver(this);
        ControlObservable.getInstance().deleteObserver(this);
        RefreshObservable.getInstance().deleteObserver(this);
        ReloadObservable.getInstance().deleteObserver(this);
        WindowModeObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onDeviceTalk() {
        // Index 0 marks the equipment talk target, which updateLiveViewFunctions reads when it
        // picks the WALKIE icon.
        playWindow.getState().setWindowIndex(0);
        FunctionObservable.getInstance().notifyFunction(PlayFunction.WALKIE);
    }

    @Override
    public void onStreamSelected(STREAM_TYPE type) {
        StreamTypeObservable.getInstance().notifyStreamType(type);
    }

    @Override
    public void onFunctionClick(PlayFunction function) {
        // QUALITY opens the stream popup, WALKIE takes the branch below, and every other function
        // is forwarded to FunctionObservable.
        if (function != PlayFunction.WALKIE) {
            if (function == PlayFunction.QUALITY) {
                if (qualityPopup == null) {
                    qualityPopup = new StreamQualityPopup(context, this);
                }

                // A second tap on QUALITY while the popup is open closes it instead of showing it
                // again.
                if (qualityPopup != null && qualityPopup.isShowing()) {
                    qualityPopup.dismiss();
                    return;
                }

                ArrayList<STREAM_TYPE> streamList = new ArrayList<>();
                STREAM_TYPE currentStream = playWindow.getState().getStreamType();
                streamList.add(STREAM_TYPE.STREAM_MAIN);
                streamList.add(STREAM_TYPE.STREAM_SUB);

                OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
                // The smooth stream is offered only for adaptive cameras, in addition to the main
                // and sub streams.
                if (camera.isAdaption()) {
                    streamList.add(STREAM_TYPE.STREAM_SMOOTH);
                }

                qualityPopup.setStreams(streamList, playWindow.getState().getStreamType());
                // The popup is drawn above the button with a 10dp gap; the horizontal offset
                // changes sign for right-to-left locales so it stays centered over the anchor.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    qualityPopup.showAsDropDown(view.getFunctionView(PlayFunction.QUALITY),
                            qualityPopup.getWidth() / 2,
                            -qualityPopup.getHeight() - view.getFunctionView(PlayFunction.QUALITY).getHeight() - DensityUtil.dp2px(context, 10.0F));
                } else {
                    qualityPopup.showAsDropDown(view.getFunctionView(PlayFunction.QUALITY),
                            -qualityPopup.getWidth() / 2,
                            -qualityPopup.getHeight() - view.getFunctionView(PlayFunction.QUALITY).getHeight() - DensityUtil.dp2px(context, 10.0F));
                }
                // The listener is notified only when the popup actually shows.
                if (qualityPopup.isShowing() && popupListener != null) {
                    popupListener.onPopupShown();
                }
                return;
            }
            FunctionObservable.getInstance().notifyFunction(function);
            return;
        }

        CameraResource target = playWindow.getState().getPlayTarget();
        // An active walkie session is always forwarded so the observers can stop it, whatever the
        // camera type.
        if (playWindow.getState().isWalkieSucceeded()) {
            FunctionObservable.getInstance().notifyFunction(function);
        } else if (target.getCameraType() == 0 || target.getCameraType() == 2) {
            playWindow.getState().setWindowIndex(0);
            FunctionObservable.getInstance().notifyFunction(function);
        } else if (target.getCameraType() == 1) {
            if (walkiePopup == null) {
                walkiePopup = new WalkiePopupWindow(context, this);
            }

            // The popup is closed first so that it is laid out again with the current separator
            // margin and anchor.
            if (walkiePopup.isShowing()) {
                walkiePopup.dismiss();
            }

            walkiePopup.setSeparatorMargin(PlayControlState.isLandscape());
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                // In landscape, the popup is centered above the WALKIE button; otherwise it is
                // anchored to the SOUND button at x offset 0, in both layout directions.
                if (PlayControlState.isLandscape()) {
                    walkiePopup.showAsDropDown(view.getFunctionView(PlayFunction.WALKIE),
                            -(-walkiePopup.getWidth() / 2 + view.getFunctionView(PlayFunction.WALKIE).getWidth() / 2),
                            -walkiePopup.getHeight() - view.getFunctionView(PlayFunction.WALKIE).getHeight() - DensityUtil.dp2px(context, 8.0F));
                } else {
                    walkiePopup.showAsDropDown(view.getFunctionView(PlayFunction.SOUND), 0, -walkiePopup.getHeight() - view.getFunctionView(PlayFunction.WALKIE).getHeight() - DensityUtil.dp2px(context, 8.0F));
                }
            } else {
                if (PlayControlState.isLandscape()) {
                    walkiePopup.showAsDropDown(view.getFunctionView(PlayFunction.WALKIE),
                            -walkiePopup.getWidth() / 2 + view.getFunctionView(PlayFunction.WALKIE).getWidth() / 2,
                            -walkiePopup.getHeight() - view.getFunctionView(PlayFunction.WALKIE).getHeight() - DensityUtil.dp2px(context, 8.0F));
                } else {
                    walkiePopup.showAsDropDown(view.getFunctionView(PlayFunction.SOUND), 0, -walkiePopup.getHeight() - view.getFunctionView(PlayFunction.WALKIE).getHeight() - DensityUtil.dp2px(context, 8.0F));
                }
            }
            if (walkiePopup.isShowing() && popupListener != null) {
                popupListener.onPopupShown();
            }
        }
    }

    public void setPopupListener(PopupListener listener) {
        this.popupListener = listener;
    }

    public void setTalkEnabled(boolean enable) {
        // Ignored in portrait, so the talk button keeps its state until the screen turns to
        // landscape.
        if (!PlayControlState.isLandscape()) {
            return;
        }
        view.setVisible(enable);
    }

    @Override
    public void onChannelTalk() {
        // Index 1 marks the access talk target; the WALKIE notification is still sent so the
        // observers toggle the session.
        playWindow.getState().setWindowIndex(1);
        FunctionObservable.getInstance().notifyFunction(PlayFunction.WALKIE);
    }

    public void dismissPopups() {
        // The talk button is re-enabled only in landscape when playback is not
        // blocked; this holds even when no popup was open.
        view.setVisible(PlayControlState.isLandscape() && !playWindow.getState().getPlayState().getTimeBarState().isActive());
        if (walkiePopup != null && walkiePopup.isShowing()) {
            walkiePopup.dismiss();
        }
        if (qualityPopup != null && qualityPopup.isShowing()) {
            qualityPopup.dismiss();
        }
    }

    /**
     * Check if any popup is currently showing
     * @return true if quality or walkie popup is visible
     */
    public boolean isPopupShowing() {
        if (walkiePopup != null && walkiePopup.isShowing()) {
            return true;
        }
        return qualityPopup != null && qualityPopup.isShowing();
    }

    /**
     * The observables are process-wide singletons and hold this presenter until destroy is called.
     */
    public void destroy() {
        unregisterObservers();
    }

    @Override
    public void update(Observable observable, Object param) {
        // The param type depends on which observable sent the notification; a mismatched param
        // fails the cast.
        if (observable instanceof PlayFunctionObservable) {
            onPlayParamChanged((PlayFunctionState) param);
        } else if (observable instanceof PlayModeObservable) {
            onPlayModeChanged((PLAY_MODE) param);
        } else if (observable instanceof RefreshObservable) {
            refreshStates();
        } else if (observable instanceof ControlObservable) {
            onWindowChanged((PlayWindowPresenter) param);
        } else if (observable instanceof ReloadObservable) {
            refreshPlayFunctionList();
        } else if (observable instanceof WindowModeObservable) {
            refreshOnRecordState();
        }
    }
}
