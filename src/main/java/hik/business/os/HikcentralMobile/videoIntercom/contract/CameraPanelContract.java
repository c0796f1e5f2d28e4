package hik.business.os.HikcentralMobile.videoIntercom.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;

/**
 * Description: 视频和抓拍图面板
 */
public interface CameraPanelContract {

  /**
   * Panel presenter with a start and stop pair for its lifecycle.
   */
  interface Presenter extends BaseModel {

    void openDoor();

    void hangUp();
  }

  /**
   * View side of the panel showing a camera for an alarm, its messages and its two preview
   * views.
   */
  interface View2 extends MvpView<Presenter> {

    /**
     * 设置通话中的状态: 挂断按钮可用并显示计时
     *
     * @param active
     */
    void setCallActive(boolean active);

    /**
     * 设置摄像机信息
     *
     * @param alarm  alarm
     * @param camera 摄像机
     */
    void showCamera(AlarmEvent alarm, ControlResource camera);

    /**
     * 显示消息
     *
     * @param message
     */
    void showMessage(String message);

    /**
     * 获取预览视图
     */
    View getPreviewView();

    /**
     * 获取第二个预览视图
     *
     * @return View
     */
    View getSecondPreviewView();

    void refresh();
  }
}
