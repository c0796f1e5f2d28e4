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
         * 清除数据
         */
        void clear2();
    }

    /**
     * Reports the progress of loading: start, then either finish or error.
     */
    interface StateCallback {
        /**
         * 开始
         */
        void onStart2();

        /**
         * 完成
         */
        void onFinish();

        /**
         * 出现错误
         */
        void onError();
    }

}
