package hik.business.os.HikcentralMobile.retrieval.videosearch.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.util.ApplicationHolder;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchMessage;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.RecordSegment;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SubscriptionMessage;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.FileUriUtils;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.business.os.HikcentralMobile.core.util.StorageUtil;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.TimeZoneFormat;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.common.resource.LogicalResourceNotifier;
import hik.business.os.HikcentralMobile.common.resource.ResourceSelectPresenter;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.retrieval.common.picker.ImageProcessNotifier;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageProcessDialog;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageSelectDialog;
import hik.business.os.HikcentralMobile.retrieval.common.popup.TimeFilterView;
import hik.business.os.HikcentralMobile.retrieval.common.presenter.TimeFilterPresenterImpl;
import hik.business.os.HikcentralMobile.retrieval.common.timefilter.TimeFilterNotifier;
import hik.business.os.HikcentralMobile.retrieval.videosearch.contract.RecordSearchContract;
import hik.business.os.HikcentralMobile.retrieval.videosearch.observable.PersonSearchNotifier;
import hik.business.os.HikcentralMobile.retrieval.videosearch.observable.SearchTagObservable;
import hik.business.os.HikcentralMobile.retrieval.videosearch.observable.StreamStorageSettings;
import hik.business.os.HikcentralMobile.retrieval.videosearch.observable.TagNameCache;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.PersonSearchDialog;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.TagResultDetailDialog;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.VcaResultDetailDialog;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.VideoSearchByTagFragment;
import hik.business.os.HikcentralMobile.retrieval.videosearch.view.VideoSearchFragment;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.personanalysisbusiness.domian.OSPFaceAnalysisService;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Video search by tag
 */

public class VideoSearchPresenter2 extends BasePresenter implements RecordSearchContract.RecordSearchListener, Observer {

    private RecordSearchContract.RecordSearchView view;

    private VideoSearchByTagFragment fragment;
    private Handler handler = new Handler();

    //标签搜索关键字
    private String tagKeyword;

    //标签来源摄像机
    private List<Resource> tagCameras = new ArrayList<>();
    //存储类型
    private int storageType = 0;
    //录像类型
    private int streamType = 0;
    //存储位置
    private int storagePlaceType = 0;

    //标签搜索开始时间
    private Calendar startTime = DateUtils.getTodayStart();
    //标签搜索结束时间
    private Calendar endTime = DateUtils.getTodayEnd();

    //人员搜索摄像机
    private List<Resource> faceCameras = new ArrayList<>();
    //人员搜索时间周期
    private TIME_FILTER_INTERVAL pendingInterval = TIME_FILTER_INTERVAL.TODAY;
    //人员搜索开始时间
    private Calendar pendingStartTime = DateUtils.getTodayStart();
    //人员搜索结束时间
    private Calendar pendingEndTime = DateUtils.getTodayEnd();

    // 相似度参数
    private int snapThreshold = 80;


    List<OSVCameraEntity> searchCameras = new ArrayList<>();


    /*****选择器*****/

    public static TIME_FILTER_INTERVAL timeInterval = TIME_FILTER_INTERVAL.TODAY;
    private TimeFilterView timeSelector;
    private VideoSearchPresenter storageModeSelector;
    private PlateSearchPresenter tagInputFragment;
    private ResourceSelectPresenter logicalResourceSelector;
    private TimeFilterPresenterImpl timeSelectorModel;
    private VcaResultDetailDialog vcaDetailFragment;

    private int tagType = 0;
    private VehicleSearchPresenter tagTypeSelector;


    public VideoSearchPresenter2(VideoSearchByTagFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;

        this.view = VideoSearchFragment.create(fragment.getRootView());
        this.view.bindPresenter(this);
        timeInterval = TIME_FILTER_INTERVAL.TODAY;

        loadSharedMessage();

    }

    /**
     * Handles the gallery pick, request code 1. A URI that cannot be resolved to a file path is
     * treated as missing storage permission.
     */
    private void handlePickedImage(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }

