package hik.business.os.HikcentralMobile.video.contract;

import android.graphics.Bitmap;

import java.util.List;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

/**
 * 图像操作
 */
public interface PictureContract {
    /**
     * 选择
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
         * 准备
         */
        void showResources(List<Resource> list,Resource selected);

        /**
         * 展示
         */
        void showPicture(Resource selected, Bitmap bitmap);

        /**
         * Reports whether the view's check control is on.
         */
        boolean isChecked();
    }

    /**
     * 选择
     */
    interface Presenter extends BaseModel {

        /**
         * 选择
         */
        void onResourceSelected(Resource resource);

    }
}
