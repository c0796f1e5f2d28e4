package hik.business.os.HikcentralMobile.videoIntercom.preview;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.videoIntercom.contract.PreviewContract;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

/**
 * Drives a single camera's live preview and also listens for camera images so the thumbnail
 * updates.
 */
public class IntercomPreviewPresenter extends IntercomPlayerCallback implements PreviewContract.Presenter, Observer {
  private PreviewContract.View2 view;

  private OSVCameraEntity camera;

  private OSVPlayer player;//预览播放策略
  private final Object lock = new Object();
  private PreviewTask task;
  /**
   * Set when the player reports a stop, cleared on a successful start; read by resumeIfStopped.
   */
  private boolean stopped = false;
  /**
   * Bound to the thread constructing the presenter, used to post image updates back to it.
   */
  private Handler handler = new Handler();

  public IntercomPreviewPresenter(PreviewContract.View2 view) {
    this.view = view;
    this.view.setPresenter(this);
    registerObserver();
  }

  /**
   * 等待窗口可用
   *
   * @return true表示窗口可用，false表示SurfaceView不可用
   */
  private boolean waitForSurface(SurfaceView view) {
    //等待SurfaceView可用
    for (int i = 0; i < 20; i++) {
      // Polls up to 20 times at 100 ms, so a background caller waits at most about 2 seconds.
      if (view.getHolder().getSurface().isValid()) {
        return true;
      }
      try {
        Thread.sleep(100);//等待100ms
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * 注册图片订阅
   */
  private void registerObserver() {
    CameraImageSubject.getInstance().addObserver(this);
  }

  /**
   * 解除订阅
   */
  private void unregisterObserver() {
    CameraImageSubject.getInstance().deleteObserver(this);
  }

  /**
   * 释放播放器
   */
  private void releasePlayer() {
    // Shares the lock with startPreview, so a task can't start live view after being cancelled
    // here.
    synchronized (lock) {
      boolean started = false;
      if (task != null) {
        started = task.isStarted();
        task.markCancelled();
        task = null;
      }
      //停止
      if (started) {
        // Stop is only issued when the task actually started live view.
        player.stop();
      }
    }
  }

  /**
   * 开始预览
   */
  @Override
  public void play() {
    view.setPlayButtonVisible(false);
    // The player is created once and reused by later plays and replays.
    if (player == null) {
      SurfaceView[] sfViews = new SurfaceView[1];
      List<SurfaceView> surfaceViews = new ArrayList<>();
      surfaceViews.add(view.getSurfaceView());
      surfaceViews.toArray(sfViews);
      boolean defDecode = HiConfig.getInstance().isHardDecode();
      boolean openAES = AppPreferences.getInstance().isRenderPrivateDataOpening();
      // The player receives this presenter as its callback, so start and stop results arrive
      // below.
      player = new OSVPlayer(this, 0, sfViews, defDecode, openAES);
    }
    releasePlayer();
    task = new PreviewTask();//预览线程
    // Each play builds a fresh executor, so runs don't wait on an earlier task.
    task.executeOnExecutor(Executors.newCachedThreadPool());//使用共缓存线程池并发执行
  }

  /**
   * 设置摄像机并显示预览图片
   *
   * @param camera
   */
  public void setCamera(OSVCameraEntity camera) {
    this.camera = camera;
    // Assumes the camera is also a CameraResource; other types throw a cast exception.
    Bitmap bitmap =
        ((CameraResource) this.camera).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
    if (bitmap != null) {
      view.showImage(bitmap);
    }
  }

  public void onError(OSVPlayer player, XCError error) {
    view.hideLoading();
    //播放视频的错误信息
    String errorMsg = ErrorMessages.describe(error);
    view.showError(errorMsg);
  }

  @Override
  public void replay() {
    play();
  }

  public void resumeIfStopped() {
    if (stopped) {
      play();
    }
  }

  /**
   * 停止预览
   */
  public void stopPreview() {
    releasePlayer();
  }

  /**
   * 完成预览请求并显示加载结果
   *
   * @param osvPlayer 播放器
   * @param surfaceView 窗口句柄
   * @param error 错误信息
   */
  @Override
  public void didFinishStart(OSVPlayer osvPlayer, SurfaceView surfaceView, XCError error) {
    super.didFinishStart(osvPlayer, surfaceView, error);
    view.hideLoading();
    // On failure the stopped flag keeps its previous value.
    if (!KnownErrors.isEmptyError(error)) {
      //播放视频的错误信息
      String errorMsg = ErrorMessages.describe(error);
      view.showError(errorMsg);
      return;
    }
    view.showPlaying();
    stopped = false;
  }

  /**
   * 完成停止视频的预览
   *
   * @param osvPlayer
   * @param error
   */
  @Override
  public void didFinishStop(OSVPlayer osvPlayer, XCError error) {
    super.didFinishStop(osvPlayer, error);
    view.hideLoading();
    view.showStopped();
    // Marked stopped even if stop reported an error, so resumeIfStopped will retry.
    stopped = true;
    if (!KnownErrors.isEmptyError(error)) {
      onError(osvPlayer, error);
    }
  }

  public void destroy() {
    // Unsubscribes first so no image update reaches a released presenter.
    unregisterObserver();
    releasePlayer();
  }

  @Override
  public void update(Observable observable, Object o) {
    if (observable instanceof CameraImageSubject) {
      //获取从订阅收到的图片，更新到UI
      Map<String, Object> map = (Map<String, Object>) o;
      final OSVCameraEntity key = (OSVCameraEntity) map.get("image_load_camera");
      final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
      // Reference comparison: only images for this exact camera object are shown.
      if (key == camera) {
        // Observer callbacks may come from another thread, so the view update is posted through
        // the handler.
        handler.post(new Runnable() {
          @Override
          public void run() {
            view.showImage(bitmap);
          }
        });
      }
    }
  }

  /**
   * 预览任务
   */
  private class PreviewTask extends AsyncTask<Void, Void, Void> {
    private String errorMessage;
    private boolean cancelled;
    private boolean started;

    /**
     * 检查权限并发起实时预览
     *
     * @param camera
     */
    private void startPreview(OSVCameraEntity camera) {
      XCError error = new XCError();
      // Without permission 0 the resource info is requested, then permission is checked again.
      if (!camera.getPermission(0)) {
        //如果没有监控点的请求权限，那么请求监控点的资源相关信息
        camera.requestLogicalResourceInfo(error);
      }
      if (!KnownErrors.isEmptyError(error)) {
        errorMessage = ErrorMessages.describe(error);
        return;
      }
      if (!camera.getPermission(0)) {
        errorMessage = ApplicationHolder.getApplication()
            .getString(hik.business.os.HikcentralMobile.R.string.os_hcm_CannotPreview);
        // Lacking both permissions, the playback message replaces the preview message.
        if (!camera.getPermission(1)) {
          errorMessage = ApplicationHolder.getApplication()
              .getString(hik.business.os.HikcentralMobile.R.string.os_hcm_CannotPlayback);
        }
        return;
      }
      synchronized (lock) {
        if (!cancelled) {
          // Live view always starts on the sub stream.
          STREAM_TYPE quality = STREAM_TYPE.STREAM_SUB;
          player.startLiveView(camera, quality.getValue(), "");
          // Read by releasePlayer under the same lock to decide whether to stop the player.
          started = true;
        }
      }
    }

    @Override
    protected Void doInBackground(Void... voids) {
      if (!waitForSurface(view.getSurfaceView())) {
        errorMessage = "surface invalid!";
        return null;
      }
      //发起预览
      startPreview(camera);
      return null;
    }

    public boolean isStarted() {
      return started;
    }

    /**
     * 标志为取消
     */
    public void markCancelled() {
      cancelled = true;
    }

    /**
     * 显示提示信息
     */
    protected void showResult(Void result) {
      if (!ListUtils2.isEmpty(errorMessage)) {
        // A cancelled task shows no error; without an error message nothing is shown and loading
        // stays up.
        if (cancelled) {
          return;
        }
        view.showError(errorMessage);
        view.hideLoading();
      }
    }

    @Override
    protected void onPostExecute(Void result) {
      showResult(result);
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      view.showLoading();
    }
  }
}
