package hik.business.os.HikcentralMobile.videoIntercom.contract;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

/**
 * Description: 实时视频预览页面
 */
public interface PreviewContract {

  /**
   * Preview presenter: starts or restarts live video on the view's surface.
   */
  interface Presenter extends BaseModel {

    /**
     * 开始播放
     */
    void play();

    /**
     * 重新播放
     */
    void replay();
  }

  /**
   * View side of the preview; the presenter drives loading, playing, stopped and error states
   * through it.
   */
  interface View2 extends MvpView<Presenter> {

    /**
     * @return 获取播放窗口句柄
     */
    SurfaceView getSurfaceView();

    /**
     * 显示视频预览图片
     */
    void showImage(Bitmap image);

    /**
     * 显示错误信息
     *
     * @param error 错误消息
     */
    void showError(String error);

    /**
     * 显示或隐藏播放按钮
     */
    void setPlayButtonVisible(boolean visible);

    /**
     * 显示正在加载中
     */
    void showLoading();

    /**
     * 隐藏加载图片
     */
    void hideLoading();

    /**
     * 设置播放中的状态
     */
    void showPlaying();

    /**
     * 设置停止播放的状态
     */
    void showStopped();
  }
}
