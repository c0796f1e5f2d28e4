package hik.business.os.HikcentralMobile.retrieval.personsearch.capture.picturesearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.dialog.addperson.AddPersonDialog;
import hik.business.os.HikcentralMobile.common.resource.LogicalResourceNotifier;
import hik.business.os.HikcentralMobile.common.resource.ResourceSelectPresenter;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.ElementImageSubject;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceCapture;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.FileUriUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.retrieval.common.constant.DialogUtils;
import hik.business.os.HikcentralMobile.retrieval.common.constant.ImageProcessContract;
import hik.business.os.HikcentralMobile.retrieval.common.picker.ImagePicker;
import hik.business.os.HikcentralMobile.retrieval.common.picker.ImageProcessNotifier;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageProcessDialog;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageSelectDialog;
import hik.business.os.HikcentralMobile.retrieval.common.popup.SearchTypeDialog;
import hik.business.os.HikcentralMobile.retrieval.common.presenter.TimeFilterPresenterImpl;
import hik.business.os.HikcentralMobile.retrieval.common.timefilter.TimeFilterNotifier;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.contract.CapturePictureContract;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view.CapturePictureActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view.CapturePictureContentView;
import hik.business.os.HikcentralMobile.retrieval.videosearch.observable.PersonSearchNotifier;
import hik.business.os.HikcentralMobile.retrieval.videosearch.presenter.PersonSearchPresenter;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.VcaResultDetailDialog;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceAnalysisService;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceCaptureRecordService;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for searching face captures by picture. It observes several notifiers, and it
 * registers only while resumed (onResume) and unregisters in onPause, so updates arriving while
 * paused are lost rather than queued.
 */
public class CapturePicturePresenter extends BasePresenter implements CapturePictureContract.Presenter, Observer {
    private CapturePictureContract.CapturePictureViewContract view; // 人脸抓拍详情界面

    private List<Resource> selectedCameras = new ArrayList<>(); // 已选择的摄像机

    /**
     * Static, so the chosen interval is shared by every instance; the constructor resets it to
     * TODAY so a new screen does not inherit the previous one's choice.
     */
    public static TIME_FILTER_INTERVAL timeFilterInterval = TIME_FILTER_INTERVAL.TODAY; // 选择的时间类型
    private Calendar startTime = DateUtils.getTodayStart(); // 选择的开始时间
    private Calendar endTime = DateUtils.getTodayEnd(); // 选择的结束时间

    /**
     * Default similarity passed to faceContrastSearch until setSimilarity changes it.
     */
    private int similarity = 80; // 相似度

    private Bitmap pictureBitmap; // 分析的图片
    private String imageUrl;

    private Bitmap faceBitmap; // 人脸的抠图

    private ResourceSelectPresenter logicalResource; // 逻辑资源管理

    /**
     * Caches one ResourceSelectPresenter per resource type, so switching type back and forth
     * reuses an instance instead of rebuilding it each time.
     */
    private Map<LOGICAL_RESOURCE_TYPE, ResourceSelectPresenter> resourceMap = new HashMap<>();

    private TimeFilterPresenterImpl timeFilterView; // 时间筛选

    private List<OSVCameraEntity> searchCameras = new ArrayList<>();

    private Fragment fragment;
    private List<OSPFaceModelTarget> faceTargets;

    private hik.business.os.HikcentralMobile.retrieval.common.listener.TimeFilterView timeWidget;

    private TIME_FILTER_INTERVAL selectedInterval;

    private ImagePicker imageSelector;
    private PersonSearchPresenter nameView;

    private FacialMatchListener facialMatchListener;

    private VcaResultDetailDialog vcaDetailDialog;

    /**
     * The view is cast to CapturePictureContentView, so any other view implementation fails here
     * with ClassCastException.
     */
    public CapturePicturePresenter(Context applicationContext, CapturePictureContract.CapturePictureViewContract view, Fragment fragment) {
        this.fragment = fragment;
        this.view = view;
        timeFilterInterval = TIME_FILTER_INTERVAL.TODAY;
        ((CapturePictureContentView) this.view).onCreateView();

        this.view.setCapturePresenter(this);
    }

