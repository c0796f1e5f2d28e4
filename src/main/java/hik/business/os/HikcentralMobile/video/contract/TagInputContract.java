package hik.business.os.HikcentralMobile.video.contract;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;

import java.util.List;

/**
 * 录像内容输入
 */
public interface TagInputContract {
    /**
     * 输入
     */
    interface View2 extends MvpView<Presenter> {

        /**
         * 可用状态
         */
        void setEnabledState(boolean enabled);

        /**
         * 加载中
         */
        void setLoading(boolean loading);

        /**
         * Replaces the shown candidate entries with this list.
         */
        void showItems(List<String> items);

        Context getContext();

        boolean isChecked();
    }

    /**
     * Receives the text the user entered in the input view.
     */
    interface Presenter extends BaseModel {

        /**
         * Shares the capture file at this path.
         */
        void shareCapture(String filePath);
    }


    /**
     * The name the capture browser panel implements.
     */
    interface BrowseView extends View2 {
    }
}
