package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.video.business.observable.PlayModeObservable;
import hik.business.os.HikcentralMobile.video.contract.CaptureContract;
import hik.business.os.HikcentralMobile.video.contract.DoorControlContract;
import hik.business.os.HikcentralMobile.video.contract.StreamSelectContract;
import hik.business.os.HikcentralMobile.video.contract.PlaybackContract;
import hik.business.os.HikcentralMobile.video.view.component.WindowGroup;

import java.util.Observable;
import java.util.Observer;

/**
 * Groups four child presenters built on one play window and passes target, window-mode and
 * play-mode changes on to each of them.
 */
public class PlayControlPresenter extends BasePresenter implements Observer {
  private VehicleMessagePresenter livePresenter;

  private WindowDoorPresenter ptzPresenter;

  private FaceMatchPresenter sidePresenter;

  private RadarArmingPresenter qualityPresenter;

  private PlayWindowPresenter playWindow;

  public PlayControlPresenter(PlayWindowPresenter playWindowPresenter, StreamSelectContract.View2 streamView,
      DoorControlContract.View2 doorView, CaptureContract.View2 captureView,
      PlaybackContract.View2 playbackView) {
    this.playWindow = playWindowPresenter;
    this.livePresenter = new VehicleMessagePresenter(playWindowPresenter, streamView);
    this.ptzPresenter = new WindowDoorPresenter(playWindowPresenter, doorView);
    this.sidePresenter = new FaceMatchPresenter(playWindowPresenter, captureView);
    this.qualityPresenter = new RadarArmingPresenter(playWindowPresenter, playbackView);
    // Registered in the constructor; onDestroy must run to unregister, or the singleton observable
    // keeps this presenter alive.
    registerObserver();
  }

  private void registerObserver() {
    PlayModeObservable.getInstance().addObserver(this);
  }

  private void unregisterObserver() {
    PlayModeObservable.getInstance().deleteObserver(this);
  }

  /**
   * Refresh order matches construction order; the last presenter is refreshed through its
   * onPlayReady hook.
   */
  public void refreshAll() {
    livePresenter.refresh();
    ptzPresenter.refresh();
    sidePresenter.refresh();
    qualityPresenter.onPlayReady();
  }

  @Override
  public void onDestroy() {
    livePresenter.onDestroy();
    ptzPresenter.onDestroy();
    sidePresenter.release();
    qualityPresenter.onDestroy();
    // Observer removal comes last so no play-mode update arrives after a child is destroyed and
    // re-reaches it.
    unregisterObserver();
  }

  @Override
  public void update(Observable observable, Object o) {
    if (observable instanceof PlayModeObservable) {
      livePresenter.onResume2();
      ptzPresenter.onPlayModeChanged();
      sidePresenter.onPlayModeChanged();
      qualityPresenter.refreshArmingView();
    }
  }

  public void setTarget(Resource resource) {
    livePresenter.onLogicalResourceChanged(resource);
    ptzPresenter.setResource(resource);
    sidePresenter.setResource(resource);
    qualityPresenter.onResourceChanged(resource);
  }

  public void setWindowMode(WindowGroup.WINDOW_MODE windowMode) {
    livePresenter.onWindowModeChanged(windowMode);
    ptzPresenter.onWindowModeChanged(windowMode);
    sidePresenter.onWindowModeChanged(windowMode);
    qualityPresenter.onWindowModeChanged(windowMode);
  }
}
