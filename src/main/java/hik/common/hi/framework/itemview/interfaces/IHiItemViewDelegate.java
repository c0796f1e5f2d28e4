package hik.common.hi.framework.itemview.interfaces;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * IHiItemViewDelegate：添加"me" item view/setting item view的接口
 */
public interface IHiItemViewDelegate {
    /**
     * 通过ID返回一组添加到"me" item view的View集合
     *
     * @param context     context
     * @param groupId     groupId
     * @param itemViewIds itemViewIds
     * @return 获取一组添加到"me" item view的View集合
     */
    List<View> getMeItemViewsOfModule(Context context, String groupId, List<String> itemViewIds);

    /**
     * 通过ID返回一组添加到Settings item view的View集合
     *
     * @param context     context
     * @param groupId     groupId
     * @param itemViewIds itemViewIds
     * @return 添加到Settings item view的View集合
     */
    List<View> getSettingItemViewsOfModule(Context context, String groupId, List<String> itemViewIds);
}
