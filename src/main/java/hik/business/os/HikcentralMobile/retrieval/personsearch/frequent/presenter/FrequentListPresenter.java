package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Toast;

import hik.business.os.HikcentralMobile.common.resource.LogicalResourceNotifier;
import hik.business.os.HikcentralMobile.common.resource.ResourceSelectPresenter;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.FaceFrequencyImageSubject;
import hik.business.os.HikcentralMobile.core.business.interaction.FaceFrequencyRecordQueryTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.FaceFrequencyRecordItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.AnalysisResult;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.retrieval.common.popup.TimeFilterView;
import hik.business.os.HikcentralMobile.retrieval.common.presenter.TimeFilterPresenterImpl;
import hik.business.os.HikcentralMobile.retrieval.common.timefilter.TimeFilterNotifier;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract.FrequentListContract;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.modle.FreCameraGroup;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 常客列表
 */
public class FrequentListPresenter extends BasePresenter implements FaceFrequencyRecordQueryTask.RecordQueryCallback, FrequentListContract.FrequentListActions, Observer {
    /**
     * Static, so the last chosen interval is shared by all instances; the constructor resets it to
     * TODAY.
     */
    public static TIME_FILTER_INTERVAL timeInterval = TIME_FILTER_INTERVAL.TODAY;
    private List<Resource> resources = new ArrayList<>();
    /**
     * Query range defaults to today until a time filter event replaces it.
     */
    private Calendar startCalendar = DateUtils.getTodayStart();
    private Calendar endCalendar = DateUtils.getTodayEnd();
    private Handler handler = new Handler();
    private List<FreCameraGroup> cameraGroups = new ArrayList<>();
    private FrequentListContract.FrequentListView view;
    private CameraResource selectedCamera;
    private Context context;
    private ResourceSelectPresenter resourcePresenter;

    public FrequentListPresenter(Context context, FrequentListContract.FrequentListView view) {
        this.view = view;
        this.context = context;
        this.view.setPresenter(this);
        registerObservers();
        // Reset here so a new screen never starts with an interval left by an earlier instance.
        timeInterval = TIME_FILTER_INTERVAL.TODAY;

    }


    /**
     * @param list 返回的常客列表
     * @Description 根据之前选择的摄像头列表，确定需要展示的列表
     * 确定每个摄像机的常客
     */
    private void updateCameraGroups(List<AnalysisResult> list) {
        //先删除掉不在范围里面的group
        Iterator it = cameraGroups.iterator();
        // Drops groups whose camera is no longer selected; matching is by reference, not by
        // equals.
        while (it.hasNext()) {
            FreCameraGroup temp = (FreCameraGroup) it.next();
            CameraResource resource = temp.getCamera();
            if (!isInResources(resource)) {
                it.remove();
            }
        }

        for (Resource res : resources) {
            if (res instanceof CameraResource) {
                CameraResource camera = (CameraResource) res;
                //已有的group，只更新当前选中摄像机的数据
                if (containsGroup(camera)) {
                    for (FreCameraGroup item : cameraGroups) {
                        if (item.getCamera() == selectedCamera) {
                            //直接删除重新add
                            item.getResults().clear();
                            item.getResults().addAll(list);
                        }
                    }
                } else {
                    //有新加的group
                    FreCameraGroup group = null;
                    // New groups start empty except the selected camera's, which takes this page's
                    // list.
                    if (camera == selectedCamera) {
                        group = new FreCameraGroup(selectedCamera, list);
                    } else {
                        group = new FreCameraGroup(camera, new ArrayList<AnalysisResult>());
                    }
                    cameraGroups.add(group);
                }


            }
        }
    }


    /**
     * @param camera 相机
     * @return 是否已有该相机的group
     */
    private boolean containsGroup(CameraResource camera) {
        for (FreCameraGroup item : cameraGroups
        ) {
            CameraResource temp = item.getCamera();
            if (temp == camera) {
                return true;
            }
        }
        return false;
    }


    /**
     * @param camera 相机
     * @return 在不在资源列表中
     */
    private boolean isInResources(CameraResource camera) {
        for (Resource res : resources) {
            // The cast fails if a selected resource is not a CameraResource.
            if (camera == (CameraResource) res) {
                return true;
            }
        }
        return false;
    }


    /**
     * 观察者
     */
    private void registerObservers() {
        //资源
        LogicalResourceNotifier.getInstance().addObserver(this);
        //时间
        TimeFilterNotifier.getInstance().addObserver(this);
        //注册图片订阅
        FaceFrequencyImageSubject.getInstance().addObserver(this);

    }

    private void unregisterObservers() {
        //资源
        LogicalResourceNotifier.getInstance().deleteObserver(this);
        //时间
        TimeFilterNotifier.getInstance().deleteObserver(this);
        //图片订阅
        FaceFrequencyImageSubject.getInstance().deleteObserver(this);
    }

    /**
     * 启动加载逻辑，还没有显示，显示loading
     */
    @Override
    public void start() {
        view.showLoading();
        // selectedCamera is null until a resource selection arrives, so the first query may carry
        // no camera.
        loadPage(PAGE_SERIAL.PAGE_FIRST, selectedCamera);

    }

