package hik.business.os.HikcentralMobile.logicalresource.contract;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;

import java.util.List;

/**
 * 拖拽
 */
public interface ResourceDragContract {

    interface View2 extends MvpView<Presenter> {

        void showDragView();

        /**
         * firstPage true replaces the items shown; false continues the list.
         */
        void showDragItems(List<Resource> items, boolean firstPage);

        void showDragImage(Resource resource, Bitmap image);

        void hideDragView();
    }

    interface Presenter extends BaseModel {

        /**
         * Start and end calls are expected in pairs for the same resource.
         */
        void onDragStart(Resource resource);

        void onDragEnd(Resource resource);

        void onDragPage(PAGE_SERIAL serial);
    }
}
