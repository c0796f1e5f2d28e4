package hik.business.os.HikcentralMobile.videoanalysis.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;

import java.util.Calendar;
import java.util.List;

/**
 * Contract between the heat map screen and its controller.
 */
public interface IBIHeatMapExpContract {

    interface IView {

        void updateFirstPageCameraList(List<CameraResource> list,
                                       boolean isSucess);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showToast(String hint);

        /**
         * updateTime is a display string shown alongside the merged bitmap.
         */
        void setHeatMap(Bitmap bmp, String updateTime);

        void resetListView();

        /**
         * Shown when the snapshot and heat map could not be merged.
         */
        void setMergeBitmapFiled();

        void setNoCameraBitmap();

        void setNoData();
    }

    interface IControl {

        void refreshHeatMapCameraList(PAGE_SERIAL pageSerial);

        /**
         * The time range and type use the same meaning as HeatMapInterAction.
         */
        void getHeatMap(int timeType, Calendar startTime, Calendar endTime, CameraResource camera);

    }

}