    @Override
    public void loadPage(PAGE_SERIAL pageSerial, CameraResource camera) {
        view.showLoading();
        // Set before the query so onRecordsLoaded files the result under this camera.
        selectedCamera = camera;
        XCTime startTime = DateUtils.toXCTime(startCalendar);
        XCTime endTime = DateUtils.toXCTime(endCalendar);
        new ActionTask(new FaceFrequencyRecordQueryTask(pageSerial, (OSVCameraEntity) selectedCamera, startTime, endTime, timeInterval, this)).execute();

    }

    @Override
    public void onRecordsLoaded(XCError error, boolean isEnd, ArrayList<OSPFaceFrequencyRecordEntity> records) {
        view.dismissLoading();
        view.refreshList();
        //返回的结果是父类，先转换成子类再显示
        List<AnalysisResult> reList = new ArrayList<>();
        for (OSPFaceFrequencyRecordEntity item : records
        ) {
            // Records are assumed to implement AnalysisResult; any other type fails the cast.
            reList.add((AnalysisResult) item);
        }
        // Groups are updated even on error so deselected cameras are removed.
        updateCameraGroups(reList);
        if (!KnownErrors.isEmptyError(error) && !KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            String message = ErrorMessages.describe(error);
            // When a camera is selected, the message is prefixed with its name so the user can
            // tell which camera failed.
            String prefix = selectedCamera != null ? selectedCamera.getName() + "   " : "";
            ToastUtil.showToast(HiFrameworkApplication.getInstance(), prefix + message, Toast.LENGTH_SHORT);
        }
        //无论有无也刷新一次
        view.showGroups(isEnd, cameraGroups, selectedCamera);
    }


    /**
     * 点击了资源选择的事件
     */
    @Override
    public void loadCameras() {
        // The selection is reset to the current resources so the picker opens with them checked.
        SelectionManager.getInstance().clearAll();
        SelectionManager.getInstance().selectAll(resources);
        if (resourcePresenter == null) {

            // The value 5 tags this screen; update only accepts resource and time events sent with
            // from 5.
            resourcePresenter = new ResourceSelectPresenter(view.getView(), 5, LOGICAL_RESOURCE_TYPE.CAMERA);
        }
        resourcePresenter.loadSiteData();
        resourcePresenter.setLoading(true);
    }

    /**
     * 打开时间过滤弹框
     */
    @Override
    public void openFilter() {
        TimeFilterView filterView = TimeFilterView.create(context, view.getFilterView());
        TimeFilterPresenterImpl presenter = new TimeFilterPresenterImpl();
        filterView.setCallback(presenter);
        filterView.showFrom(1);
        presenter.setView(filterView);
        presenter.onFilterChanged(timeInterval, startCalendar, endCalendar);
        // from 5 marks the time filter events that update accepts for this screen.
        presenter.setFrom(5);
        presenter.setEnabled(false);
        filterView.setProgressVisible(true);
    }


    @Override
    public List<Resource> getResources() {
        return resources == null ? new ArrayList<Resource>() : resources;
    }

    @Override
    public void onDestroy() {
        // Observers are removed but super.onDestroy is not called here.
        unregisterObservers();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof LogicalResourceNotifier) {
            //只接受from=5的
            int from = (int) arg;
            if (from != 5) {
                return;
            }
            List<Resource> res = SelectionManager.getInstance().getSelected();
            resources.clear();
            resources.addAll(res);
            //每次都选第一个  PAGE_FIRST
            if (!resources.isEmpty()) {
                selectedCamera = (CameraResource) resources.get(0);
            }
            //根据摄像机的选择，显示出相应的列表
            view.showEmpty(res.size() > 0);
        }
        if (observable instanceof TimeFilterNotifier) {
            Map params = (Map) arg;
            // Only the time filter opened from this screen, tagged 5, changes the range.
            if (!params.get("from").equals(5)) {
                return;
            }
            TIME_FILTER_INTERVAL interval = (TIME_FILTER_INTERVAL) params.get("time_filter_interval");
            Calendar startCalendar = (Calendar) params.get("start_time");
            Calendar endCalendar = (Calendar) params.get("end_time");
            timeInterval = interval;
            this.startCalendar = startCalendar;
            this.endCalendar = endCalendar;
            String title;
            // Preset intervals use their resource string; a custom range shows both formatted
            // dates joined by a dash.
            if (timeInterval != TIME_FILTER_INTERVAL.CUSTOM) {
                title = context.getString(interval.getResId());
            } else {
                String start = DateUtils.formatCalendar(startCalendar);
                String end = DateUtils.formatCalendar(endCalendar);
                title = String.format("%s-%s", start, end);
            }
            view.showTitle(title);
        }
        if (observable instanceof FaceFrequencyImageSubject) {
            Map params = (Map) arg;
            final Bitmap bitmap = (Bitmap) params.get("image_load_bitmap");
            final FaceFrequencyRecordItem item = (FaceFrequencyRecordItem) params.get("image_load_fre");
            // The image is shown on the main thread, since the subject may notify from a worker
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.showImage(bitmap, item);
                }
            });
        }
    }
}