        String path = null;
        Uri uri = data.getData();
        File file = FileUriUtils.getFile(uri);
        if (file != null) {
            path = file.getAbsolutePath();
        }
        if (path == null) {
            view.showStoragePermissionHint();
            return;
        }
        searchImage = BitmapUtil.decodeBitmap(path);
        if (searchImage == null) {
            view.showFaceModelingFailure();
            return;
        }

        // If compression fails, the uncompressed bitmap is kept and analysis still goes ahead.
        try {
            searchImage = BitmapUtil.compressBitmap(searchImage, 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        analyzeFace();
    }

    /**
     * Mode 0 is the tag search and needs at least one tag camera. Any other mode is the person
     * search: it needs at least one face camera, one of which must support face modelling, and a
     * face image.
     */
    private boolean canSearch(int mode) {
        if (mode == 0) {
            if (tagCameras.size() == 0) {
                view.showEnterRequiredHint();
                return false;
            }
        } else {
            if (faceCameras.size() == 0) {
                view.showEnterRequiredHint();
                return false;
            }
            boolean isFaceModeling = false;
            for (Resource resource : faceCameras) {
                OSVCameraEntity camera = (OSVCameraEntity) resource;
                // A camera supports face modelling if it has ability 11 or is linked to an FR
                // server. One such camera is enough.
                if (camera.getAbility(11) || camera.isRelatedFRServer()) {
                    isFaceModeling = true;
                    break;
                }
            }
            if (!isFaceModeling) {
                view.showFaceModelingFailure();
                return false;
            }
            if (faceImage == null) {
                view.showEnterRequiredHint();
                return false;
            }
        }
        return true;
    }

    private void registerObservers() {
        TagNameCache.getInstance().addObserver(this);
        LogicalResourceNotifier.getInstance().addObserver(this);
        StreamStorageSettings.getInstance().addObserver(this);
        TimeFilterNotifier.getInstance().addObserver(this);
        PersonSearchNotifier.getInstance().addObserver(this);
        ImageProcessNotifier.getInstance().addObserver(this);
        SearchTagObservable.getInstance().addObserver(this);
    }


    private void unregisterObservers() {
        TagNameCache.getInstance().deleteObserver(this);
        LogicalResourceNotifier.getInstance().deleteObserver(this);
        StreamStorageSettings.getInstance().deleteObserver(this);
        TimeFilterNotifier.getInstance().deleteObserver(this);
        PersonSearchNotifier.getInstance().deleteObserver(this);
        ImageProcessNotifier.getInstance().deleteObserver(this);
        SearchTagObservable.getInstance().deleteObserver(this);
    }

    private Bitmap searchImage;

    private Bitmap faceImage;

    private List<OSPFaceModelTarget> faceTargets;

    private int targetIndex;

    /**
     * When a facial match message was shared, the presenter starts in person mode with that
     * message's camera already selected. The face comes from the shared bitmap, or is fetched in
     * the background if there is none.
     */
    private void loadSharedMessage() {
        SubscriptionMessage message = (SubscriptionMessage) SharedDataStore.getInstance().get("message");
        if (message == null) {
            return;
        }
        // The cast assumes every shared "message" is a FacialMatchMessage. Any other
        // SubscriptionMessage would throw ClassCastException here.
        FacialMatchMessage facialMatchMessage = (FacialMatchMessage) message;

        view.setMode(1);
        SelectionManager.getInstance().select(facialMatchMessage.getResource());
        faceCameras.add(facialMatchMessage.getResource());
        view.setCameraState(true);
        Bitmap snapPicture = (Bitmap) SharedDataStore.getInstance().get("bitmap");
        if (snapPicture == null) {
            new SnapPictureTask(facialMatchMessage).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return;
        }
        // faceImage is the exact crop of the ROI used for searching. The view gets an
        // aspect-adjusted crop of the same ROI for display.
        faceImage = BitmapUtil.cropBitmap(snapPicture, facialMatchMessage.getSnapPictureROI());
        view.setBitmap(BitmapUtil.cropToAspect(snapPicture, facialMatchMessage.getSnapPictureROI()));
    }

    private class SnapPictureTask extends AsyncTask {

        private OSVFacialMatchMsgEntity msgEntity;


        SnapPictureTask(OSVFacialMatchMsgEntity msgEntity) {
            this.msgEntity = msgEntity;
        }

        /**
         * Runs on a background thread. An empty or null snapshot leaves faceImage untouched and
         * returns false.
         */
        protected Boolean decodeSnapPicture(Object... params) {
            XCError error = new XCError();
            byte[] data = msgEntity.requestSnapPicture(error);
            Bitmap bitmap = null;

            if (null != data && data.length != 0) {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                faceImage = BitmapUtil.cropBitmap(bitmap, msgEntity.getSnapPictureROI());
            }

            return bitmap != null;
        }

        protected void applySnapPicture(Boolean takeResult) {
            if (takeResult) {
                view.setBitmap(faceImage);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return decodeSnapPicture(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            applySnapPicture((Boolean) o);
        }

    }

    private void pickImageFromGallery() {
        PermissionUtils
                .permission(Manifest.permission_group.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        fragment.startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(fragment.getActivity(), R.string.os_hcm_AndroidStoragePermissionHint, Toast.LENGTH_SHORT);
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest rationaleRequest) {
                        rationaleRequest.again(true);
                    }
                }).request();
    }

    private void captureImage() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            view.showCameraPermissionHint();
        }

