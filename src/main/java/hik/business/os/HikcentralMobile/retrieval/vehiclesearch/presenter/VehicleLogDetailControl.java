package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.business.notify.CarBodyImageSubject;
import hik.business.os.HikcentralMobile.core.business.interaction.CarBottomPictureLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.EditPlateLicenseTask;
import hik.business.os.HikcentralMobile.core.business.interaction.PlatePictureLoader;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.CarCheckRecord;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.VehicleRecord;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.PhotoCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.PhotoView;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.view.LicenseEditDialog;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.PlaybackTimeParams;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder.RecordItem;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmvehiclebusiness.domain.IOSUVehicleLog;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Presenter for one vehicle record's detail page. It listens to the shared car-body and camera
 * image subjects, so onDestroy must run to unregister it or the singletons keep it alive.
 */
public class VehicleLogDetailControl extends BasePresenter implements CarBottomPictureLoader.BottomPictureCallback, PlatePictureLoader.PlatePictureCallback,
        EditPlateLicenseTask.EditPlateLicenseCallback, PhotoCallback, Observer
{
    private VehicleRecord vehicleLog;

    private PhotoView vehicleView;

    /**
     * Created on the constructing thread; observer updates post through it so that view calls run
     * on that thread's looper.
     */
    private Handler mainHandler = new Handler();

    private boolean licenseEdited = false;

    private Context context;

    /**
     * Holds the plate text sent in the last edit request, so a successful result can show it. It
     * is cleared when the edit fails.
     */
    private String plateNumber;

    public VehicleLogDetailControl(Context context)
    {
        super(context);
        this.context = context;
        // Registration happens at construction, before any record or view is set. An update can
        // therefore arrive with both still null.
        registerObservers();
    }

    /**
     * Sends the edited plate to the server in the background, and the outcome arrives in onResult.
     * The record is cast to IOSUVehicleLog, so any other VehicleRecord type fails here.
     */
    private void updateLicensePlate(String rollBackPlateNumber)
    {
        plateNumber = rollBackPlateNumber;
        EditPlateLicenseTask task = new EditPlateLicenseTask(rollBackPlateNumber, (IOSUVehicleLog) vehicleLog,
                this);
        new ActionTask(task).execute();

    }

    private void registerObservers()
    {
        CarBodyImageSubject.getInstance().addObserver(this);
        CameraImageSubject.getInstance().addObserver(this);
    }

    private void unregisterObservers()
    {
        CarBodyImageSubject.getInstance().deleteObserver(this);
        CameraImageSubject.getInstance().deleteObserver(this);
    }

    @Override
    public void onPhotoTake()
    {
        //全景图
        final Bitmap bigPhoto = vehicleLog.getResource().getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
        if (bigPhoto != null)
        {
            vehicleView.showPhoto(bigPhoto);
        }
    }

    /**
     * Stores the record and redraws it if a view is already attached. It is called again on resume
     * to re-render after time zone changes.
     */
    public void setVehicleLog(VehicleRecord vehicleLog)
    {
        this.vehicleLog = vehicleLog;
        if (vehicleView != null)
        {
            vehicleView.showVehicle(this.vehicleLog);
        }

    }

    /**
     * Must be called before any callback that touches vehicleView, because most of them do not
     * check it for null.
     */
    public void setView(PhotoView vehicleView)
    {
        this.vehicleView = vehicleView;
        this.vehicleView.setPhotoCallback(this);
    }

    @Override
    public void onBottomPictureLoaded(IOSUVehicleLog carCheckRecord, final Bitmap bitmap, XCError error)
    {
        // Compares by reference, so a picture loaded for a record that is no longer shown is
        // dropped.
        if (vehicleLog == carCheckRecord)
        {
            vehicleView.showPlateImage(bitmap);
        }
    }

    @Override
    public void onResult(XCError error)
    {
        // An error equal to emptyError means success. Only then is the edit marked done and the
        // new plate shown.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError))
        {
            ToastUtil.showToast(context, context.getResources()
                    .getString(R.string.os_hcm_EditLicenseSuccess), 0);
            vehicleView.showPhotoPath(plateNumber);
            licenseEdited = true;
        }
        else
        {
            plateNumber = "";
            handleError(error);
        }
    }

    @Override
    public void onPhotoPath(String text)
    {
        // Opens a single edit dialog prefilled with the current text. Confirming sends the entered
        // text as the new plate, and the dialog has already refused empty input.
        LicenseEditDialog editDialog = new LicenseEditDialog(context, R.style.os_hchd_style_custom_dialog);
        editDialog.setMessage(text);
        editDialog.setRightButton(context.getResources().getString(R.string.os_hcm_OK), new LicenseEditDialog.LicenseEditListener()
        {
            @Override
            public void onCancel()
            {
                //do nothing
            }

            @Override
            public void onConfirm(String confirmText)
            {
                updateLicensePlate(confirmText);
            }
        });
        editDialog.show();
    }

    @Override
    public void onPhotoDelete()
    {
        // 1: car check record
        if (vehicleLog.getType() == 1)
        {
            if (((CarCheckRecord) vehicleLog).existCarBottomPicture())
            {
                CarBottomPictureLoader task = new CarBottomPictureLoader((IOSUVehicleLog) vehicleLog, this);
                new ActionTask(task).execute();
            }
        }
    }

    @Override
    public void onPlatePictureLoaded(IOSUVehicleLog iosuVehicleLog, final Bitmap bitmap, XCError error)
    {
        // The picture is shown only if it belongs to the current record and is not null. A load
        // error with a null bitmap is ignored without any message.
        if (vehicleLog == iosuVehicleLog && bitmap != null)
        {
            vehicleView.showDriverPhoto(bitmap);
        }
    }

    @Override
    public void onPhotoRetake()
    {
        if (vehicleLog.existPlatePicture())
        {
            final Bitmap plate = vehicleLog.getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
            if (plate != null)
            {
                vehicleView.showFacePhoto(plate);
            }
        }

    }


    /**
     * Always starts the plate picture load, with no existence check. Its result comes back through
     * onPlatePictureLoaded.
     */
    @Override
    public void onPhotoConfirm()
    {
        PlatePictureLoader task = new PlatePictureLoader((IOSUVehicleLog) vehicleLog, this);
        new ActionTask(task).execute();
    }

    @Override
    public void onPhotoCancel()
    {
        //回放
        Resource resource = vehicleLog.getResource();
        // Builds playback covering one record, the resource, starting at the first-seen time. The
        // end time is derived from both the first-seen and last-seen times.
        PlaybackTimeParams playbackTimeParams = new PlaybackTimeParams();
        RecordItem recordItem = new RecordItem();
        recordItem.setRecord(resource);
        List<RecordItem> recordItems = new ArrayList<>();
        recordItems.add(recordItem);
        playbackTimeParams.setRecords(recordItems);
        playbackTimeParams.setStartMillis(vehicleLog.getPassTimeStamp());
        playbackTimeParams.setEndTime(new XCTime(vehicleLog.getPassTimeStamp(), vehicleLog.getPassTimeOffset()));
        playbackTimeParams.setHardDecode(HiConfig.getInstance().isHardDecode());

        // VideoActivity reads its parameters from the shared store under this key, so the key must
        // match there. The intent itself carries no extras.
        SharedDataStore.getInstance().put("play_param", playbackTimeParams);
        Intent intent = new Intent();
        intent.setClass(HiFrameworkApplication.getInstance().getCurrentActivity(), VideoActivity.class);
        HiFrameworkApplication.getInstance().getCurrentActivity().startActivity(intent);
    }


    @Override
    public void onDestroy()
    {
        unregisterObservers();
    }

    @Override
    public void update(Observable observable, Object data)
    {
        if (observable instanceof CarBodyImageSubject)
        {
            // The payload is expected to be a Map with the bitmap and the record under fixed keys.
            // A missing record throws at the log line before anything is posted.
            final Map map = (Map) data;
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            //车辆信息
            final VehicleRecord vehicle = (VehicleRecord) map.get("image_load_car_body");
            LogUtil.log("图片", "------------VehicleLogDetailControl--------" + vehicle.getPlateNumber());
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Checked inside the posted runnable because the view or record may change
                    // between the post and the run.
                    if (null != vehicleView && vehicleLog == vehicle)
                    {
                        vehicleView.showFacePhoto(bitmap);
                    }
                }
            });

        }
        else if (observable instanceof CameraImageSubject)
        {
            final Map map = (Map) data;
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            //监控点
            final OSVCameraEntity camera = (OSVCameraEntity) map.get("image_load_camera");
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Matches by reference against the record's camera. An update arriving before
                    // setVehicleLog runs throws here, since vehicleLog is still null.
                    if (null != vehicleView && vehicleLog.getResource().getCamera3() == camera)
                    {
                        vehicleView.showPhoto(bitmap);
                    }
                }
            });
        }
    }

}
