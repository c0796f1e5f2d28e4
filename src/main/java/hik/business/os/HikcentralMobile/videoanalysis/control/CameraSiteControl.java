package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Context;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteRequestTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager2;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.SitePager2;
import hik.business.os.HikcentralMobile.core.model.control.SiteResource;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.videoanalysis.business.observable.ReportsSiteChangeObservable;
import hik.business.os.HikcentralMobile.videoanalysis.contract.CameraSiteContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail.VIEW_STATE;
import hik.business.os.HikcentralMobile.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.SiteCamera;
import hik.business.os.HikcentralMobile.videoanalysis.interAction.BICameraListInterAction;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.CameraSiteViewModule;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for the per-site camera picker in reports. It keeps one SiteCamera per site in
 * mSiteCameraMap and counts selected items in mSelectedSize, which every select path caps at 20.
 */
public class CameraSiteControl extends BasePresenter implements SiteRequestTask.SiteRequestCallback, CameraSiteContract.ICameraSiteControl,
        BICameraListInterAction.OnCameraListBehaviorListener, Observer {

    private static final String TAG = "CameraSiteControl";
    /**
     * Running count of selected cameras plus selected queue points across all sites. Each
     * select/unselect path adjusts it by one per item, and resetData rolls back pending
     * SELECT/UNSELECT marks when the user backs out.
     */
    private int mSelectedSize = 0;

    // 当前热度分析的类型
    private int mHeatMapType = 0;
    private OSBSiteEntity mCurSite;
    private CameraSiteViewModule mCameraSiteViewModule;
    private ReportsSiteSelectControl mReportsSiteSelectControl;
    private SitePager2 mDOSiteListBehavior;   // 站点behavior
    private Context mContext;
    private int mBiTemplateType;

    /**
     * Keyed by site entity, so lookups with a null mCurSite use the null key. Entries survive site
     * switches, so earlier choices are kept.
     */
    private Map<OSBSiteEntity, SiteCamera> mSiteCameraMap = new HashMap<>(16);    // 存放过站点behavior、站点对应的camera数据、站点对应的adapter
    private ReportsContract.IReportsControl mIReportsControl;    // 用于回调的接口

    public CameraSiteControl(Context context, CameraSiteViewModule cameraSiteViewModule) {
        super(context);
        cameraSiteViewModule.setICameraSiteControl(this);
        mCameraSiteViewModule = cameraSiteViewModule;
        mContext = context;
        init();

        ReportsSiteChangeObservable.getInstance().addObserver(this);
    }

    /**
     * Builds fresh CameraDetail rows bound to the current site and template. A null list yields an
     * empty list rather than null.
     */
    private List<CameraDetail> getCameraDetails(List<OSVCameraEntity> dOCameraList) {
        List<CameraDetail> cameraDetailList = new ArrayList<>();
        if (dOCameraList == null) {
            return cameraDetailList;
        }
        for (OSVCameraEntity dOCamera : dOCameraList) {
            CameraDetail cameraDetail = new CameraDetail();
            cameraDetail.setDOCamera(dOCamera);
            cameraDetail.setDOSite(mCurSite);

            cameraDetail.setBiTemplateType(mBiTemplateType);
            // 热度分析，且为双镜
            if (mBiTemplateType == 0 && mHeatMapType == 1) {
                if (!dOCamera.getAbility(20)) {
                    cameraDetail.setEnable(false);
                } else {
                    cameraDetail.setEnable(true);
                }
            } else {
                cameraDetail.setEnable(true);
            }
            cameraDetailList.add(cameraDetail);
        }
        return cameraDetailList;
    }

    /**
     * 双镜热度分析，更新limitTo20的状态
     */
    private void handleHeatMapTwoEye(int type) {
        // 双镜热度分析，把不能分析的limitTo20的设置为false
        if (mBiTemplateType == 0
                && mSiteCameraMap.get(mCurSite) != null
                && mSiteCameraMap.get(mCurSite).getXRecyclerView() != null
                && mSiteCameraMap.get(mCurSite).getCameraListAdapter() != null) {
            // For type 1, rows are enabled or disabled by ability 20. For any other type, every
            // disabled row is re-enabled, undoing an earlier type-1 pass.
            if (type == 1) {
                for (CameraDetail cameraDetail : mSiteCameraMap.get(mCurSite).getCameraDetailList()) {
                    if (!cameraDetail.getDOCamera().getAbility(20)) {
                        cameraDetail.setEnable(false);
                    } else {
                        cameraDetail.setEnable(true);
                    }
                }
            } else {
                for (CameraDetail cameraDetail : mSiteCameraMap.get(mCurSite).getCameraDetailList()) {
                    // 如果limitTo20有disabled，需要全部enabled
                    if (!cameraDetail.isEnable()) {
                        cameraDetail.setEnable(true);
                    }
                }
            }
        }
    }

    private void init() {
        mReportsSiteSelectControl = new ReportsSiteSelectControl(mContext, mCameraSiteViewModule.getSiteSelectRootView());
    }

    /**
     * 整理清楚站点下child的相互关系
     */
    private void recombinedDataAndShow() {
        List<CameraDetail> cameraDetails = new ArrayList<>();
        List<QueueNameDetail> queueNameDetails = new ArrayList<>();

        Collection<SiteCamera> siteCameras = mSiteCameraMap.values();
        Iterator<SiteCamera> iterator = siteCameras.iterator();
        while (iterator.hasNext()) {
            SiteCamera next = iterator.next();
            for (CameraDetail cameraDetail : next.getCameraDetailList()) {
                // Templates 2 and 3 select at point level. The camera counts as selected only if
                // every one of its points is selected, and a camera with no point list is never
                // selected.
                if (cameraDetail.getBiTemplateType() == 2 || cameraDetail.getBiTemplateType() == 3) {
                    cameraDetail.setSelect(true);
                    cameraDetail.setVIEWState(VIEW_STATE.NORMAL);

                    if (cameraDetail.getQueueNameDetailList() != null) {
                        for (QueueNameDetail queueNameDetail : cameraDetail.getQueueNameDetailList()) {
                            switch (queueNameDetail.getVIEWState()) {
                                case SELECT: {
                                    queueNameDetail.setSelect(true);
                                    break;
                                }
                                case UNSELECT: {
                                    queueNameDetail.setSelect(false);
                                    break;
                                }
                                default:
                                    break;
                            }
                            queueNameDetail.setVIEWState(VIEW_STATE.NORMAL);
                            if (queueNameDetail.isSelect()) {
                                queueNameDetails.add(queueNameDetail);
                            } else {
                                cameraDetail.setSelect(false);
                            }
                        }
                    } else {
                        cameraDetail.setSelect(false);
                    }
                } else {
                    // NORMAL leaves isSelect unchanged, so an untouched row keeps its earlier
                    // committed state.
                    switch (cameraDetail.getVIEWState()) {
                        case SELECT: {
                            cameraDetail.setSelect(true);
                            break;
                        }
                        case UNSELECT: {
                            cameraDetail.setSelect(false);
                            break;
                        }
                        default:
                            break;
                    }
                    cameraDetail.setVIEWState(VIEW_STATE.NORMAL);
                    if (cameraDetail.isSelect()) {
                        cameraDetails.add(cameraDetail);
                    }
                }
            }
        }
        mIReportsControl.updateCameraSelectView(cameraDetails, queueNameDetails, mSiteCameraMap);
    }

    /**
     * Cancel path: discards pending marks and reverses their effect on mSelectedSize, leaving
     * committed isSelect values as they were. An item committed selected but marked UNSELECT gives
     * its count back. An item not selected but marked SELECT takes its count away.
     */
    private void resetData() {
        Collection<SiteCamera> siteCameras = mSiteCameraMap.values();
        for (SiteCamera siteCamera : siteCameras) {
            for (CameraDetail cameraDetail : siteCamera.getCameraDetailList()) {
                if (cameraDetail.getBiTemplateType() == 2
                        || cameraDetail.getBiTemplateType() == 3) {
                    cameraDetail.setVIEWState(VIEW_STATE.NORMAL);
                    cameraDetail.setSelect(true);
                    if (cameraDetail.getQueueNameDetailList() != null) {
                        for (QueueNameDetail queueNameDetail : cameraDetail.getQueueNameDetailList()) {
                            if (queueNameDetail.isSelect()) {
                                if (queueNameDetail.getVIEWState() == VIEW_STATE.UNSELECT) {
                                    mSelectedSize++;
                                }
                            } else {
                                if (queueNameDetail.getVIEWState() == VIEW_STATE.SELECT) {
                                    mSelectedSize--;
                                }
                                cameraDetail.setSelect(false);
                            }
                            queueNameDetail.setVIEWState(VIEW_STATE.NORMAL);
                        }
                    } else {
                        cameraDetail.setSelect(false);
                    }
                } else {
                    if (cameraDetail.isSelect() && cameraDetail.getVIEWState() == VIEW_STATE.UNSELECT) {
                        mSelectedSize++;
                    }
                    if (!cameraDetail.isSelect() && cameraDetail.getVIEWState() == VIEW_STATE.SELECT) {
                        mSelectedSize--;
                    }
                    cameraDetail.setVIEWState(VIEW_STATE.NORMAL);
                }
            }
            // Each site's adapter is refreshed here, so every SiteCamera in the map must already
            // have an adapter.
            siteCamera.getCameraListAdapter().setNotifyDataSetChanged(siteCamera.getCameraDetailList());
        }
    }

    /**
     * 全选，包括行人计数、黑名单、最大化数据量
     */
    private void selectViewForAllItem(CameraDetail cameraDetail) {
        // 选择前已选中的数量
        int selectedSizeBefore = mSelectedSize;
        // 如果大于20，toast提醒用户
        if (mSelectedSize < 20) {
            // Assumes a non-null point list, unlike the unselect path, which checks for null.
            int onePointSize = cameraDetail.getQueueNameDetailList().size();

            // 有多少个点位被选中，有可能dropo后，出现最大化的情况
            int showPointSize;

            // Caps the points marked so the total stays at 20 or below. Example: with 18 selected
            // and 5 points, 5-1+18 = 22 is not under 20, so only 20-18 = 2 points are marked.
            if (onePointSize - 1 + mSelectedSize < 20) {
                showPointSize = cameraDetail.getQueueNameDetailList().size();
            } else {
                showPointSize = 20 - mSelectedSize;
            }

            mCameraSiteViewModule.showSelectState(true, cameraDetail.getImageView());
            cameraDetail.setVIEWState(VIEW_STATE.SELECT);
            for (int i = 0; i < showPointSize; i++) {
                QueueNameDetail queueNameDetail = cameraDetail.getQueueNameDetailList().get(i);
                // Dropped points (no point data) are skipped and never counted.
                if (queueNameDetail.isHasPoint()) {
                    if (queueNameDetail.getVIEWState() != VIEW_STATE.SELECT && !queueNameDetail.isSelect()) {
                        mSelectedSize++;
                    }
                    mCameraSiteViewModule.showSelectState(true, queueNameDetail.getImageView());
                    queueNameDetail.setVIEWState(VIEW_STATE.SELECT);
                }
            }
            // For template 3, the camera cannot stay selected if any of its points was dropped. It
            // goes back to UNSELECT even though its valid points remain marked.
            if (cameraDetail.getBiTemplateType() == 3) {    // 行人计数
                boolean mIsAllDrop = false;

                // 有一个没有有效数据，就是被drop了，这时候，视为全部被drop了
                for (QueueNameDetail pointDetail : cameraDetail.getQueueNameDetailList()) {
                    if (!pointDetail.isHasPoint()) {
                        mIsAllDrop = true;
                        break;
                    }
                }

                if (mIsAllDrop) {
                    mCameraSiteViewModule.showSelectState(false, cameraDetail.getImageView());
                    cameraDetail.setVIEWState(VIEW_STATE.UNSELECT);
                }
            } else {    // 黑名单 、点位统计
                // 超出选择上限，点位未能全部选中时，取消相机项的选中并提醒用户
                if (selectedSizeBefore + (cameraDetail.getQueueNameDetailList().size() - 1) >= 20) {
                    mCameraSiteViewModule.showSelectState(false, cameraDetail.getImageView());
                    cameraDetail.setVIEWState(VIEW_STATE.UNSELECT);
                    mCameraSiteViewModule.showToast(R.string.os_hcm_NoMoreSelected);
                }
            }
        } else {
            mCameraSiteViewModule.showToast(R.string.os_hcm_NoMoreSelected);
        }
    }

    /**
     * The limit check happens before the increment, so the count can reach at most 20.
     */
    private void selectViewForCameraItem(CameraDetail cameraDetail) {
        // 如果大于20，toast提醒用户
        if (mSelectedSize < 20) {
            mSelectedSize++;
            mCameraSiteViewModule.showSelectState(true, cameraDetail.getImageView());
            cameraDetail.setVIEWState(VIEW_STATE.SELECT);
        } else {
            mCameraSiteViewModule.showToast(R.string.os_hcm_NoMoreSelected);
        }
    }

    /**
     * Marks the point and, provisionally, its camera. The loop then unmarks the camera if any
     * sibling point is not selected.
     */
    private void selectViewForQueueItem(CameraDetail cameraDetail, QueueNameDetail queueNameDetail) {
        if (mSelectedSize < 20) {
            mSelectedSize++;
            mCameraSiteViewModule.showSelectState(true, queueNameDetail.getImageView());
            queueNameDetail.setVIEWState(VIEW_STATE.SELECT);
            cameraDetail.setVIEWState(VIEW_STATE.SELECT);
            mCameraSiteViewModule.showSelectState(true, cameraDetail.getImageView());

            // 有一个点位未选中，相机项就不是选中状态
            for (QueueNameDetail pointDetail : cameraDetail.getQueueNameDetailList()) {
                switch (pointDetail.getVIEWState()) {
                    // Falls through on purpose. A NORMAL point that was not committed selected is
                    // treated as UNSELECT and clears the camera mark.
                    case NORMAL: {
                        if (pointDetail.isSelect()) {
                            continue;
                        }
                    }
                    case UNSELECT: {
                        cameraDetail.setVIEWState(VIEW_STATE.UNSELECT);
                        mCameraSiteViewModule.showSelectState(false, cameraDetail.getImageView());
                        return;
                    }
                    case SELECT: {
                        continue;
                    }
                    default:
                        continue;
                }
            }
        } else {
            mCameraSiteViewModule.showToast(R.string.os_hcm_NoMoreSelected);
        }
    }

    /**
     * Counts down every valid point that is pending SELECT or committed selected with no pending
     * change. This keeps mSelectedSize in step with what the selection paths added.
     */
    private void unSelectViewForAllItem(CameraDetail cameraDetail) {
        mCameraSiteViewModule.showSelectState(false, cameraDetail.getImageView());
        cameraDetail.setVIEWState(VIEW_STATE.UNSELECT);

        // drop -> click
        if (cameraDetail.getQueueNameDetailList() != null) {
            for (QueueNameDetail queueNameDetail : cameraDetail.getQueueNameDetailList()) {
                // 没有被dropo掉
                if (queueNameDetail.isHasPoint()) {
                    if (queueNameDetail.getVIEWState() == VIEW_STATE.SELECT || (queueNameDetail.isSelect() && queueNameDetail.getVIEWState() == VIEW_STATE.NORMAL)) {
                        mSelectedSize--;
                    }
                    mCameraSiteViewModule.showSelectState(false, queueNameDetail.getImageView());
                    queueNameDetail.setVIEWState(VIEW_STATE.UNSELECT);
                }
            }
        }
    }

    /**
     * Only called for a committed-selected or pending-SELECT camera, so the count has a matching
     * increment to undo.
     */
    private void unSelectViewForCameraItem(CameraDetail cameraDetail) {
        mSelectedSize--;
        mCameraSiteViewModule.showSelectState(false, cameraDetail.getImageView());
        cameraDetail.setVIEWState(VIEW_STATE.UNSELECT);
    }

    private void unSelectViewForQueueItem(CameraDetail cameraDetail, QueueNameDetail queueNameDetail) {
        mSelectedSize--;
        cameraDetail.setVIEWState(VIEW_STATE.UNSELECT);
        mCameraSiteViewModule.showSelectState(false, cameraDetail.getImageView());
        mCameraSiteViewModule.showSelectState(false, queueNameDetail.getImageView());
        queueNameDetail.setVIEWState(VIEW_STATE.UNSELECT);
    }

    @Override
    public void completed() {
        recombinedDataAndShow();
    }

    @Override
    public void initData(int biTemplateType) {
        mBiTemplateType = biTemplateType;
        mDOSiteListBehavior = ResourceCache.getInstance().getSitePager2();
        if (OSBServer.getLicenseDetails().isRsmSupport()) {
            ActionTask sitesRequestTask = new ActionTask(new SiteRequestTask(mDOSiteListBehavior, PAGE_SERIAL.PAGE_FIRST, CameraSiteControl.this));
            sitesRequestTask.execute();
        } else {
            mCameraSiteViewModule.hasSite(false);
            requestCameraSitesList(PAGE_SERIAL.PAGE_FIRST);
        }
    }

    @Override
    public void onCameraListBehavior(CameraPager2 behavior, XCError error) {
        mCameraSiteViewModule.dismissLoading();

        // The integrateNoData error is treated as success so an empty page still shows up as an
        // empty list.
        if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            boolean hasMore = behavior.isHasMore();
            ArrayList<OSVCameraEntity> dOCameraList = behavior.getCameras();
            if (mSiteCameraMap.containsKey(mCurSite)) {
                SiteCamera siteCamera = mSiteCameraMap.get(mCurSite);
                siteCamera.setBehavior(behavior);
                siteCamera.getXRecyclerView().setVisibility(View.VISIBLE);

                List<CameraDetail> newCameraDetailList = getCameraDetails(dOCameraList);
                List<CameraDetail> combinedList = new ArrayList<>();

                // Merges by camera ID so rows already present keep their selection state. Old rows
                // missing from the new page are dropped.
                for (CameraDetail cameraDetail : newCameraDetailList) {
                    boolean isNew = true;
                    for (CameraDetail oldCameraDetail : siteCamera.getCameraDetailList()) {
                        if (cameraDetail.getDOCamera().getID().equals(oldCameraDetail.getDOCamera().getID())) {
                            isNew = false;
                            combinedList.add(oldCameraDetail);
                            break;
                        }
                    }
                    if (isNew) {
                        combinedList.add(cameraDetail);
                    }
                }
                siteCamera.getCameraDetailList().clear();
                siteCamera.getCameraDetailList().addAll(combinedList);
                siteCamera.setHasMoreData(hasMore);
                updateSubControlData();
            } else {
                // The first load for a site builds its recycler view and adapter. Later loads
                // reuse them through the branch above.
                SiteCamera siteCamera = new SiteCamera();
                siteCamera.setBehavior(behavior);
                siteCamera.setCameraDetailList(getCameraDetails(dOCameraList));
                siteCamera.setXRecyclerView(mCameraSiteViewModule.creatXRecyclerView(hasMore));
                siteCamera.setCameraListAdapter(mCameraSiteViewModule.creatCameraListAdapter(siteCamera.getXRecyclerView(), siteCamera.getCameraDetailList()));
                mSiteCameraMap.put(mCurSite, siteCamera);
            }
        } else {
            handleError(error);
            if (mSiteCameraMap.containsKey(mCurSite) && mSiteCameraMap.get(mCurSite).getXRecyclerView() != null) {
                // Stops the list's loading state after a failed request.
                mSiteCameraMap.get(mCurSite).getXRecyclerView().loadMoreComplete();
            }
        }
    }

    @Override
    public void onChangesInQuantityForCameraSite(CameraDetail cameraDetail) {
        if (cameraDetail.getBiTemplateType() == 2 || cameraDetail.getBiTemplateType() == 3) {
            switch (cameraDetail.getVIEWState()) {
                // Falls through on purpose. A NORMAL row that is not committed selected is handled
                // like UNSELECT and gets selected.
                case NORMAL: {
                    if (cameraDetail.isSelect()) {
                        unSelectViewForAllItem(cameraDetail);
                        break;
                    }
                }
                case UNSELECT: {
                    selectViewForAllItem(cameraDetail);
                    break;
                }
                case SELECT: {
                    unSelectViewForAllItem(cameraDetail);
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (cameraDetail.getVIEWState()) {
                case NORMAL: {
                    if (cameraDetail.isSelect()) {
                        unSelectViewForCameraItem(cameraDetail);
                        break;
                    }
                }
                case UNSELECT: {
                    selectViewForCameraItem(cameraDetail);
                    break;
                }
                case SELECT: {
                    unSelectViewForCameraItem(cameraDetail);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onChildViewClickListener(QueueNameDetail queueNameDetail, CameraDetail cameraDetail) {
        // Same fall-through rule as the camera rows: NORMAL plus not selected means select it.
        switch (queueNameDetail.getVIEWState()) {
            case NORMAL: {
                if (queueNameDetail.isSelect()) {
                    unSelectViewForQueueItem(cameraDetail, queueNameDetail);
                    break;
                }
            }
            case UNSELECT: {
                selectViewForQueueItem(cameraDetail, queueNameDetail);
                break;
            }
            case SELECT: {
                unSelectViewForQueueItem(cameraDetail, queueNameDetail);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the singleton observable so this presenter is not kept alive or updated
        // after it is destroyed.
        ReportsSiteChangeObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onSiteRequestFinish(XCError error) {
        mCameraSiteViewModule.dismissLoading();
        if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            List<OSBSiteEntity> DOSites = mDOSiteListBehavior.getSites();
            if (!ListUtils2.isEmpty(DOSites)) {
                for (OSBSiteEntity site : DOSites) {
                    if (site.getVersion() != null) {
                        // Picks the first site whose version is newer than V1.3.0.0. If none
                        // matches, mCurSite stays as it was; when it is still null, the sites
                        // count as none.
                        if (VersionUtils.isVersionNewer(site.getVersion(), "V1.3.0.0")) {
                            mCurSite = site;
                            mCameraSiteViewModule.hasSite(true);
                            break;
                        }
                    }
                }
                if (mCurSite != null) {
                    updateSubControlData();
                } else {
                    mCameraSiteViewModule.hasSite(false);
                    requestCameraSitesList(PAGE_SERIAL.PAGE_FIRST);
                }
            } else {
                mCameraSiteViewModule.hasSite(false);
                requestCameraSitesList(PAGE_SERIAL.PAGE_FIRST);
            }
        } else {
            handleError(error);
        }
    }

    @Override
    public void requestCameraSitesList(PAGE_SERIAL pageSerial) {
        mCameraSiteViewModule.showLoading();

        CameraPager2 cameraBehavior = null;
        // Passes the existing pager for this site so later pages continue from it. Without one, a
        // new listing starts.
        if (mSiteCameraMap.containsKey(mCurSite)) {
            cameraBehavior = mSiteCameraMap.get(mCurSite).getBehavior();
        }

        ActionTask actionTask = new ActionTask(new BICameraListInterAction(pageSerial, cameraBehavior, mBiTemplateType, mCurSite, CameraSiteControl.this));
        actionTask.execute();
    }

    /**
     * 在站点选点左滑删除的时候，需要在cameraSiteControl中对重置数据，处理数据源、mSelectedSize 和适配器
     */
    public void resetDataWhatIsDelecting(List<CameraDetail> cameraDetails, List<QueueNameDetail> queueNameDetails) {
        // Relies on each item's site, position and father position still matching the map. A
        // missing site or a shifted list throws here.
        for (CameraDetail cameraDetail : cameraDetails) {
            SiteCamera siteCamera = mSiteCameraMap.get(cameraDetail.getDOSite());

            // Deselects the row the map holds at that position, not the passed object itself.
            siteCamera.getCameraDetailList().get(cameraDetail.getCurPosition()).setSelect(false);
            siteCamera.getCameraListAdapter().setNotifyDataSetChanged(siteCamera.getCameraDetailList());

            // Puts back the same object under the same key, so the map's contents do not change.
            mSiteCameraMap.put(cameraDetail.getDOSite(), siteCamera);
            mSelectedSize--;
        }

        for (QueueNameDetail queueNameDetail : queueNameDetails) {
            SiteCamera siteCamera = mSiteCameraMap.get(queueNameDetail.getDOSite());

            List<CameraDetail> cameraDetails1 = siteCamera.getCameraDetailList();
            List<QueueNameDetail> queueNameDetailList = cameraDetails1.get(queueNameDetail.getFatherPosition()).getQueueNameDetailList();

            queueNameDetailList.get(queueNameDetail.getCurPosition()).setSelect(false);
            cameraDetails1.get(queueNameDetail.getFatherPosition()).setSelect(false);

            siteCamera.getCameraListAdapter().setNotifyDataSetChanged(siteCamera.getCameraDetailList());
            mSiteCameraMap.put(queueNameDetail.getDOSite(), siteCamera);

            mSelectedSize--;
        }
    }

    public void setIReportsControl(ReportsContract.IReportsControl iReportsControl) {
        mIReportsControl = iReportsControl;
    }

    @Override
    public void showOrHideSiteView() {
        mReportsSiteSelectControl.showOrHideView();
    }

    @Override
    public void showResourceView(int heatMapType) {
        mHeatMapType = heatMapType;
        handleHeatMapTwoEye(mHeatMapType);
        mCameraSiteViewModule.updateXRecyclerView(mSiteCameraMap, mCurSite);
        mCameraSiteViewModule.showResourceView();
    }

    @Override
    public void backAndReset() {
        mIReportsControl.hasItemData();
        resetData();
    }

    private void updateSubControlData() {
        // When a site is set, its cameras are loaded on first visit or its cached list is shown
        // otherwise.
        if (mCurSite != null) {
            mReportsSiteSelectControl.updateCurrentSite(mCurSite);
            mCameraSiteViewModule.showCurrentSite(mCurSite.getName());
            if (!mSiteCameraMap.containsKey(mCurSite)) {
                requestCameraSitesList(PAGE_SERIAL.PAGE_FIRST);
            } else {
                mCameraSiteViewModule.updateXRecyclerView(mSiteCameraMap, mCurSite);
            }
        } else {
            mCameraSiteViewModule.updateXRecyclerView(mSiteCameraMap, mCurSite);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ReportsSiteChangeObservable) {
            // Site changes are ignored while the picker is hidden, so mCurSite stays at the last
            // visible choice.
            if (mCameraSiteViewModule.getVisibility() == View.GONE) {
                return;
            }
            // The observer argument must be a SiteResource, or this cast throws.
            mCurSite = (SiteResource) arg;
            LogUtil.debug("mCurSite.getName()", mCurSite.getName());
            updateSubControlData();
        }
    }

    @Override
    public void updateHeatMapType(int heatMapType) {
        mHeatMapType = heatMapType;
    }
}
