package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.video.business.observable.CalendarObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlayModeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.PlaybackTimeObservable;
import hik.business.os.HikcentralMobile.video.business.observable.RefreshObservable;
import hik.business.os.HikcentralMobile.video.business.observable.SyncObservable;
import hik.business.os.HikcentralMobile.video.business.observable.TimeBarObservable;
import hik.business.os.HikcentralMobile.video.business.observable.WindowStatusObservable;
import hik.business.os.HikcentralMobile.video.business.observable.param.UpdateTimeBarEvent;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.video.contract.SeekContract;
import hik.business.os.HikcentralMobile.video.contract.TimebarContract;
import hik.business.os.HikcentralMobile.video.model.PlaybackProgress;
import hik.business.os.HikcentralMobile.video.model.TimeRange;
import hik.common.os.hikcentral.widget.timebar.CalendarRange;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Keeps the time bar in step with the selected play window; most methods dereference
 * currentWindow, so a ControlObservable window change must arrive before time-bar, range or date
 * events are handled.
 */
public class TimeBarPresenter implements Observer, TimebarContract.TimebarPresenter {
  private TimebarContract.TimebarView timeBarView;

  private SeekContract playbackListener;

  private PlayWindowPresenter currentWindow = null;

  public TimeBarPresenter(TimebarContract.TimebarView view, SeekContract playbackListener) {
    this.timeBarView = view;
    this.timeBarView.setPresenter(this);
    this.playbackListener = playbackListener;
    registerObservers();
  }

  private void onPlayModeChanged(PLAY_MODE playMode) {
    boolean playback = (playMode == PLAY_MODE.PLAY_MODE_PLAYBACK);
    // In portrait the whole playback mode switches; in landscape, only record visibility
    // changes.
    if (!PlayControlState.isLandscape()) {
      timeBarView.setLayoutVisible(playback);
    } else {
      timeBarView.setBottomVisible(playback);
    }
  }

  private void onTimeBarUpdated(UpdateTimeBarEvent event) {
    XCTime time = new XCTime();
    // Ignores the event payload and reads the times from the current window; throws if no window
    // has been selected yet.
    time.timeStamp = currentWindow.getState().getPlayState().getDayStartMillis();
    time.timeOffset = currentWindow.getState().getPlayState().getTodayStartMillis();
    timeBarView.setCurrentTime(time);
  }

  private void onWindowChanged(PlayWindowPresenter currentWindow) {
    this.currentWindow = currentWindow;
    timeBarView.applyRecordState(this.currentWindow.getState()
        .getPlayState()
        .getTimeBarState());
    updateTimeBar();
  }

  private void refreshTimeBarIfNotLive() {
    // Live view has no time bar to refresh, and without a window there is no state to read.
    if (currentWindow != null && PlayControlState.getPlayMode() != PLAY_MODE.PLAY_MODE_LIVEVIEW) {
      updateTimeBar();
    }
  }

  private void updateTimeBar() {
    final PlayControlState state = currentWindow.getState();
    // A time zone is passed only when the server supports DSQ; otherwise -1 is sent.
    int timeZone = Server.isFunctionSupported(Server.Function.DSQ)
        ? AppPreferences.getInstance().getTimeZones() : -1;
    this.timeBarView.setRequestType(timeZone);
    long beginTime = state.getPlayState().getDayStart().getTimeInMillis();
    long endTime = state.getPlayState().getDayEnd().getTimeInMillis();
    long currentTime = state.getPlayState().getDayStartMillis();
    final List<CalendarRange> ranges = new ArrayList<>();
    if (state.getPlayState().getSegments() != null) {
      ranges.addAll(state.getPlayState().getSegments());
    }
    // An idle window shows no records, and the cursor sits at the start of the day.
    if (currentWindow.getStatus() == WindowStatus.IDLE) {
      ranges.clear();
      currentTime = beginTime;
    }
    // Clamps the cursor to [beginTime, endTime]; for example, with a day of 0..86400000, a time of
    // 90000000 becomes 86400000.
    if (currentTime <= beginTime) {
      currentTime = beginTime;
    }
    if (currentTime > endTime) {
      currentTime = endTime;
    }
    XCTime time = new XCTime();
    time.timeStamp = currentTime;
    time.timeOffset = state.getPlayState().getTodayStartMillis();
    this.timeBarView.setCurrentTime(time);
    this.timeBarView.setRange(beginTime, endTime);
    this.timeBarView.setLabels(ranges);
    // Called after setRecords so the segments and the selected range are drawn over the new range.
    refreshSegments();
    updateTimeBarRecords();
  }

