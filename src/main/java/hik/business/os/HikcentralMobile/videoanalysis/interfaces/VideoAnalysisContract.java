package hik.business.os.HikcentralMobile.videoanalysis.interfaces;

import hik.business.os.HikcentralMobile.videoanalysis.entity.BiDetail;

import java.util.List;

/**
 * Contract between the video analysis overview screen and its controller.
 */
public interface VideoAnalysisContract {
    interface IVideoAnalysisView {
        void initData();

        void updateGradView(List<BiDetail> biDetailList);

        void showLoding();

        void dimissLoding();

        void setControl(IVideoAnalysisControl control);
    }

    interface IVideoAnalysisControl {
        void goToWeb();
        void goToSetting();
        void goToHeatMap();
        /**
         * reference selects which report the activity opens.
         */
        void startReportsActivity(int reference);
    }
}
