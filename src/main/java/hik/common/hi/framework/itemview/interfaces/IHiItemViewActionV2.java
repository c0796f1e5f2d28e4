package hik.common.hi.framework.itemview.interfaces;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * IHiItemViewActionV2
 */
public interface IHiItemViewActionV2 {
    /**
     * 通过ID返回一组添加到"me" item view的View集合
     *
     * @param context      context
     * @param itemViewType itemView类型
     * @param groupId      groupId
     * @param itemViewIds  itemViewIds
     * @return 获取一组添加到"me" item view的View集合
     */
    List<View> getMeItemViewsOfModule(Context context, int itemViewType, String groupId, List<String> itemViewIds);

    /**
     * 通过ID返回一组添加到Settings item view的View集合
     *
     * @param context      context
     * @param itemViewType itemView类型
     * @param groupId      groupId
     * @param itemViewIds  itemViewIds
     * @return 添加到Settings item view的View集合
     */
    List<View> getSettingItemViewsOfModule(Context context, int itemViewType, String groupId, List<String> itemViewIds);
}
