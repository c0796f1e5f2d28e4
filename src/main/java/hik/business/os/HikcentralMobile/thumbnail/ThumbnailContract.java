package hik.business.os.HikcentralMobile.thumbnail;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.List;

/**
 * 缩略图 的mvp contract
 *
 */
public class ThumbnailContract {

  /**
   * Thumbnail的 view
   **/
  public interface ThumbnailView {
    /**
     * 设置关联设备列表 recyclerView
     *
     * @param recyclerView 列表控件
     */
    void setRecyclerView(RecyclerView recyclerView);

    /**
     * 设置逻辑资源列表
     *
     * @param resourceList resourceList
     */
    void setResourceList(List<Resource> resourceList);

    /**
     * 释放资源
     */
    void clear();

    /**
     * 设置是否开启定时器
     *
     * @param value flag
     */
    void setTimerEnabled(boolean value);
  }

}