    /**
     * Handles a picked local image. A null intent or null URI does nothing at all. An unresolvable
     * file shows the load error, while an undecodable file shows the general error.
     */
    private void handleImageResult(Intent data){
        if (data != null && data.getData() != null) {
            final File file;
            String imagePath = null;

            file = FileUriUtils.getFile(data.getData());
            if (file != null) {
                imagePath = file.getAbsolutePath();
            }
            if (imagePath != null) {
                pictureBitmap = BitmapUtil.decodeBitmap(imagePath);
                if (pictureBitmap == null) {
                    view.showFaceModelingFailure();
                    return;
                }
                // If compression throws, the uncompressed decoded bitmap is still analysed.
                try {
                    pictureBitmap = BitmapUtil.compressBitmap(pictureBitmap, 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                analyzeFace(pictureBitmap);
                return;
            }
            view.showStoragePermissionHint();
        }
    }

    /**
     * Validates in order: at least one camera, at least one face-capable camera, then a cropped
     * face. The type argument is not read.
     */
    private boolean checkSearchConditions(int type) {
        int cameraSupportFaceCount = 0; // 能力集中支持人脸功能的摄像机数量
        if (selectedCameras.size() == 0) {
            view.showNecessaryHint();
            return false;
        }

        for (Resource resource : selectedCameras) {
            OSVCameraEntity camera = (OSVCameraEntity) resource;
            // A camera counts as face-capable if ability 11 is set or it is linked to an FR
            // server; the same test is used in analyzeFace and searchCaptures. The break stops at
            // the first match, so the count is only ever 0 or 1.
            if (camera.getAbility(11) || camera.isRelatedFRServer()) {
                cameraSupportFaceCount++;
                break;
            }
        }
        if (cameraSupportFaceCount == 0) {
            view.showFaceModelingFailure();
            return false;
        }
        if (faceBitmap == null) {
            view.showNecessaryHint();
            return false;
        }
        return true;
    }

    private void registerObservers() {
        LogicalResourceNotifier.getInstance().addObserver(this);
        TimeFilterNotifier.getInstance().addObserver(this);
        PersonSearchNotifier.getInstance().addObserver(this);
        ImageProcessNotifier.getInstance().addObserver(this);
        ElementImageSubject.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        LogicalResourceNotifier.getInstance().deleteObserver(this);
        TimeFilterNotifier.getInstance().deleteObserver(this);
        PersonSearchNotifier.getInstance().deleteObserver(this);
        ImageProcessNotifier.getInstance().deleteObserver(this);
        ElementImageSubject.getInstance().deleteObserver(this);
    }

    /**
     * Loads the chosen image over the network. The path from the picker overrides any earlier
     * imageUrl. inSampleSize 2 halves each dimension (e.g. 4000x3000 decodes as 2000x1500) before
     * compression. On IOException the previous pictureBitmap is still analysed, and analyzeFace
     * reports an error if it is null.
     */
    private void loadImageFromUrl(){
        try {
            if(imageSelector!= null) {
                imageUrl = imageSelector.getImagePath();
            }
            URL url = new URL(imageUrl);
            InputStream inputStream = url.openStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            pictureBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (pictureBitmap != null) {
                pictureBitmap = BitmapUtil.compressBitmap(pictureBitmap, 1024);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        analyzeFace(pictureBitmap);
    }

    /**
     * Unavailable and visible are always set as opposites. The listener is told the same license
     * state on every call, not only when it changes.
     */
    private void updateFacialMatchState() {
        if (!isFacialMatchSupported()) {
            view.setNoLicenseVisible(true);
            view.setFacePictureVisible(false);
        } else {
            view.setNoLicenseVisible(false);
            view.setFacePictureVisible(true);
        }
        if (facialMatchListener != null) {
            facialMatchListener.onFacialMatchChanged(isFacialMatchSupported());
        }
    }

    private boolean isFacialMatchSupported() {
        return OSBServer.getLicenseDetails().isFacialMatchSupport();
    }

    /**
     * The view passed in must already contain R.id.time. The origin 7 set here is the value
     * update() filters TimeFilterNotifier events on, so the two must stay equal.
     */
    @Override
    public void initTimeFilter() {
        timeWidget = hik.business.os.HikcentralMobile.retrieval.common.popup.TimeFilterView.create(view.getView().getContext(), view.getView().findViewById(R.id.time));

        timeFilterView = new TimeFilterPresenterImpl();
        timeWidget.setCallback(timeFilterView);
        timeWidget.showFrom(1);
        timeFilterView.setView(timeWidget);
        timeFilterView.onFilterChanged(timeFilterInterval, startTime, endTime);
        timeFilterView.setFrom(7);
        timeWidget.setProgressVisible(true);
    }

    @Override
    public void setSimilarity(int value) {
        similarity = value;
    }

    /**
     * Request 1 is a local picker result carried in the intent; request 2 reads the picker's image
     * path from the network. Non-OK results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    handleImageResult(data);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    loadImageFromUrl();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showPictureDialog(Bitmap bitmap) {
        AddPersonDialog addPersonDialog = new AddPersonDialog(fragment.getActivity());
        addPersonDialog.show();

        // The dialog is shown before sizing, and DialogUtils.setDialogSize is called only after
        // show().
        DialogUtils.setDialogSize(addPersonDialog, fragment, 0.0F, ScreenUtils2.getStatusBarHeight());
        addPersonDialog.setCancelable(false);
        if(bitmap != null){
            addPersonDialog.updatePhoto(bitmap);
        }
    }

    /**
     * Seeds the shared SelectionManager with this screen's current cameras before opening the
     * selector, so the selector starts from them. A type that is not CAMERA is treated as UVSS. A
     * new presenter is made when the cached one is not the current one, and that replaces the
     * cache entry. Request code 7 must match the check in update().
     */
    @Override
    public void updateLogicalResource(LOGICAL_RESOURCE_TYPE type) {
        SelectionManager.getInstance().clearAll();
        SelectionManager.getInstance().selectAll(selectedCameras);
        if (type == LOGICAL_RESOURCE_TYPE.CAMERA) {
            if (resourceMap.get(LOGICAL_RESOURCE_TYPE.CAMERA) == null ||
                    resourceMap.get(LOGICAL_RESOURCE_TYPE.CAMERA) != logicalResource) {
                logicalResource = new ResourceSelectPresenter(view.getView().findViewById(R.id.logical_resource_facecapture), 7, LOGICAL_RESOURCE_TYPE.CAMERA);
                resourceMap.put(LOGICAL_RESOURCE_TYPE.CAMERA, logicalResource);
            }
        }else{
            if (resourceMap.get(LOGICAL_RESOURCE_TYPE.UVSS) == null ||
                    resourceMap.get(LOGICAL_RESOURCE_TYPE.UVSS) != logicalResource) {
                logicalResource = new ResourceSelectPresenter(view.getView().findViewById(R.id.logical_resource_facecapture), 7, LOGICAL_RESOURCE_TYPE.UVSS);
                resourceMap.put(LOGICAL_RESOURCE_TYPE.UVSS, logicalResource);
            }
        }
        logicalResource.loadSiteData();
        logicalResource.setLoading(true);
    }

    /**
     * Replaces any selection with exactly one resource.
     */
    public void setSelectedCamera(Resource resource) {
        selectedCameras.clear();
        selectedCameras.add(resource);
        view.setSelectedText(true);
    }

    /**
     * The record is handed to the detail dialog through SharedDataStore under the "element" key.
     */
    @Override
    public void onFaceRecordClick(FaceCapture faceCapture) {
        SharedDataStore.getInstance().put("element", faceCapture);
        openFragment("fragment_vca_detail", null);
    }

    public void setFacialMatchListener(FacialMatchListener listener) {
        this.facialMatchListener = listener;
    }

    /**
     * The tag selects which dialog opens, and the bitmap is used only by
     * "FreSearchTypeDialogModule". The findFragmentByTag result is discarded.
     */
    @Override
    public void openFragment(String tag, Bitmap bitmap) {
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragment.getFragmentManager().findFragmentByTag(tag);
        ImageProcessDialog imageProcessDialog;
        SearchTypeDialog dialogModule;

        switch (tag) {
            case "fragment_vca_detail":
                vcaDetailDialog = VcaResultDetailDialog.newInstance();
                vcaDetailDialog.show(fragmentTransaction, tag);
                break;
            // The image-process dialog reads its inputs from SharedDataStore and uses only the
            // first selected camera. The faceTargets stored here are the ones from the last
            // analysis.
            case "fragment_image_process":
                if (pictureBitmap == null) {
                    return;
                }
                if (selectedCameras == null || selectedCameras.size() <= 0) {
                    view.showNecessaryHint();
                    return;
                }
                SharedDataStore.getInstance().put("image", pictureBitmap);
                SharedDataStore.getInstance().put("camera", selectedCameras.get(0));
                SharedDataStore.getInstance().put("target", faceTargets);
                imageProcessDialog = ImageProcessDialog.newInstance();
                imageProcessDialog.setFromType(ImageProcessContract.IMAGE_PROCESS_FROM_TYPE.CAPTURED_PICTURE);
                imageProcessDialog.show(fragmentTransaction, tag);
                break;
            case "FreSearchTypeDialogModule":
                if(bitmap == null) {
                    ToastUtil.showShort(fragment.getContext(), R.string.os_hcm_ImageNotAvailable);
                    return;
                }
                // With archive support or identity search, the user picks the search type.
                // Otherwise it goes straight to CapturePictureActivity, which gets the bitmap
                // under "capture_bitmap".
                if (OSBServer.getLicenseDetails().isArchiveSupport() || Server.isFunctionSupported(Server.Function.IDENTITY_SEARCH)) {
                    dialogModule = SearchTypeDialog.newInstance();
                    dialogModule.setBitmap(bitmap);
                    dialogModule.show(fragmentTransaction, "");
                } else {
                    Intent intent = new Intent(fragment.getContext(), CapturePictureActivity.class);
                    SharedDataStore.getInstance().put("capture_bitmap", bitmap);
                    fragment.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initNameView() {
        nameView = new PersonSearchPresenter(view.getView().findViewById(R.id.person_name));
        nameView.setLoading(true);
    }

    /**
     * Analyses the whole picture on the first face-capable camera and clears the search title.
     * With no such camera, or a null bitmap, it only shows an error.
     */
    public void analyzeFace(Bitmap bmp) {
        view.showSearchTitle("");
        OSVCameraEntity mCamera = null;
        for (Resource resource : selectedCameras) {
            OSVCameraEntity camera = (OSVCameraEntity) resource;
            if (camera.getAbility(11) || camera.isRelatedFRServer()) {
                mCamera = camera;
                break;
            }
        }

        if (mCamera != null && bmp != null) {
            pictureBitmap = bmp;
            view.showLoading();
            FaceAnalysisTask task = new FaceAnalysisTask(mCamera, pictureBitmap);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            view.showFaceModelingFailure();
        }
    }

    @Override
    public void selectImage() {
        ImageSelectDialog imageSelectDialog = ImageSelectDialog.newInstance();
        imageSelector = new ImagePicker(fragment);
        imageSelectDialog.setListener(imageSelector);
        imageSelectDialog.show(fragment.getFragmentManager().beginTransaction(), "fragment_image_select");
    }

    public void setFaceBitmap(Bitmap bitmap) {
        faceBitmap = bitmap;
    }

    /**
     * Searches only the face-capable cameras. The face is sent as JPEG at quality 100.
     * searchCameras is a field reused by onResume to decide whether results exist to refresh.
     */
    @Override
    public void searchCaptures() {
        if (!checkSearchConditions(1)) {
            return;
        }
        FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_VCASEARCH);
        searchCameras.clear();
        for (Resource resource : selectedCameras) {
            OSVCameraEntity camera = (OSVCameraEntity) resource;
            if (camera.getAbility(11) || camera.isRelatedFRServer()) {
                searchCameras.add(camera);
            }
        }
        XCTime startTime = DateUtils.toXCTime(this.startTime);
        XCTime endTime = DateUtils.toXCTime(this.endTime);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        faceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] pictureBytes = baos.toByteArray();

        view.showLoading();
        FaceContrastSearchTask task = new FaceContrastSearchTask(searchCameras, startTime, endTime, pictureBytes, similarity);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerObservers();
        updateFacialMatchState();
        // 时间设置变化后刷新结果
        if (searchCameras != null && !searchCameras.isEmpty()) {
            if (TimeZoneFormat.checkSettingChanged()
                    || TimeZoneFormat.checkOffsetChanged()) {
                view.refreshResults();
            }
        }
    }

    /**
     * All notifiers are shared singletons, so each branch filters its events: resources by request
     * code 7, time by origin 7, image processing by the CAPTURED_PICTURE source.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof LogicalResourceNotifier) {
            int requestCode = (int) arg;
            if (requestCode != 7) {
                return;
            }
            List<Resource> selectedList = SelectionManager.getInstance().getSelected();
            selectedCameras.clear();
            selectedCameras.addAll(selectedList);
            view.setSelectedText(selectedList.size() > 0);
        } else if (o instanceof TimeFilterNotifier) {
            Map map = (Map) arg;
            // Events from other screens' time filters carry a different "from" and are ignored.
            if (!map.get("from").equals(7)) {
                return;
            }
            selectedInterval = (TIME_FILTER_INTERVAL) map.get("time_filter_interval");
            Calendar startTemp = (Calendar) map.get("start_time");
            Calendar endTemp = (Calendar) map.get("end_time");

            // Preset intervals show their label, and custom ranges show "start-end".
            String text = selectedInterval != TIME_FILTER_INTERVAL.CUSTOM ?
                    fragment.getString(selectedInterval.getResId()) :
                    String.format("%s-%s", DateUtils.formatCalendar(startTemp), DateUtils.formatCalendar(endTemp));

            timeFilterInterval = selectedInterval;
            startTime = startTemp;
            endTime = endTemp;
            view.showTimeText(text);
        } else if (o instanceof PersonSearchNotifier) {
            // A face picked from a person search replaces the crop. pictureBitmap is cleared, so
            // the image-process dialog will not open until a new picture is analysed.
            Map map = (Map) arg;
            String name = (String) map.get("name");
            faceBitmap = (Bitmap) map.get("image");
            pictureBitmap = null;
            view.showSearchTitle(name);
            view.showPicture(faceBitmap);
        } else if(o instanceof ImageProcessNotifier){
            ImageProcessNotifier.ImageProcessEvent event = (ImageProcessNotifier.ImageProcessEvent) arg;
            // event is cast before the null test; a cast of null is still null, so the test is
            // reached. index must be a valid index into targets.
            if (arg == null || event.fromType != ImageProcessContract.IMAGE_PROCESS_FROM_TYPE.CAPTURED_PICTURE){
                return;
            }
            // Crops from the full picture, so pictureBitmap must be the one that was analysed.
            faceBitmap = BitmapUtil.cropBitmap(pictureBitmap, event.targets.get(event.index).getFaceRect());
            view.showPicture(faceBitmap);
        }
    }

    /**
     * Detects faces off the UI thread and writes faceTargets directly into the presenter field.
     */
    private class FaceAnalysisTask extends AsyncTask {

        private XCError error = new XCError();
        private OSVCameraEntity camera;
        private Bitmap bitmap;

        FaceAnalysisTask(OSVCameraEntity camera, Bitmap bitmap) {
            this.camera = camera;
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Object... objects) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] pictureBytes = baos.toByteArray();

            faceTargets = OSPFaceAnalysisService.analysisFace(camera, pictureBytes, error);

            // Succeeds only when at least one face is found and the error is either none or the
            // known "integrate no data" code.
            return faceTargets != null && faceTargets.size() != 0 &&
                    (KnownErrors.isSameError(error, KnownErrors.emptyError) ||
                            KnownErrors.isSameError(error, KnownErrors.integrateNoData));
        }

        @Override
        protected void onPostExecute(Object o) {
            onAnalysisDone((Boolean) o);
        }

        /**
         * On failure, both bitmaps and the preview are cleared so a stale crop cannot be searched.
         */
        protected void onAnalysisDone(Boolean result) {
            view.dismissLoading();
            if (!result) {
                pictureBitmap = null;
                faceBitmap = null;
                view.showPicture(null);
                view.showFaceModelingFailure();
            }else{
                openFragment("fragment_image_process", null);
            }
        }
    }

    /**
     * Runs the similarity search per camera, one request each, collecting parallel lists in which
     * matchedCameras.get(i) owns matchedRecords.get(i).
     */
    private class FaceContrastSearchTask extends AsyncTask {

        private List<OSVCameraEntity> cameras;
        private XCTime startTime;
        private XCTime endTime;
        private byte[] imageData;
        private int similarity;
        private List<CameraResource> matchedCameras = new ArrayList<>();
        private List<List<FaceCapture>> matchedRecords = new ArrayList<>();

        FaceContrastSearchTask(List<OSVCameraEntity> cameras, XCTime startTime, XCTime endTime, byte[] imageData, int similarity) {
            this.cameras = cameras;
            this.startTime = startTime;
            this.endTime = endTime;
            this.imageData = imageData;
            this.similarity = similarity;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Object... objects) {
            boolean isHaveRecords = false;
            for (OSVCameraEntity camera : cameras) {
                XCError error = new XCError();
                List<OSPFaceCaptureRecordEntity> list =
                        OSPFaceCaptureRecordService.faceContrastSearch(camera, startTime, endTime, imageData, similarity, selectedInterval == TIME_FILTER_INTERVAL.CUSTOM ? AppPreferences.getInstance().getTimeZones() : REQUEST_TIME_TYPE.CLIENT.getValue(), error);
                // Success with a non-null but empty list still counts as having records, so an
                // empty result list is shown rather than the search error. Cameras that return an
                // error are skipped silently.
                if (KnownErrors.isSameError(error, KnownErrors.emptyError) && list != null) {
                    isHaveRecords = true;
                    List<FaceCapture> faceCaptureList = new ArrayList<>();
                    for (OSPFaceCaptureRecordEntity entity : list) {
                        FaceCapture entity1 = (FaceCapture) entity;
                        entity1.setCamera((CameraResource) camera);
                        faceCaptureList.add(entity1);
                    }
                    if (faceCaptureList.size() > 0) {
                        matchedCameras.add((CameraResource) camera);
                        matchedRecords.add(faceCaptureList);
                    }
                }
            }
            return isHaveRecords;
        }

        @Override
        protected void onPostExecute(Object o) {
            onSearchDone((Boolean) o);
        }

        protected void onSearchDone(Boolean result) {
            // Results that arrive after the presenter is inactive are dropped, and the loading
            // indicator is left as it is.
            if (!isActive()) {
                return;
            }
            view.dismissLoading();
            if (!result) {
                view.showFailure();
            } else {
                view.setConditionVisible(false);
                view.showSearchResults(matchedCameras, matchedRecords);
            }
        }
    }

    public interface FacialMatchListener {
        void onFacialMatchChanged(boolean isSupported);
    }
}