        if (photoFile != null) {
            // The authority must match the FileProvider declared as the package name followed by
            // ".fileprovider".
            String authority = ApplicationHolder.getApplication().getPackageName() + ".fileprovider";
            Uri photoUri = FileProvider.getUriForFile(fragment.getActivity(), authority, photoFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // On API 21 and below, the URI grant is also attached through ClipData and flags, so
            // the camera app can write to the FileProvider URI.
            if (Build.VERSION.SDK_INT <= 21) {
                cameraIntent.setClipData(ClipData.newRawUri("", photoUri));
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            fragment.startActivityForResult(cameraIntent, 2);
        }
    }

    private String imageUri;

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        String dirPath = StorageUtil.getExternalPicturesPath();
        File storageDir = new File(dirPath);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // The "file:" prefix lets loadCapturedImage open the file later through java.net.URL.
        imageUri = "file:" + image.getAbsolutePath();

        return image;
    }

    /**
     * Handles the camera result, request code 2. The image is decoded at half size with
     * inSampleSize 2, so a 4000x3000 photo becomes 2000x1500, before compressing to 1024.
     */
    private void loadCapturedImage() {
        try {
            InputStream is = new URL(imageUri).openStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            searchImage = BitmapFactory.decodeStream(is, null, options);
            if (searchImage == null) {
                view.showFaceModelingFailure();
                return;
            }
            searchImage = BitmapUtil.compressBitmap(searchImage, 1024);
        } catch (IOException e) {
            e.printStackTrace();
            view.showFaceModelingFailure();
            return;
        }
        analyzeFace();
    }