  private void updateTimeBarRecords() {
    PlaybackTimeState playbackState = currentWindow.getState().getPlayState();
    TimeRange range = playbackState.getRecordSegment();
    // The selection range is shown only when time selection is enabled; otherwise it is cleared
    // with null.
    this.timeBarView.setTimeRange(
        playbackState.isTimeSelectionEnabledFlag() ? range : null);
  }

  private void registerObservers() {
    ControlObservable.getInstance().addObserver(this);
    PlayModeObservable.getInstance().addObserver(this);
    TimeBarObservable.getInstance().addObserver(this);
    RefreshObservable.getInstance().addObserver(this);
    WindowStatusObservable.getInstance().addObserver(this);
  }

  private void unregisterObservers() {
    ControlObservable.getInstance().deleteObserver(this);
    PlayModeObservable.getInstance().deleteObserver(this);
    TimeBarObservable.getInstance().deleteObserver(this);
    RefreshObservable.getInstance().deleteObserver(this);
    WindowStatusObservable.getInstance().deleteObserver(this);
  }

  @Override public void onSyncRequested() {
    LogUtil.debug("CustomLog", "onCursorClickCallback");
    // A cursor tap syncs the other windows and then sends playback time with false.
    SyncObservable.getInstance().notifySync();
    PlaybackTimeObservable.getInstance().notifyPlaybackTime(false);
  }

  @Override public void onPlaybackTypeChanged(int currentTime) {
    playbackListener.setProgress(currentTime);
  }

  public void setCursorTime(long beginTime) {
    this.timeBarView.setTagTime(beginTime);
  }

  @Override public void onTimeChanged(long beginTime, float scale) {
    playbackListener.onTimeScaleChanged(beginTime, scale);
  }

  @Override public void onRangeChanged(long beginTime, long endTime) {
    // Writes the new range into the window's shared progress object before the listener redraws
    // from it.
    PlaybackProgress timeBarProgress = currentWindow.getState().getPlayState().getTimeBarState();
    timeBarProgress.setPlaybackStart(beginTime);
    timeBarProgress.setPlaybackEnd(endTime);
    playbackListener.refreshView();
  }

  @Override public void onCalendarSelected(final Calendar calendar) {
    final PlayControlState state = currentWindow.getState();
    // With no record segments, the chosen date is clamped into the day and the bar is redrawn
    // empty; with segments, the calendar observers take over the loading.
    if (ListUtils2.isEmpty(state.getPlayState().getSegments())) {
      final long beginTime = state.getPlayState().getDayStart().getTimeInMillis();
      final long endTime = state.getPlayState().getDayEnd().getTimeInMillis();
      final long todayStart = state.getPlayState().getTodayStartMillis();
      final long time = (calendar.getTimeInMillis() < beginTime) ? beginTime
          : (calendar.getTimeInMillis() > endTime) ? endTime : calendar.getTimeInMillis();
      final List<CalendarRange> ranges = new ArrayList<>();
      final XCTime displayTime = new XCTime();
      displayTime.timeStamp = time;
      displayTime.timeOffset = todayStart;
      // Posted so the redraw runs after the current message; new Handler() needs a Looper on the
      // calling thread.
      new Handler().post(new Runnable() {
        @Override public void run() {
          timeBarView.setCurrentTime(displayTime);
          timeBarView.setRange(beginTime, endTime);
          timeBarView.setLabels(ranges);
        }
      });
    } else {
      CalendarObservable.getInstance().notifyCalendar(calendar);
    }
  }

