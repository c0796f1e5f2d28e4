package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.business.interaction.FaceCapturePictureTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.SnapInfo;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract.CameraDetailContract2;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.ui.FrequentDetailView;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.personanalysisbusiness.domian.OSPFaceFrequencyRecordDetailEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Shows the camera of a chosen capture record, loads its capture picture, and starts playback at
 * the capture time on click.
 */
public class CameraDetailPresenter extends BasePresenter implements FaceCapturePictureTask.PictureCallback, CameraDetailContract2.ImageCallback, Observer {


    private CameraDetailContract2.CameraView cameraView;
    private Context context;
    private OSVCameraEntity camera;

    private Handler handler = new Handler();
    private List<OSPFaceFrequencyRecordDetailEntity> records = new ArrayList<>();
    private View view;
    private SnapInfo snapInfo;

    public CameraDetailPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
        cameraView = new FrequentDetailView(context, view);
        // The callback is set before the view is created so clicks reach onClick from the first
        // frame.
        cameraView.setCallback(this);
        ((FrequentDetailView) cameraView).onCreateView();
        //注册图片订阅
        CameraImageSubject.getInstance().addObserver(this);
    }


    private void bindCamera(SnapInfo ospFaceFrequencyRecordDetailEntity) {

        // The cached small camera image is shown at once when present; the capture picture loads
        // asynchronously after it.
        if (((CameraResource) camera).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL) != null) {
            cameraView.setImage(((CameraResource) camera).getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL));
        }
        cameraView.setName(camera.getName());
        loadImage(ospFaceFrequencyRecordDetailEntity);
    }

    private void loadImage(SnapInfo info) {
        new ActionTask(new FaceCapturePictureTask(info, this)).execute();
    }

    /**
     * Stores the record and camera first because onClick and the image callbacks read them later.
     */
    public void show(SnapInfo info, OSVCameraEntity camera) {
        snapInfo = info;
        this.camera = camera;
        //后面要去请求图片的
        bindCamera(info);
        cameraView.setVisible(true);
    }

    @Override
    public void onClick() {
        //点击播放,用的历史的数据
        if (camera != null && snapInfo != null) {
            // Playback uses only this one camera, beginning at the snap's timestamp and offset.
            PlayParamsHolder.PlaybackTimeParams params = new PlayParamsHolder.PlaybackTimeParams();
            PlayParamsHolder.RecordItem item = new PlayParamsHolder.RecordItem();
            item.setRecord((Resource) camera);
            List<PlayParamsHolder.RecordItem> list = new ArrayList<>();
            list.add(item);
            params.setRecords(list);
            //播放时间用抓拍时间
            params.setStartMillis(snapInfo.getTime().timeStamp);
            params.setEndTime(new XCTime(snapInfo.getTime().timeStamp, snapInfo.getTime().timeOffset));
            params.setHardDecode(HiConfig.getInstance().isHardDecode());
            // VideoActivity reads its parameters from SharedDataStore under this key, so it must
            // be stored before the activity is started.
            SharedDataStore.getInstance().put("play_param", params);
            Intent intent = new Intent();
            intent.setClass(context, VideoActivity.class);
            context.startActivity(intent);
        }

    }

    @Override
    public void onPictureLoaded(XCError error, Bitmap thumb) {
        // On any error the fallback image is left unchanged.
        if (KnownErrors.isEmptyError(error)) {
            cameraView.showFallbackImage(thumb);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CameraImageSubject.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof CameraImageSubject) {
            Map params = (Map) arg;
            final Bitmap bitmap = (Bitmap) params.get("image_load_bitmap");
            final OSVCameraEntity entity = (OSVCameraEntity) params.get("image_load_camera");
            // Applies a camera image broadcast only for the shown camera, on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (cameraView != null && entity != null && entity.equals(camera)) {
                        cameraView.setImage(bitmap);
                    }
                }
            });
        }

    }
}
