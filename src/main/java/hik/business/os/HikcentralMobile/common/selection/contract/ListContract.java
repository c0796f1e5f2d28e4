package hik.business.os.HikcentralMobile.common.selection.contract;

import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;

import java.util.ArrayList;

/**
 * CN:列表的契约
 * EN:Contract of List
 */
public interface ListContract {

    interface ListCallback {
        /**
         * 数据加载完成
         *
         * @param list 数据
         */
        void onDataLoaded(ArrayList<FacialMatchGroupControl> list);
    }

    interface ListContentView {

        /**
         * 设置回调
         *
         * @param callback
         */
        void setCallback(StateCallback callback);

        /**
         * 显示列表
         *
         * @param list
         * @param hasMore
         */
        void showList(ArrayList<FacialMatchGroupControl> list, boolean hasMore);

        /**
         * 刷新完成
         */
        void refreshComplete();
    }

    /**
     * Reports the picker's pull-to-refresh, its OK and its back button.
     */
    interface StateCallback {
        /**
         * 刷新
         */
        void onRefresh();

        /**
         * 完成
         */
        void onFinish();

        /**
         * 取消
         */
        void onCancel();
    }

}