  public void setTimeBarEnabled(boolean enabled) {
    this.timeBarView.setShowTag(enabled);
  }

  public void resetPlaybackControls() {
    // Does nothing outside playback mode; in landscape it also waits until the view reports it
    // is ready.
    if (PlayControlState.getPlayMode() != PLAY_MODE.PLAY_MODE_PLAYBACK) {
      return;
    }
    if (!PlayControlState.isLandscape()) {
      this.timeBarView.setLayoutVisible(true);
      this.timeBarView.setBottomVisible(false);
    } else {
      if (!this.timeBarView.isViewVisible()) {
        return;
      }
      this.timeBarView.setLayoutVisible(false);
      this.timeBarView.setBottomVisible(true);
    }
    setToolbarExpanded(PlayControlState.getPlaybackCache().isSynchronous());
  }

  public void setRecordVisible(boolean visible) {
    if (!PlayControlState.isLandscape()) {
      return;
    }
    boolean isPlaybackMode = (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK);
    this.timeBarView.setBottomVisible(visible && isPlaybackMode);
  }

  public void setTimeBarPosition(int position) {
    this.timeBarView.setCurrentLabelIndex(position);
  }

  public float getTimeScale(int timeBarWidth) {
    return timeBarView.getTimeRatio(timeBarWidth);
  }

  public void release() {
    unregisterObservers();
  }

  public void setToolbarExpanded(boolean expanded) {
    ViewGroup.LayoutParams toolbarLayoutParams = this.timeBarView.getRootView().getLayoutParams();
    Context context = this.timeBarView.getRootView().getContext();
    // Expanded toolbar is 69 dp tall and collapsed is 53 dp, converted to pixels for this device's
    // density.
    final int height = expanded ? DensityUtil.dpToPx(context, 69.0F)
        : DensityUtil.dpToPx(context, 53.0F);
    toolbarLayoutParams.height = height;
    this.timeBarView.getRootView().setLayoutParams(toolbarLayoutParams);
    // In portrait the center tool container is placed 40 dp below the portrait time bar;
    // this needs that parent view to exist.
    if (!PlayControlState.isLandscape()) {
      View centerLayout = ((ViewGroup) this.timeBarView.getRootView().getParent()).findViewById(
          R.id.center_tool_contanier);
      ViewGroup.LayoutParams controlLayoutParams = centerLayout.getLayoutParams();
      if (controlLayoutParams != null) {
        ((RelativeLayout.LayoutParams) controlLayoutParams).topMargin = DensityUtil.dpToPx(
            centerLayout.getContext(), 40.0F);
        ((RelativeLayout.LayoutParams) controlLayoutParams).addRule(RelativeLayout.BELOW,
            R.id.video_portrait_timebar_layout);
      }
      centerLayout.setLayoutParams(controlLayoutParams);
    }
    this.timeBarView.setSync(expanded);
  }

  public void showTimeBar() {
    this.timeBarView.startTimeBar();
  }

  public void hideTimeBar() {
    this.timeBarView.stopTimeBar();
  }

  public void refreshSegments() {
    PlayControlState state = currentWindow.getState();
    this.timeBarView.setRecordRanges(state.getPlayState().getTimeBarRecords());
  }

  public void refreshView() {
    this.timeBarView.clearRanges();
  }

  /**
   * Dispatch is by observable type, and each branch casts the argument to the type that observable
   * is expected to send.
   */
  @Override public void update(Observable observable, Object o) {
    if (observable instanceof TimeBarObservable) {
      onTimeBarUpdated((UpdateTimeBarEvent) o);
    } else if (observable instanceof PlayModeObservable) {
      onPlayModeChanged((PLAY_MODE) o);
    } else if (observable instanceof RefreshObservable) {
      refreshTimeBarIfNotLive();
    } else if (observable instanceof ControlObservable) {
      onWindowChanged((PlayWindowPresenter) o);
    } else if (observable instanceof WindowStatusObservable) {
      this.timeBarView.setSync(PlayControlState.getPlaybackCache().isSynchronous());
    }
  }
}
