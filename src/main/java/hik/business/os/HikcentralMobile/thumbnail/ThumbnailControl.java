package hik.business.os.HikcentralMobile.thumbnail;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 * 功能说明: 缩略图的操作类.
 * 定时根据当前可视条目刷新缩略图
 *
 * 使用说明:
 * 1. setRecyclerView 设置 recyclerView 并添加滚动监听
 * 2. setTimerEnabled 开启 / 关闭定时器
 * </pre>
 */
public class ThumbnailControl implements ThumbnailContract.ThumbnailView, Observer {

  /**
   * Set only in setRecyclerView and only when the RecyclerView's adapter is a ThumbnailAdapter;
   * otherwise it stays null and clear() skips the view cleanup.
   */
  private ThumbnailAdapter adapter;
  private Disposable timerDisposable;
  private boolean scrolling = false;
  private boolean timerEnabled = false;
  /**
   * Checked on every tick, so a tick that arrives after stopTimer still disposes the subscription
   * rather than refreshing.
   */
  private boolean timerClosed = false;
  private RecyclerView recyclerView;

  private LinearLayoutManager linearLayoutManager;
  private GridLayoutManager gridLayoutManager;

  private List<Resource> resourceList;

  /**
   * Both are reset to -1 before each refresh, and -1 in both after a lookup means no layout
   * manager gave positions.
   */
  int firstPosition = -1;
  int lastPosition = -1;

  public ThumbnailControl() {
    // The observer stays registered until clear() runs; update() can change timerEnabled while the
    // control is alive.
    SettingSync.getInstance().addObserver(this);
    if (AppPreferences.getInstance().isActivityThumbnail()) {
      timerEnabled = true;
    }
  }

  private void addScrollListener() {
    // The scroll flag lets a tick skip refreshing while the list is moving, since the visible
    // range is not settled then.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          scrolling = false;
        } else {
          scrolling = true;
        }
      }
    });
  }

  private void updateLayoutManager() {
    // The lookup runs once, and only while both cached managers are null; refreshVisibleItems
    // clears linearLayoutManager to force it again.
    if (recyclerView != null && linearLayoutManager == null && gridLayoutManager == null) {
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      // GridLayoutManager is a subclass of LinearLayoutManager, so a grid also lands in this
      // branch and the grid field is never set here.
      if (layoutManager instanceof LinearLayoutManager) {
        linearLayoutManager = (LinearLayoutManager) layoutManager;
      } else if (layoutManager instanceof GridLayoutManager) {
        gridLayoutManager = (GridLayoutManager) layoutManager;
      }
    }
  }

  private void stopTimer() {
    if (timerDisposable != null) {
      LogUtil.debug("ActivityThumbnailControl", "closeTimer:");
      timerClosed = true;
      timerDisposable.dispose();
      timerDisposable = null;
    }
  }

  private void startTimer() {
    // Only starts when enabled, either by the preference at construction or by a later SettingSync
    // update.
    if (!timerEnabled) {
      return;
    }
    stopTimer();
    timerClosed = false;
    LogUtil.debug("ActivityThumbnailControl", "startTime:");
    // Emits every 60 seconds on a background scheduler, and delivers to the main thread because
    // refreshes touch views.
    io.reactivex.Observable.interval(60, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new io.reactivex.Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Keeps the handle so stopTimer can dispose it; startTimer disposes any earlier timer
            // before subscribing again.
            timerDisposable = d;
          }

          @Override
          public void onNext(Long aLong) {
            if (timerClosed) {
              stopTimer();
            } else {
              updateLayoutManager();
              // Nothing is refreshed until setResourceList has supplied a non-empty list.
              if (resourceList != null && !resourceList.isEmpty()) {
                LogUtil.debug("ActivityThumbnailControl", "refreshView");
                LogUtil.debug("ActivityThumbnailControl", "mIsScroll:" + scrolling);
                refreshVisibleItems();
              }
            }
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {
            stopTimer();
          }
        });
  }

  private void refreshVisibleItems() {
    if (scrolling) {
      return;
    }
    firstPosition = -1;
    lastPosition = -1;
    updateVisiblePositions();

    // With no cached manager, retry the lookup once before giving up for this tick.
    if (firstPosition == -1 && lastPosition == -1) {
      linearLayoutManager = null;
      updateLayoutManager();
      updateVisiblePositions();
    }

    // Widens the range by one item at the front; for example visible items 3..7 become 2..8.
    if (firstPosition > 0) {
      firstPosition--;
    }
    // 将最后位置限制在列表长度内, 否则向后扩展一条
    if (lastPosition > resourceList.size()) {
      lastPosition = resourceList.size();
    } else if (lastPosition < resourceList.size()) {
      lastPosition++;
    }

    LogUtil.debug("ActivityThumbnailControl", "firstPosition:" + firstPosition);
    LogUtil.debug("ActivityThumbnailControl", "lastPosition:" + lastPosition);
    LogUtil.debug("ActivityThumbnailControl", "mIUILogicalResourceList.size():" + resourceList.size());

    // The loop stops before lastPosition, so a lastPosition equal to the list size still stays
    // within bounds.
    if (firstPosition > -1 && lastPosition < resourceList.size() + 1
        && lastPosition > -1) {

      for (int pos = firstPosition; pos < lastPosition; pos++) {
        Resource doCamera = resourceList.get(pos);

        if (null != doCamera) {
          // The snapshot belongs to the parent resource, not to the list entry itself.
          Resource parent = doCamera.getParent();
          if (parent instanceof OSVCameraEntity) {
            LogUtil.debug("ActivityThumbnailControl",
                "doCamera.getSnapshotIdentifier():" + ((CameraItem) parent).getSnapshotIdentifier());
            ((CameraItem) parent).refreshSnapshot();
          }
        }
      }
    }
  }

  private void updateVisiblePositions() {
    if (linearLayoutManager != null) {
      firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
      lastPosition = linearLayoutManager.findLastVisibleItemPosition();
    }
  }

  @Override
  public void clear() {

    stopTimer();
    // After this the control gets no more setting changes; a fresh instance is needed to observe
    // them again.
    SettingSync.getInstance().deleteObserver(this);

    if (adapter != null) {
      adapter.clearViews();
    }

  }

  @Override
  public void setRecyclerView(RecyclerView recyclerView) {
    // Only the first RecyclerView is kept, so the scroll listener is added only once.
    if (this.recyclerView != null) {
      return;
    }
    LogUtil.debug("ActivityThumbnailControl", "setLogicalResourceXRecyclerView:");
    this.recyclerView = recyclerView;
    try {
      this.adapter = (ThumbnailAdapter) this.recyclerView.getAdapter();
    } catch (Exception e) {
    }
    addScrollListener();
  }

  @Override
  public void setResourceList(List<Resource> resourceList) {
    LogUtil.debug("ActivityThumbnailControl", "logicalResourceList:" + resourceList.size());
    this.resourceList = resourceList;
  }

  @Override
  public void setTimerEnabled(boolean value) {
    if (value) {
      startTimer();
    } else {
      stopTimer();
    }
  }

  @Override
  public void update(Observable o, Object arg) {
    if (o instanceof SettingSync) {
      if (arg != null) {
        // Only the flag changes here; a running timer is not started or stopped by this.
        this.timerEnabled = (boolean) arg;
      }
    }
  }


}
