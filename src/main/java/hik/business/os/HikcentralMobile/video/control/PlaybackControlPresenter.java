package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.video.business.observable.FunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayFunctionObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlaybackTimeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.param.PlayFunctionState;
import hik.business.os.HikcentralMobile.video.constant.PlayFunction;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.video.contract.ActionContract;
import hik.business.os.HikcentralMobile.video.contract.LifecycleHost;
import hik.business.os.HikcentralMobile.video.view.TagToolbarView;

import java.util.Observable;
import java.util.Observer;

/**
 * Links the tag toolbar view to the playback controller and mirrors pause/resume state coming from
 * the function observable.
 */
public class PlaybackControlPresenter extends BasePresenter implements Observer,
    LifecycleHost.LifecycleListener {
  private ActionContract playbackController;

  private TagToolbarView view;

  public PlaybackControlPresenter(TagToolbarView view, ActionContract controller) {
    super(view.getContext());
    this.view = view;
    // The view keeps a back reference to this presenter for its button callbacks.
    this.view.setController(this);
    this.playbackController = controller;
    // Paired with deleteObserver in onDestroy; skipping onDestroy leaves this registered on the
    // singleton.
    PlayFunctionObservable.getInstance().addObserver(this);
  }

  public void setSpeed(PLAYBACK_SPEED speed) {
    view.setSpeed(speed);
  }

  public void updateState(WindowStatus status, PLAYBACK_SPEED playbackSpeed) {
    view.setSpeed(playbackSpeed);
    // The view's playing flag is set to true when the window is paused, so the button presumably
    // shows the action that will be taken next.
    view.setPlaying(status == WindowStatus.PAUSE);
  }

  public void togglePlayback(boolean show) {
    if (show) {
      // Where the toolbar goes depends on the orientation: bottom in landscape, top in
      // portrait.
      if (PlayControlState.isLandscape()) {
        view.moveToBottom();
      } else {
        view.moveToTop();
      }
    } else {
      view.hide();
    }
  }

  @Override
  public void onPauseResumeClick() {
    FunctionObservable.getInstance().notifyFunction(PlayFunction.PAUSE_AND_RESUME);
  }

  @Override
  public void onFinishClick() {
    playbackController.onFullScreenRequested();
  }

  public void requestToggle(boolean show) {
    togglePlayback(show);
  }

  @Override
  public void onCancelClick() {
    PlaybackTimeObservable.getInstance().notifyPlaybackTime(false);
  }

  @Override
  public void onSpeedClick() {
    playbackController.onSpeedRequested();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    PlayFunctionObservable.getInstance().deleteObserver(this);
  }

  @Override public void update(Observable observable, Object o) {
    if (observable instanceof PlayFunctionObservable) {
      // Assumes every notification from this observable carries a PlayFunctionState.
      PlayFunctionState playFunctionState = (PlayFunctionState) o;
      if (playFunctionState.function == PlayFunction.PAUSE_AND_RESUME) {
        view.setPlaying(playFunctionState.enabled);
      }
    }
  }
}
