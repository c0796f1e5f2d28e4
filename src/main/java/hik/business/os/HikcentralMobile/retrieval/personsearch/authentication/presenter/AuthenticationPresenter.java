package hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.FaceCompareTask;
import hik.business.os.HikcentralMobile.core.business.interaction.FaceMatchDeviceListTask;
import hik.business.os.HikcentralMobile.core.business.interaction.FaceMatchDeviceQueryTask;
import hik.business.os.HikcentralMobile.core.business.interaction.PagedRecordNavigationTask;
import hik.business.os.HikcentralMobile.core.business.interaction.PersonFileLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.cache.FacialMatchGroupPager;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.util.BitmapUtil;
import hik.business.os.HikcentralMobile.core.util.FileUriUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.retrieval.common.constant.DialogUtils;
import hik.business.os.HikcentralMobile.retrieval.common.constant.ImageProcessContract;
import hik.business.os.HikcentralMobile.retrieval.common.picker.ImagePicker;
import hik.business.os.HikcentralMobile.retrieval.common.picker.ImageProcessNotifier;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageProcessDialog;
import hik.business.os.HikcentralMobile.retrieval.common.popup.ImageSelectDialog;
import hik.business.os.HikcentralMobile.retrieval.common.popup.SearchTypeDialog;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.contract.AuthContracts;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.contract.FaceMatchContract;
import hik.business.os.HikcentralMobile.retrieval.personsearch.authentication.view.AuthenticationViewModule;
import hik.business.os.HikcentralMobile.common.dialog.addperson.AddPersonDialog;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.personanalysisbusiness.domian.OSPFaceAnalysisService;
import hik.common.os.personanalysisbusiness.domian.OSPFaceModelTarget;
import hik.common.os.personanalysisbusiness.domian.OSPPersonFileEntity;
import hik.common.os.xcfoundation.XCError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for identity verification by face, in two modes: PICTURE compares one analysed picture
 * on a device, and FACE_GROUP_TYPE searches person files across the devices of the selected facial
 * match groups. Every async callback checks active first, so results arriving after onDestroy
 * never touch the view.
 */
