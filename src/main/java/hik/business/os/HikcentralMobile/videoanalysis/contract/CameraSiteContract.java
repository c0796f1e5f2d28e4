package hik.business.os.HikcentralMobile.videoanalysis.contract;

import android.view.View;
import android.widget.ImageView;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.videoanalysis.constant.BiAnalysisType;
import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.SiteCamera;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.CameraListAdapter;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public interface CameraSiteContract {
    /**
     * Control for the camera site picker, including paging, selection and the heatmap type.
     */
    interface ICameraSiteControl {
        void onChangesInQuantityForCameraSite(CameraDetail cameraDetail);

        void onChildViewClickListener(QueueNameDetail detail, CameraDetail cameraDetail);

        /**
         * The serial picks a refresh or load-more page request.
         */
        void requestCameraSitesList(PAGE_SERIAL serial);

        void showOrHideSiteView();

        void initData(int analysisType);

        void backAndReset();

        void showResourceView(int siteID);

        void completed();
        /**
         * Accepts only BiAnalysisType values, checked at source level only.
         */
        void updateHeatMapType(@BiAnalysisType int HeatMapType);

    }

    interface ICameraSiteViewModule {
        void setICameraSiteControl(ICameraSiteControl control);

        //更新数据
        void updateXRecyclerView(Map<OSBSiteEntity, SiteCamera> siteCameras, OSBSiteEntity currentSite);

        CameraListAdapter creatCameraListAdapter(XRecyclerView xRecyclerView, List<CameraDetail> cameraDetails);

        /**
         * The flag picks which data source backs the list.
         */
        XRecyclerView creatXRecyclerView(boolean boolDataSource);

        void showCurrentSite(String siteName);

        void showSelectState(boolean isSelect, ImageView itemSelectIcon);

        // 隐藏加载视图
        void dismissLoading();

        // 显示加载视图
        void showLoading();

        View getSiteSelectRootView();

        void showResourceView();
    }
}
