package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：回放下载类型进行归一,
 */
public interface IUIRecordPosition extends Serializable {

  /**
   * 是否为远程位置
   *
   * @return
   */
  boolean isRemote();

  /**
   * 录像位置类型
   *
   * @return
   */
  int getType();

  /**
   * 联动地址的类型
   *
   * @return
   */
  String getStorageLocationType();

  /**
   * 联动地址的名字
   *
   * @return
   */
  String getStorageName();

  /**
   * 支持的视频质量
   *
   * @return
   */
  List<STREAM_TYPE> getSupportVideoQuality();
}