    /**
     * Analysis uses the first selected face camera that has ability 11 or a related FR server, the
     * same rule canSearch uses.
     */
    private void analyzeFace() {
        view.setSubtitle("");
        OSVCameraEntity camera = null;
        for (Resource resource : faceCameras) {
            OSVCameraEntity candidate = (OSVCameraEntity) resource;
            if (candidate.getAbility(11) || candidate.isRelatedFRServer()) {
                camera = candidate;
                break;
            }
        }
        if (camera == null) {
            view.showFaceModelingFailure();
            return;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole image is re-encoded as JPEG at quality 100 before being sent. searchImage must
        // not be null here.
        searchImage.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] image = bos.toByteArray();

        view.showLoading();

        new FaceAnalysisTask(camera, image).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class FaceAnalysisTask extends AsyncTask {

        private OSVCameraEntity camera;
        private byte[] imageBytes;

        private XCError error = new XCError();

        FaceAnalysisTask(OSVCameraEntity camera, byte[] imageBytes) {
            this.camera = camera;
            this.imageBytes = imageBytes;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs on a background thread. faceTargets is assigned here and read later on the UI
         * thread by the image process dialog and the ImageProcessNotifier branch.
         */
        protected Boolean analyseFace(Object... params) {
            OSPFaceAnalysisService analysisService = new OSPFaceAnalysisService();
            faceTargets = OSPFaceAnalysisService.analysisFace(camera, imageBytes, error);
            if (null == faceTargets || faceTargets.size() == 0) {
                return false;
            }
            // Even when targets are returned, an error other than empty or integrateNoData counts
            // as a failed analysis.
            if (!KnownErrors.isSameError(error, KnownErrors.emptyError) && !KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
                return false;
            }
            return true;
        }

        /**
         * On failure, both images and the shown bitmap are cleared, so canSearch(1) will refuse to
         * search until a new face is picked. On success, the face target picker opens.
         */
        protected void onFaceAnalysed(Boolean analysed) {
            view.dismissLoading();
            if (!analysed) {
                searchImage = null;
                faceImage = null;
                view.setBitmap((Bitmap) null);
                view.showFaceModelingFailure();
            } else {
                onKeywordChanged("fragment_image_process");
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return analyseFace(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onFaceAnalysed((Boolean) o);
        }
    }

    private class TagSearchTask extends AsyncTask {
        private List<OSVCameraEntity> cameras;
        private Map<OSVCameraEntity, OSVRecordPositionEntity> recordPositions;
        private XCTime startTime;
        private XCTime endTime;
        private String tagKeyword;
        private List<CameraResource> matchedCameras = new ArrayList<>();
        private List<List<RecordSegment>> matchedTags = new ArrayList<>();
        private XCError error = new XCError();

        TagSearchTask(String tagKeyword, List<OSVCameraEntity> cameras, Map<OSVCameraEntity, OSVRecordPositionEntity> recordPositions, XCTime startTime, XCTime endTime) {
            this.tagKeyword = tagKeyword;
            this.cameras = cameras;
            this.recordPositions = recordPositions;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /**
         * Runs on a background thread and calls the tag service once per camera, one after
         * another. It returns true when at least one camera answered without error.
         */
        protected Boolean searchTags(Object... params) {
            OSVTagService tagService = new OSVTagService();
            boolean match = false;
            for (OSVCameraEntity entity : cameras) {
                // Every camera reaching this loop has an entry, because onCancel removes cameras
                // that have no record positions before building the map.
                OSVRecordPositionEntity positionEntity = recordPositions.get(entity);
                int recordStreamType = positionEntity.getRecordStreamType();
                // A record stream type of 10 is replaced by the stream type chosen in the storage
                // selector, which is 0 or 1 depending on storageType.
                if (recordStreamType == 10) {
                    recordStreamType = streamType;
                }
                OSVTagResult result;
                if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
                    //新接口
                    int requestTimeType;
                    // Only a CUSTOM interval sends the time zone setting stored in AppPreferences;
                    // every preset interval sends the client time type.
                    if (timeInterval == TIME_FILTER_INTERVAL.CUSTOM) {
                        requestTimeType = AppPreferences.getInstance().getTimeZones();
                    } else {
                        requestTimeType = REQUEST_TIME_TYPE.CLIENT.getValue();
                    }
                    result = OSVTagService.tagSearch(entity, positionEntity, tagKeyword, recordStreamType, startTime, endTime, tagType, requestTimeType, error);
                } else {
                    result = OSVTagService.tagSearch(entity, positionEntity, tagKeyword, recordStreamType, startTime, endTime, error);
                }
                List<OSVTagEntity> tags = result == null ? null : result.tagList;
                // The same error object is reused for every camera, so this check sees whatever
                // the latest tagSearch call left in it. A camera counts as a match only when that
                // error is empty and a tag list came back, even if the list is empty.
                if (KnownErrors.isSameError(error, KnownErrors.emptyError) && null != tags) {
                    match = true;
                    List<RecordSegment> recordSegments = new ArrayList<>();
                    for (OSVTagEntity tagEntity : tags) {
                        recordSegments.add((RecordSegment) tagEntity);
                    }

                    // Cameras with no tags still set match to true, but they are left out of the
                    // results. This keeps matchedCameras and matchedTags the same length and in
                    // the same order.
                    if (recordSegments.size() > 0) {
                        matchedCameras.add((CameraResource) entity);
                        matchedTags.add(recordSegments);
                    }
                }
            }

            return match;
        }

        /**
         * Runs on the UI thread. It hides the loading state, then shows an error, a failure toast
         * or the grouped results.
         */
        protected void onTagsSearched(Boolean match) {
            view.dismissLoading();
            view.animateCondition(false);

            // Only the error left by the last camera decides this. If it is anything other than
            // empty or integrateNoData, the error is handled and any matches are dropped.
            if (!KnownErrors.isSameError(error, KnownErrors.emptyError) && !KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
                handleError(error);
                return;
            }
            if (!match) {
                view.showFailToast();
            } else {
                view.showResults(matchedCameras, matchedTags);

            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return searchTags(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onTagsSearched((Boolean) o);
        }

        @Override
        protected void onPreExecute() {
        }
    }

    private class ImageSourceListener implements ImageSelectDialog.ImageSelectListener {
        @Override
        public void onPickGallery() {
            pickImageFromGallery();
        }

        @Override
        public void onPickCamera() {
            captureImage();
        }
    }

    /**
     * Starts a tag search, even though the method is named onCancel. The tag camera list must not
     * be empty. A null keyword becomes an empty string.
     */
    @Override
    public void onCancel() {
        if (!canSearch(0)) {
            return;
        }
        FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_TAGSEARCH);

        if (tagKeyword == null) {
            tagKeyword = "";
        }
        // searchCameras is rebuilt from tagCameras on each search. onResume also checks it to
        // decide whether shown results need refreshing after a time zone change.
        searchCameras.clear();
        for (Resource resource : tagCameras) {
            searchCameras.add((OSVCameraEntity) resource);
        }

        Map<OSVCameraEntity, OSVRecordPositionEntity> recordPositionMap = new HashMap<>();
        // An Iterator is used so that cameras with no record positions can be removed from
        // searchCameras while walking it.
        Iterator<OSVCameraEntity> iterator = searchCameras.iterator();
        while (iterator.hasNext()) {
            OSVCameraEntity camera = iterator.next();
            List<OSVRecordPositionEntity> recordPositions = camera.getRecordPositionList();
            if (null == recordPositions || recordPositions.size() == 0) {
                iterator.remove();
                continue;
            }
            boolean found = false;
            // The loop does not break, so if several positions share the selected storage place,
            // the last one wins.
            for (OSVRecordPositionEntity entity : recordPositions) {
                if (entity.getStoragePlaceType() == storagePlaceType) {
                    recordPositionMap.put(camera, entity);
                    found = true;
                }
            }
            // If no position matches the selected storage place, the camera's first record
            // position is used instead, so no camera is left without a position.
            if (!found && recordPositions.size() > 0) {
                recordPositionMap.put(camera, recordPositions.get(0));
            }
        }
        // The Calendar fields are converted before the task starts, so later time filter updates
        // do not change a search that is already running.
        XCTime startTime = DateUtils.toXCTime(this.startTime);
        XCTime endTime = DateUtils.toXCTime(this.endTime);
        view.showLoading();
        new TagSearchTask(tagKeyword, searchCameras, recordPositionMap, startTime, endTime).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Request codes 1 and 2 match those used by pickImageFromGallery and captureImage. Results
     * other than RESULT_OK are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    handlePickedImage(data);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    loadCapturedImage();
                }
                break;
        }
    }

    @Override
    public void onRecordSelected(RecordSegment recordSegment) {
        SharedDataStore.getInstance().put("tag", recordSegment);
        onKeywordChanged("fragment_tag_detail");
    }

    /**
     * Opens the panel or dialog named by tag. If a fragment with that tag already exists, the
     * transaction is left uncommitted and nothing new opens.
     */
    @Override
    public void onKeywordChanged(String tag) {
        androidx.fragment.app.FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        androidx.fragment.app.Fragment fragment = this.fragment.getFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            transaction.show(fragment);
            return;
        }
        switch (tag) {
            case "fragment_person_search":
                PersonSearchDialog searchFragment = PersonSearchDialog.newInstance();
                searchFragment.show(transaction, tag);
                break;
            case "fragment_time_select":
                timeSelector = TimeFilterView.create(this.fragment.getActivity(), this.fragment.getRootView().findViewById(R.id.time));
                timeSelectorModel = new TimeFilterPresenterImpl();
                timeSelector.setCallback(timeSelectorModel);
                timeSelector.showFrom(1);
                timeSelectorModel.setView(timeSelector);
                timeSelectorModel.onFilterChanged(timeInterval, startTime, endTime);
                timeSelectorModel.setFrom(1);
                timeSelector.setProgressVisible(true);
                break;
            case "fragment_tag_input":
                tagInputFragment = new PlateSearchPresenter(this.fragment.getContext(), this.fragment.getRootView().findViewById(R.id.tag_name));
                tagInputFragment.showMessage(tagKeyword);
                tagInputFragment.onResult(true);
                break;
            case "fragment_tag_type_select":
                tagTypeSelector = new VehicleSearchPresenter(this.fragment.getContext(), this.fragment.getRootView().findViewById(R.id.tag_type));
                tagTypeSelector.showPage(tagType);
                tagTypeSelector.setLoading(true);
                break;
            case "fragment_logical_resource":
                // The shared selection is reset to the camera list of the current mode, so the
                // picker shows the right cameras for tag or face search.
                SelectionManager.getInstance().clearAll();
                if (view.getMode() == 0) {
                    SelectionManager.getInstance().selectAll(tagCameras);
                } else {
                    SelectionManager.getInstance().selectAll(faceCameras);
                }
                if (logicalResourceSelector == null) {
                    logicalResourceSelector = new ResourceSelectPresenter(this.fragment.getRootView().findViewById(R.id.logical_resource), 1, LOGICAL_RESOURCE_TYPE.CAMERA);
                }
                logicalResourceSelector.loadSiteData();
                logicalResourceSelector.setLoading(true);
                break;
            case "fragment_storage_select":
                storageModeSelector = new VideoSearchPresenter(this.fragment.getContext(), this.fragment.getRootView().findViewById(R.id.storage_mode));
                storageModeSelector.showPage(storageType);
                storageModeSelector.setLoading(true);
                break;
            case "fragment_image_select":
                ImageSelectDialog imageSelectDialog = ImageSelectDialog.newInstance();
                imageSelectDialog.setListener(new ImageSourceListener());
                imageSelectDialog.show(transaction, tag);
                break;
            case "fragment_image_process":
                if (searchImage == null) {
                    return;
                }
                if (faceCameras == null || faceCameras.size() <= 0) {
                    view.showEnterRequiredHint();
                    return;
                }
                // The image process dialog reads the image, the first face camera and the face
                // targets from SharedDataStore under these keys.
                SharedDataStore.getInstance().put("image", searchImage);
                SharedDataStore.getInstance().put("camera", faceCameras.get(0));
                SharedDataStore.getInstance().put("target", faceTargets);
                ImageProcessDialog imageProcessDialog = ImageProcessDialog.newInstance();
                imageProcessDialog.show(transaction, tag);
                break;
            case "fragment_vca_detail":
                vcaDetailFragment = VcaResultDetailDialog.newInstance();
                vcaDetailFragment.show(transaction, tag);
                break;
            case "fragment_tag_detail":
                TagResultDetailDialog tagResultDetailFragment = TagResultDetailDialog.newInstance();
                tagResultDetailFragment.show(transaction, tag);
                break;
        }
    }

    @Override
    public void onLoading(boolean state) {
        view.animateCondition(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Observers are only attached while the presenter is resumed, so updates sent while paused are
     * missed.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerObservers();
        // Results are refreshed only when a search has run and the time zone setting or offset has
        // changed.
        if (searchCameras != null && !searchCameras.isEmpty()) {
            if (TimeZoneFormat.checkSettingChanged() || TimeZoneFormat.checkOffsetChanged()) {
                view.refreshResults();
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof TagNameCache) {
            tagKeyword = (String) arg;
            view.setTagName(tagKeyword);
        } else if (o instanceof LogicalResourceNotifier) {
            // Only notifications with value 1 belong to this presenter's resource selector, which
            // was created with 1.
            if (((Integer) arg) != 1) {
                return;
            }
            List<Resource> resources = SelectionManager.getInstance().getSelected();
            List<Resource> cameras;
            // Camera selections go to the list for the current mode. The other mode's list is left
            // unchanged.
            if (view.getMode() == 0) {
                tagCameras.clear();
                cameras = tagCameras;
            } else {
                faceCameras.clear();
                cameras = faceCameras;
            }
            cameras.addAll(resources);
            view.setCameraState(resources.size() > 0);
        } else if (o instanceof StreamStorageSettings) {
            Map<String, Integer> map = (Map<String, Integer>) arg;
            storageType = map.get("stream_storage_type");
            // Storage type 0 to 3 sets two values: types 1 and 3 set stream type 1, and types 2
            // and 3 set storage place 1. For example, type 2 gives stream type 0 and storage place
            // 1.
            switch (storageType) {
                case 3:
                    streamType = 1;
                    storagePlaceType = 1;
                    break;
                case 2:
                    streamType = 0;
                    storagePlaceType = 1;
                    break;
                case 1:
                    streamType = 1;
                    storagePlaceType = 0;
                    break;
                default:
                    streamType = 0;
                    storagePlaceType = 0;
                    break;
            }
            view.setStorageType(storageType);
        } else if (o instanceof TimeFilterNotifier) {
            Map<String, Object> map = (Map<String, Object>) arg;
            // Only time filters opened from this screen, which use showFrom(1), are applied here.
            if (!map.get("from").equals(1)) {
                return;
            }
            TIME_FILTER_INTERVAL interval = (TIME_FILTER_INTERVAL) map.get("time_filter_interval");
            Calendar startTime = (Calendar) map.get("start_time");
            Calendar endTime = (Calendar) map.get("end_time");
            // Tag mode updates the static timeInterval, which is also read by TagSearchTask.
            // Person mode keeps its own pending values.
            if (view.getMode() == 0) {
                VideoSearchPresenter2.timeInterval = interval;
                this.startTime = startTime;
                this.endTime = endTime;
            } else {
                pendingInterval = interval;
                pendingStartTime = startTime;
                pendingEndTime = endTime;
            }
            String timeHint;
            if (interval != TIME_FILTER_INTERVAL.CUSTOM) {
                timeHint = fragment.getString(interval.getResId());
            } else {
                timeHint = String.format("%s-%s", DateUtils.formatCalendar(startTime), DateUtils.formatCalendar(endTime));
            }
            view.setTimeText(timeHint);
        } else if (o instanceof PersonSearchNotifier) {
            Map<String, Object> map = (Map<String, Object>) arg;
            String name = (String) map.get("name");
            faceImage = (Bitmap) map.get("image");
            // A face chosen from a person search replaces the photo, so searchImage is cleared.
            searchImage = null;
            view.setSubtitle(name);
            view.setBitmap(faceImage);
        } else if (o instanceof ImageProcessNotifier) {
            ImageProcessNotifier.ImageProcessEvent event = (ImageProcessNotifier.ImageProcessEvent) arg;
            faceTargets = event.targets;
            targetIndex = event.index;
            // The chosen target index must be valid in faceTargets, and searchImage must still be
            // set.
            faceImage = BitmapUtil.cropBitmap(searchImage, faceTargets.get(targetIndex).getFaceRect());
            Bitmap bitmap = BitmapUtil.cropToAspect(searchImage, faceTargets.get(targetIndex).getFaceRect());
            view.setBitmap(bitmap);
        }else if(o instanceof SearchTagObservable){
            Map<String, Integer> map = (Map<String, Integer>) arg;
            tagType = map.get("tag_type");
            view.setTagType(tagType);
        }

    }
}
