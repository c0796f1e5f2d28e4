package hik.business.os.HikcentralMobile.videoIntercom.contract;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

import java.util.List;

/**
 * Description: 视频列表页
 */
public interface CameraListContract {

  /**
   * Camera list presenter; positions are indexes into the list shown by the view.
   */
  interface Presenter extends BaseModel {

    /**
     * 加载图片
     *
     * @param view          预览视图
     * @param cameraEntity 视频摄像机相关信息
     */
    void loadCameraImage(PreviewContract.View2 view, OSVCameraEntity cameraEntity);

    /**
     * 移除指定位置的摄像头
     *
     * @param position
     */
    void removeCamera(int position);

    /**
     * 播放指定的摄像机
     *
     * @param cameraEntity
     */
    void playCamera(AlarmEvent cameraEntity);

    /**
     * 移动摄像头到指定位置
     *
     * @param position
     */
    void moveCamera(int position);

    /**
     * 选择摄像机
     *
     * @param position 摄像机位置
     */
    void selectCamera(int position);
  }

  /**
   * List view fed with alarm events, one per camera entry, which can be replaced, appended or
   * updated in place.
   */
  interface View2 extends MvpView<Presenter> {

    /**
     * 设置摄像机列表
     *
     * @param cameras 摄像机
     */
    void setCameras(List<AlarmEvent> cameras);

    /**
     * 添加摄像机
     *
     * @param cameraEntity
     */
    void addCamera(AlarmEvent cameraEntity);

    /**
     * 移除指定位置的摄像机
     */
    void removeCameraAt(int position, AlarmEvent cameraEntity);

    /**
     * 设置摄像头的可用状态
     *
     * @param available
     */
    void setCameraStatus(boolean available, AlarmEvent cameraEntity);
  }
}
