package hik.business.os.HikcentralMobile.videoanalysis.contract;

import android.util.Pair;
import android.view.View;

import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.SiteCamera;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.AnalysisTypeViewModule;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.CameraSiteViewModule;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.EmapSiteViewModule;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.StatisticLevelViewModule;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.DayBean;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ReportsContract {

    /**
     * Main report screen view; it owns and returns the child view modules that the control wires
     * up.
     */
    interface IReportsViewModule {
        void setIReportsControl(IReportsControl control);

        void upateCameraSiteQueueNameLietView(List<QueueNameDetail> queueNameDetails, Map<OSBSiteEntity, SiteCamera> siteCameras);

        void updateCameraSiteLietView(List<CameraDetail> cameraDetails);

        /**
         * Each pair is an area node with its selected locations.
         */
        void updateEmapSiteLietView(ArrayList<Pair<AreaNode, ArrayList<LocationInfo>>> selectedLocationInfoLists);

        void showDate(int dateType, DayBean startDate, DayBean endDate);

        void reportsBtnToClick(boolean isBtnSelect);

        void showAnnualSelectionView(boolean showVisibility);

        void setTitle(int titleId);

        void updateSelectTypeTxt(String selectTypeTxt);

        void onDestroy();

        DateSelectionContract.IDateSelectionViewModule getDataSelectionViewModule();

        void loadWebView(String url);

        DateTypeContract.ITimeTypeViewModule getTimeTypeViewModule();

        StatisticLevelViewModule getStatisticLevelViewModule();

        CameraSiteViewModule getCameraSiteViewModule();

        EmapSiteViewModule getEmapSiteViewModule();

        void addAnalysisTypeView();

        void addStatisticLevelView();

        AnalysisTypeViewModule getAnalysisTypeViewModule();

        DateAnnualContract.IDateAnnualViewModule getDateAnnualViewModule();
    }

    interface IReportsControl {

        void setTimeType(int timeType);

        /**
         * Returns whether the report could be generated, for example when the required selections
         * are present.
         */
        boolean generateReports();

        void hasItemData();

        void resetDataWhatIsDelecting();

        void showSettingDialog();

        void creatStatisticLevelControl();

        void addAnalysisTypeView();

        void updateTypeTxt(int typeTxt);

        void showAnalysisSelectView(String selectTypeTxt);

        void loadWebView(String url);

        void hideSoftKeybord(View view);

        /**
         * Forwarded from the JavaScript bridge with the raw JSON of the clicked heatmap.
         */
        void onGetCameraHeatMap(String jsonStr);

        void sendFirstDayOfWeek();

        /**
         * siteId is parsed from the page's siteID field.
         */
        void onGetSessionAndToken(int siteId);

        void onGetLanguage();

        /**
         * errorCode is a string; see WebErrorCode for session and token codes.
         */
        void onWebViewError(String errorCode);

        void showDate(int dateType, DayBean startDate, DayBean endDate);

        /**
         * The pair holds one site and its selected e-maps.
         */
        void updateSelectMapDatas(Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>> siteSelectDataPari);

        void updateCameraSelectView(List<CameraDetail> cameraDetails, List<QueueNameDetail> allList, Map<OSBSiteEntity, SiteCamera> siteCameras);

        void showOrHideResourecSiteSelectView();

        void reportsHandleError(XCError error);
    }
}
