package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Intent;

import hik.business.hi.portal.entry.PortalEntry;
import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.videoanalysis.VideoAnalysisTabFragment;
import hik.business.os.HikcentralMobile.videoanalysis.entity.BiDetail;
import hik.business.os.HikcentralMobile.videoanalysis.interAction.GetBIListInterAction;
import hik.business.os.HikcentralMobile.videoanalysis.interfaces.VideoAnalysisContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.HeatMapExpActivity;
import hik.business.os.HikcentralMobile.videoanalysis.view.ReportsActivity;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the available analysis templates, builds one grid tile per known type and opens the
 * matching screen on tap.
 */
public class VideoAnalysisControl extends BasePresenter implements
    GetBIListInterAction.OnGetBIListListener, VideoAnalysisContract.IVideoAnalysisControl {

  private VideoAnalysisContract.IVideoAnalysisView mBiViewModule;
  private VideoAnalysisTabFragment mFragment;

  public VideoAnalysisControl(VideoAnalysisTabFragment videoAnalysisTabFragment,
      VideoAnalysisContract.IVideoAnalysisView biViewModule) {
    super(videoAnalysisTabFragment.getActivity());
    mFragment = videoAnalysisTabFragment;
    mBiViewModule = biViewModule;
    mBiViewModule.setControl(this);
  }

  /**
   * Loading indicator is dismissed in onGetBIList, so the list callback must always arrive to
   * clear it.
   */
  public void initData() {
    mBiViewModule.showLoding();
    ActionTask getBIListActionTask = new ActionTask(
        new GetBIListInterAction(VideoAnalysisControl.this));
    getBIListActionTask.execute();
  }

  @Override
  public void onGetBIList(ArrayList<OSVBITemplate> hashMap) {
    mBiViewModule.dimissLoding();
    // On null or empty results the grid is left untouched, not cleared.
    if (hashMap == null || hashMap.isEmpty()) {
      return;
    }

    List<BiDetail> biDetailList = new ArrayList<>();
    for (OSVBITemplate biddOSVBIddo : hashMap) {
      BiDetail biDetail = new BiDetail();
      // Types 0 to 5 are mapped; any other type leaves biType at -1 and the tile is dropped below.
      switch (biddOSVBIddo.getType()) {
        case 0:
          biDetail.setTitleId(
              VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")
                  ? R.string.os_hcm_HeatAnalysis
                  : R.string.os_hcm_HeatMap);
          biDetail.setResId(R.mipmap.os_hcm_heat_map);
          biDetail.setColorId(R.color.video_analysis_tab_fragment_heat_map_color);
          biDetail.setBiType(0);
          break;
        case 1:
          biDetail.setTitleId(R.string.os_hcm_PeopleCounting);
          biDetail.setResId(R.mipmap.os_hcm_people_counting);
          biDetail.setColorId(R.color.video_analysis_tab_fragment_people_counting_color);
          biDetail.setBiType(1);
          break;
        case 2:
          biDetail.setTitleId(R.string.os_hcm_QueuingAnalysis);
          biDetail.setResId(R.mipmap.os_hcm_queuing_analysis);
          biDetail.setColorId(R.color.video_analysis_tab_fragment_queuing_analysis_color);
          biDetail.setBiType(2);
          break;
        case 3:
          biDetail.setTitleId(R.string.os_hcm_ThermalAnalysis);
          biDetail.setResId(R.mipmap.os_hcm_thermal_analysis);
          biDetail.setColorId(R.color.video_analysis_tab_fragment_thermal_analysis_color);
          biDetail.setBiType(3);
          break;
        case 4:
          biDetail.setTitleId(R.string.os_hcm_VehicleAnalysis);
          biDetail.setResId(R.mipmap.os_hcm_vehicle_analysis);
          biDetail.setColorId(R.color.video_analysis_tab_fragment_vehicle_analysis_color);
          biDetail.setBiType(4);
          break;
        case 5:
          biDetail.setTitleId(R.string.os_hcm_PathAnalysis);
          biDetail.setResId(R.mipmap.os_hcm_path);
          biDetail.setColorId(R.color.video_analysis_tab_fragment_path_analysis_color);
          biDetail.setBiType(5);
          break;
      }
      // Filters unknown template types, relying on BiDetail's -1 default.
      if (biDetail.getBiType() != -1) {
        biDetailList.add(biDetail);
      }
    }

    mBiViewModule.updateGradView(biDetailList);
  }

  // 记录分析类型事件并跳转到报表activity
  @Override
  public void startReportsActivity(int type) {
    Intent intent = new Intent();
    FlurryAnalysisEnum event;

    // Type 5 and unknown types log no event but still open the reports screen.
    switch (type) {
      case 0: {
        event = FlurryAnalysisEnum.VIDEOANALYSIS_HEATMAP;
        FlurryLogger.logEvent(event);
        break;
      }
      case 1: {
        event = FlurryAnalysisEnum.VIDEOANALYSIS_PEOPLECOUNTING;
        FlurryLogger.logEvent(event);
        break;
      }
      case 2: {
        event = FlurryAnalysisEnum.VIDEOANALYSIS_QUEUE;
        FlurryLogger.logEvent(event);
        break;
      }
      case 3: {
        event = FlurryAnalysisEnum.VIDEOANALYSIS_TEMPERATURE;
        FlurryLogger.logEvent(event);
        break;
      }
      case 4: {
        event = FlurryAnalysisEnum.VIDEOANALYSIS_VEHICLE;
        FlurryLogger.logEvent(event);
        break;
      }
      default: {
        break;
      }
    }

    intent.setClass(mFragment.getActivity(), ReportsActivity.class);
    // The reports screen reads the analysis type from this extra key; the key string must match
    // there.
    intent.putExtra("videoAnalysisType", type);
    mFragment.getActivity().startActivity(intent);
  }

  @Override
  public void goToHeatMap() {
    Intent intent = new Intent();
    intent.setClass(mFragment.getActivity(), HeatMapExpActivity.class);
    mFragment.getActivity().startActivity(intent);
  }

  @Override
  public void goToSetting() {
    // Opens the portal module through the module manager using the framework's current activity,
    // not this fragment's.
    PortalEntry portalEntry = HiModuleManager.getInstance().getNewObjectWithInterface(PortalEntry.class);
    portalEntry.openMe(HiFrameworkApplication.getInstance().getCurrentActivity());
  }

  @Override
  public void goToWeb() {

  }
}