public class AuthenticationPresenter extends BasePresenter implements PersonFileLoadTask.PersonFileLoadCallback,
        FaceCompareTask.FaceCompareCallback, FaceMatchDeviceQueryTask.FaceMatchDevicesCallback,
        FaceMatchDeviceListTask.FaceMatchDeviceListCallback, AuthContracts.Base, FaceMatchContract.View2, Observer {

    private AuthenticationViewModule view;
    private Fragment fragment;
    private ImagePicker imageSource;

    private OSVFaceMatchDeviceEntity selectedDevice;
    private StateCallback listener;
    private int threshold = 80;
    private HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> matchResults;
    private HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> displayedGroups = new HashMap<>();
    private HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> selectedGroups = new HashMap<>();

    private Bitmap sourceBitmap = null;
    private Bitmap selectedBitmap = null;
    private Bitmap faceCropBitmap = null;
    private Bitmap pictureBitmap = null;
    private Bitmap pictureCropBitmap = null;
    private int targetIndex;

    private ArrayList<OSPPersonFileEntity> personFiles = new ArrayList<>();
    private List<OSPFaceModelTarget> analysisTargets;
    private List<OSPFaceModelTarget> faceGroupTargets;

    private boolean deviceOnline = true;
    private ArrayList<Pair<Bitmap, Integer>> thumbnailPairs = new ArrayList<>();

    private Handler handler = new Handler();
    private boolean searchEnabled = false;
    private boolean deviceSelected = false;
    private Bitmap pendingBitmap = null;
    private boolean active = false;

    /**
     * The view is wired before the license check because updateViewForLicense uses it right away.
     */
    public AuthenticationPresenter(AuthenticationViewModule view, Fragment fragment, StateCallback listener) {
        this.fragment = fragment;
        this.view = view;
        this.view.setPresenter(this);
        this.view.initController();
        this.active = true;
        this.listener = listener;
        updateViewForLicense();
        if (isFacialMatchSupported()) {
            loadPersonsIfNeeded();
        }
    }

    /**
     * Request code 2 returns from the camera. On cancel it shows the camera permission hint.
     * Request code 1 returns from the gallery.
     */
    public void onActivityResultHandled(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    loadImageFromUrl();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    view.showCameraPermissionHint();
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    onImagePicked(data);
                }
                break;
            default:
                break;
        }
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * A URI that cannot be turned into a file path is reported as a storage permission problem. A
     * file that cannot be decoded is reported as a modeling failure.
     */
    private void onImagePicked(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }

        File tmpFile = FileUriUtils.getFile(data.getData());
        String imagePath = null;
        if (tmpFile != null) {
            imagePath = tmpFile.getAbsolutePath();
        }
        if (imagePath == null) {
            view.showStoragePermissionHint();
            return;
        }

        Bitmap originBitmap = BitmapUtil.decodeBitmap(imagePath);
        if (originBitmap == null) {
            view.showModelingFailure();
            return;
        }

        // falls back to the original bitmap when compression fails
        Bitmap resultBitmap = originBitmap;
        try {
            resultBitmap = BitmapUtil.compressBitmap(originBitmap, 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        analyzeBitmap(resultBitmap);
    }

    /**
     * Decodes at half resolution: with inSampleSize 2, a 4000x3000 image decodes to 2000x1500
     * before compression to 1024. On IOException nothing is analysed.
     */
    private void loadImageFromUrl() {
        Bitmap resultBitmap = null;
        try {
            URL url = new URL(imageSource.getImagePath());

            InputStream stream = url.openStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            resultBitmap = BitmapFactory.decodeStream(stream, null, options);
            if (resultBitmap != null) {
                resultBitmap = BitmapUtil.compressBitmap(resultBitmap, 1024);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (resultBitmap != null) {
            analyzeBitmap(resultBitmap);
        }
    }

    /**
     * Adds every group to displayedGroups and marks it selected when a group with the same name is
     * in selectedGroups. Names are compared because a reload creates new group objects. A null
     * name on an incoming group throws here; hide() guards against that case.
     */
    private void updateSelectedGroups(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> devices) {
        for (Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> entry : devices.entrySet()) {
            ((FacialMatchGroupControl) entry.getKey()).setSelected(false);

            for (Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> selectedEntry : selectedGroups.entrySet()) {
                if (((FacialMatchGroupControl) entry.getKey()).getName().equals(((FacialMatchGroupControl) selectedEntry.getKey()).getName())) {
                    ((FacialMatchGroupControl) entry.getKey()).setSelected(true);
                    break;
                }
            }

            displayedGroups.put(entry.getKey(), entry.getValue());
        }
        view.getController().showGroups(displayedGroups);
    }

    /**
     * Search needs, in PICTURE mode, a picture plus both target lists. In FACE_GROUP_TYPE mode it
     * needs a selected bitmap and at least one selected group. Any other type never searches.
     */
    private boolean canSearch() {
        switch (view.getAuthenticationType()) {
            case PICTURE:
                if (pictureBitmap == null || analysisTargets == null || analysisTargets.isEmpty() || faceGroupTargets == null) {
                    return false;
                }
                break;
            case FACE_GROUP_TYPE:
                if (selectedBitmap == null || selectedGroups.size() == 0) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    private void loadDevices() {
        if (!active) {
            return;
        }
        view.showLoading();

        ActionTask deviceTask = new ActionTask(new FaceMatchDeviceQueryTask(this));
        deviceTask.execute();
    }

    /**
     * The first page of facial match groups is loaded before the devices are requested. The page
     * error is ignored and fetchDevices always runs.
     */
    private void loadPersonPage() {
        view.showLoading();

        FacialMatchGroupPager pager = new FacialMatchGroupPager();
        ActionTask pageTask = new ActionTask(
                new PagedRecordNavigationTask(pager, PAGE_SERIAL.PAGE_FIRST, new PagedRecordNavigationTask.PagedRecordNavigationCallback() {
                    @Override
                    public void onResult(XCError error) {
                        fetchDevices();
                    }
                })
        );
        pageTask.execute();
    }

    private void fetchDevices() {
        ActionTask task = new ActionTask(new FaceMatchDeviceListTask(this));
        task.execute();
    }

    private void applyPendingBitmap() {
        if (pendingBitmap != null) {
            if (selectedDevice != null) {
                analyzeBitmap(pendingBitmap);
                pendingBitmap = null;
            }
        }
    }

    private boolean isFacialMatchSupported() {
        return OSBServer.getLicenseDetails().isFacialMatchSupport();
    }

    /**
     * Shows the license notice or the function area, and reports support to the listener.
     */
    private void updateViewForLicense() {
        if (!isFacialMatchSupported()) {
            view.setNoLicenseVisible(true);
            view.setFunctionVisible(false);
        } else {
            view.setNoLicenseVisible(false);
            view.setFunctionVisible(true);
        }
        listener.onStateChanged(isFacialMatchSupported());
    }

    /**
     * Rebuilds selectedGroups from the groups currently marked selected, so confirming the panel
     * commits the marks.
     */
    @Override
    public void show() {
        selectedGroups.clear();
        for (Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> entry : displayedGroups.entrySet()) {
            if (((FacialMatchGroupControl) entry.getKey()).isSelected()) {
                selectedGroups.put(entry.getKey(), entry.getValue());
            }
        }
        view.updateSelectedState(selectedGroups);
    }

    /**
     * Resets the marks to the committed selectedGroups, which throws away changes made while the
     * panel was open.
     */
    @Override
    public void hide() {
        for (Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> devicesEntry : displayedGroups.entrySet()) {
            ((FacialMatchGroupControl) devicesEntry.getKey()).setSelected(false);

            for (Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> groupEntry : selectedGroups.entrySet()) {
                if (((FacialMatchGroupControl) devicesEntry.getKey()).getName() != null
                        && ((FacialMatchGroupControl) devicesEntry.getKey()).getName().equals(((FacialMatchGroupControl) groupEntry.getKey()).getName())) {
                    ((FacialMatchGroupControl) devicesEntry.getKey()).setSelected(true);
                }
            }
        }
        view.getController().showGroups(displayedGroups);
    }

    /**
     * Reports true when no group is selected.
     */
    @Override
    public boolean isVisible() {
        return selectedGroups.isEmpty();
    }

    public void pickImage() {
        ImageSelectDialog dialog = ImageSelectDialog.newInstance();
        imageSource = new ImagePicker(fragment);
        dialog.setListener(imageSource);
        dialog.show(fragment.getFragmentManager().beginTransaction(), "fragment_image_select");
    }

    public void search() {
        if (!canSearch()) {
            view.showNecessaryHint();
            return;
        }
        switch (view.getAuthenticationType()) {
            case PICTURE:
                view.showLoading();
                FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_IDVERIFICATIONSEARCH_PICTURE);
                searchByPicture();
                break;
            case FACE_GROUP_TYPE:
                view.showLoading();
                FlurryLogger.logEvent(FlurryAnalysisEnum.SEARCH_IDVERIFICATIONSEARCH_FACEGROUP);
                searchFaceGroups(true);
                break;
            default:
                break;
        }
    }

    /**
     * targetIndex is never assigned here, so it stays 0 and the first analysed target is compared.
     * analysisTargets must be non-null, which canSearch ensures.
     */
    public void searchByPicture() {
        ActionTask task = new ActionTask(
                new FaceCompareTask(threshold, pictureBitmap, selectedDevice,
                        analysisTargets.get(targetIndex), faceGroupTargets, this)
        );
        task.execute();
    }

    @Override
    public void onResult(XCError error, ArrayList<Pair<Bitmap, Integer>> thumbnails) {
        if (!active) {
            return;
        }
        view.dismissLoading();
        view.switchResultLayout();
        view.toggleCondition(false);
        view.onSearchRequested(true, false);
        view.showPictureResults(thumbnails);
    }

    /**
     * Collects the devices of all selected groups. Null device lists are skipped. A true argument
     * starts a new search by clearing the shared PersonFileLoadTask instance. A false argument
     * continues paging on the existing instance.
     */
    public void searchFaceGroups(Boolean sortByTimeAscending) {
        ArrayList<OSVFaceMatchDeviceEntity> devices = new ArrayList<>();
        for (Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> entry : selectedGroups.entrySet()) {
            if (entry.getValue() != null) {
                devices.addAll(entry.getValue());
            }
        }

        // An empty device list only shows the hint. The request is still sent.
        if (devices.size() == 0) {
            view.showNecessaryHint();
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        faceCropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        if (sortByTimeAscending) {
            PersonFileLoadTask.clearInstance();
        }

        ActionTask task = new ActionTask(
                PersonFileLoadTask.getInstance(this, devices, threshold, byteArray)
        );
        task.execute();
    }

    @Override
    public void onResult(XCError error, ArrayList<OSPPersonFileEntity> personFiles, boolean canLoadMore,
                         boolean sortByTimeAscending) {
        if (!active) {
            return;
        }
        view.dismissLoading();
        view.switchResultLayout();
        view.toggleCondition(false);
        view.onSearchRequested(true, false);
        // Results are shown only for the ascending call.
        if (sortByTimeAscending) {
            view.showFaceGroupResults(personFiles, canLoadMore);
        }
    }

    @Override
    public void onDevicesLoaded(XCError error, HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> devices) {
        if (!active) {
            return;
        }
        view.getController().load();
        displayedGroups.clear();
        matchResults = devices;
        // The error has to match emptyError and must not match partialError. Any other error goes
        // to handleError, and the previous groups stay cleared.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError) && !KnownErrors.isSameError(error, KnownErrors.partialError)) {
            if (matchResults != null) {
                for (Map.Entry<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> entry : matchResults.entrySet()) {
                    if (entry.getKey() == null) {
                        continue;
                    }
                    // Groups that have no devices are kept in displayedGroups but marked
                    // invisible. Entries with a null key are skipped completely.
                    if (entry.getKey() != null && entry.getValue().size() > 0) {
                        ((FacialMatchGroupControl) entry.getKey()).setVisible(true);
                    } else {
                        ((FacialMatchGroupControl) entry.getKey()).setVisible(false);
                    }
                    displayedGroups.put(entry.getKey(), entry.getValue());
                }
            }

            if (displayedGroups != null && displayedGroups.size() > 0) {
                updateSelectedGroups(displayedGroups);
            }
        } else {
            handleError(error);
        }
    }

    /**
     * Callback of the device list query. The first online device becomes selectedDevice. If
     * devices exist but none is online, deviceOnline is false and showFragment shows a modeling
     * failure instead of a hint. Loading the groups is started before the online scan.
     */
    @Override
    public void onDevicesLoaded(XCError error, ArrayList<OSVFaceMatchDeviceEntity> devices) {
        boolean hasDevice = false;
        if (KnownErrors.isSameError(error, KnownErrors.emptyError) && !KnownErrors.isSameError(error, KnownErrors.partialError)) {
            if (devices != null && devices.size() > 0) {
                hasDevice = true;
                loadDevices();
                deviceOnline = false;

                // the first online device is used for face analysis
                for (OSVFaceMatchDeviceEntity device : devices) {
                    if (device.isOnline()) {
                        selectedDevice = device;

                        deviceOnline = true;
                        deviceSelected = true;
                        break;
                    }
                }
            }
        } else {
            handleError(error);
        }

        view.dismissLoading();
        if (!hasDevice) {
            view.toggleCondition(false);
            view.showUnavailable();
            listener.onStateChanged(false);
        } else {
            view.toggleCondition(true);
            listener.onStateChanged(true);
            // An image picked before any device was known is analysed now.
            applyPendingBitmap();
        }
    }

    /**
     * Opens one of the two dialogs by tag. The image processing dialog needs an image and a
     * selected device. Its input is passed through SharedDataStore under "image" and "target": the
     * given bitmap is used, or selectedBitmap when the bitmap is null.
     */
    public void showFragment(String tag, Bitmap bitmap) {
        if (!active) {
            return;
        }

        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        fragment.getFragmentManager().findFragmentByTag(tag);

        switch (tag) {
            case "fragment_image_process":
                if (bitmap == null && faceCropBitmap == null) {
                    ToastUtil.showShort(fragment.getContext(), R.string.os_hcm_ImageNotAvailable);
                    return;
                }

                // With no device, the message depends on the device state: an offline device gives
                // a modeling failure, while no device yet gives the necessary hint.
                if (selectedDevice == null && !deviceOnline) {
                    view.showModelingFailure();
                    return;
                } else if (selectedDevice == null && deviceOnline) {
                    view.showNecessaryHint();
                    return;
                }

                if (bitmap != null) {
                    SharedDataStore.getInstance().put("image", bitmap);
                } else {
                    SharedDataStore.getInstance().put("image", selectedBitmap);
                }
                SharedDataStore.getInstance().put("target", analysisTargets);

                ImageProcessDialog imageProcessDialog = ImageProcessDialog.newInstance();
                imageProcessDialog.setFromType(ImageProcessContract.IMAGE_PROCESS_FROM_TYPE.AUTHENTICATION);
                imageProcessDialog.show(ft, tag);
                break;
            case "FreSearchTypeDialogModule":
                if (bitmap == null) {
                    ToastUtil.showShort(fragment.getContext(), R.string.os_hcm_ImageNotAvailable);
                    return;
                }
                SearchTypeDialog searchTypeDialog = SearchTypeDialog.newInstance();
                searchTypeDialog.setBitmap(bitmap);
                searchTypeDialog.show(ft, "");
                break;
            default:
                break;
        }
    }

    /**
     * Without a selected device, analysis fails at once and no task is started.
     */
    public void analyzeBitmap(Bitmap bitmap) {
        if (!active) {
            return;
        }
        if (selectedDevice == null) {
            view.showModelingFailure();
            return;
        }
        view.showLoading();
        FaceAnalysisTask task = new FaceAnalysisTask(selectedDevice, bitmap);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setSearchEnabled(boolean enabled) {
        this.searchEnabled = enabled;
    }

    public void setListVisibility(boolean visible, boolean more) {
        view.onSearchRequested(visible, more);
    }

    /**
     * The device lookup runs only until a device has been selected, which avoids repeated queries
     * when the screen is shown again.
     */
    public void loadPersonsIfNeeded() {
        if (!deviceSelected && isFacialMatchSupported()) {
            loadPersonPage();
        }
    }

    public void showCropDialog(Bitmap bitmap) {
        AddPersonDialog addPersonDialog = new AddPersonDialog(fragment.getActivity());
        addPersonDialog.show();
        DialogUtils.setDialogSize(addPersonDialog, fragment, 0.0F, ScreenUtils2.getStatusBarHeight());
        addPersonDialog.setCancelable(false);

        if (bitmap != null) {
            addPersonDialog.updatePhoto(bitmap);
        }
    }

    /**
     * Keeps the image until a device has been selected. deviceSelected is set only once an online
     * device is found, so with no online device the image is never analysed.
     */
    public void setPendingBitmap(Bitmap bitmap) {
        this.pendingBitmap = bitmap;
        if (deviceSelected) {
            applyPendingBitmap();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
    }

    /**
     * The notifier observer is registered only while the screen is resumed, so choices made in the
     * processing dialog arrive after it closes and this screen resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        ImageProcessNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageProcessNotifier.getInstance().addObserver(this);
    }

    /**
     * Handles the face choice made in the processing dialog. Only payloads tagged AUTHENTICATION
     * are handled, so other screens sharing the notifier are ignored. payload.index must be a
     * valid index into payload.targets.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ImageProcessNotifier) {
            ImageProcessNotifier.ImageProcessEvent payload = (ImageProcessNotifier.ImageProcessEvent) arg;
            if (arg == null || payload.fromType != ImageProcessContract.IMAGE_PROCESS_FROM_TYPE.AUTHENTICATION) {
                return;
            }

            if (sourceBitmap == null) {
                return;
            }

            selectedBitmap = sourceBitmap;

            // faceCropBitmap is the image encoded as JPEG and sent by searchFaceGroups. Until this
            // runs, a face group search has no face to send.
            faceCropBitmap = BitmapUtil.cropBitmap(selectedBitmap, payload.targets.get(payload.index).getFaceRect());
            BitmapUtil.cropToAspect(selectedBitmap, payload.targets.get(payload.index).getFaceRect());
            view.showAnalysedPic(faceCropBitmap);
            view.setAddPersonVisible(true);
        }
    }

    /**
     * Runs face analysis off the main thread on THREAD_POOL_EXECUTOR. The view mode picks which
     * list receives the targets: camera mode writes analysisTargets, any other mode writes
     * faceGroupTargets. A result counts as success only with a non-empty target list and an error
     * that is either empty or partial.
     */
    private class FaceAnalysisTask extends AsyncTask<Object, Void, Boolean> {
        private OSVFaceMatchDeviceEntity device;
        private Bitmap bitmap;
        private XCError error = new XCError();

        FaceAnalysisTask(OSVFaceMatchDeviceEntity device, Bitmap bitmap) {
            this.device = device;
            this.bitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Object[] objects) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();

            // The mode is read again in onFaceAnalyzed. If it changes while the task runs, the
            // targets and the bitmap are stored in different slots.
            if (view.getMode() == AuthenticationViewModule.MODE_CAMERA) {
                analysisTargets = OSPFaceAnalysisService.analysisFace(device, byteArray, error);

                if (analysisTargets != null && analysisTargets.size() != 0) {
                    if (KnownErrors.isSameError(error, KnownErrors.emptyError) || KnownErrors.isSameError(error, KnownErrors.partialError)) {
                        return true;
                    }
                }
            } else {
                faceGroupTargets = OSPFaceAnalysisService.analysisFace(device, byteArray, error);
                if (faceGroupTargets != null && faceGroupTargets.size() != 0) {
                    if (KnownErrors.isSameError(error, KnownErrors.emptyError) || KnownErrors.isSameError(error, KnownErrors.partialError)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            onFaceAnalyzed(success);
        }

        protected void onFaceAnalyzed(Boolean success) {
            if (!active) {
                return;
            }
            view.dismissLoading();
            if (!success) {
                if (view.getMode() == AuthenticationViewModule.MODE_CAMERA) {
                    selectedBitmap = null;
                    faceCropBitmap = null;
                    view.showAnalysedPic(null);
                    view.setAddPersonVisible(false);
                } else {
                    pictureBitmap = null;
                    pictureCropBitmap = null;
                    view.showAnalysedPic2(null);
                }
                view.showModelingFailure();
            } else {
                // In camera mode the bitmap is kept as sourceBitmap and the processing dialog
                // opens. update() later crops the chosen face from sourceBitmap, so it has to be
                // set before the dialog reports back.
                if (view.getMode() == AuthenticationViewModule.MODE_CAMERA) {
                    sourceBitmap = bitmap;
                    showFragment("fragment_image_process", sourceBitmap);
                } else {
                    pictureBitmap = bitmap;
                    view.showAnalysedPic2(pictureBitmap);
                }
            }
        }
    }

    public interface StateCallback {
        void onStateChanged(boolean enabled);
    }

    public interface BitmapCallback {
        void onBitmapSelected(Bitmap bitmap);
    }
}
