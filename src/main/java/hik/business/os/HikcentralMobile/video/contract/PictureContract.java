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

        void setPortraitVisible(boolean visible);

        void setLandscapeVisible(boolean visible);

        boolean isVisible();

        void setCameras(List<Resource> resources, Resource selected);

        void setCameraImage(Resource resource, Bitmap image);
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
