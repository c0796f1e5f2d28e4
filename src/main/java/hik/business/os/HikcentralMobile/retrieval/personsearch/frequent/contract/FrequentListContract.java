package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract;

import android.graphics.Bitmap;
import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AnalysisResult;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.modle.FreCameraGroup;

import java.util.List;

public interface FrequentListContract {


    /**
     * Actions the list view can trigger: paging, camera selection, time filtering and reading the
     * selected resources.
     */
    interface FrequentListActions extends BaseModel {

        /**
         * 启动加载逻辑
         */
        void start();

        /**
         * The camera passed here becomes the selected camera whose group receives the loaded page.
         */
        void loadPage(PAGE_SERIAL pageSerial, CameraResource camera);

        void loadCameras();

        void openFilter();

        List<Resource> getResources();
    }

    interface FrequentListView extends MvpView<FrequentListActions> {

        void showEmpty(boolean isVisible);

        void showTitle(String title);

        /**
         * hasChanged carries the isEnd flag from the last query.
         */
        void showGroups(boolean hasChanged, List<FreCameraGroup> groups, CameraResource camera);

        void refreshList();

        View getView();

        View getFilterView();

        void showImage(Bitmap cacheImage, AnalysisResult item);
    }


}
