package hik.business.os.alarmlog.alarm.control;

import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.business.notify.CameraImageSubject;
import hik.business.os.HikcentralMobile.core.constant.CAMERA_IMAGE_TYPE;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.alarmlog.alarm.view.AlarmVideoFragment;
import hik.business.os.alarmlog.alarm.view.interfaces.IAlarmVideoFragmentControl;
import hik.business.os.hcpintegratemodule.entry.IHCPIntegrateModuleEntry;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Feeds camera thumbnails to the alarm video fragment and opens playback for an alarm's camera.
 */
public class AlarmVideoFragmentControl implements IAlarmVideoFragmentControl,
        Observer {
    private AlarmVideoFragment mFragment;
    private Handler mHandler = new Handler();

    public AlarmVideoFragmentControl(AlarmVideoFragment fragment) {
        mFragment = fragment;
        // Registers with the CameraImageSubject singleton; destroy must be called to unregister,
        // or this control stays reachable.
        CameraImageSubject.getInstance().addObserver(this);
    }

    public void destroy() {

        CameraImageSubject.getInstance().deleteObserver(this);
    }

    /**
     * 跳转至回放
     */
    public void goToPlayback(Resource cameraInfo, AlarmEvent alarmEvent) {
        IHCPIntegrateModuleEntry manager
                = HiModuleManager.getInstance().getNewObjectWithInterface(IHCPIntegrateModuleEntry.class);
        if (null != manager) {
            List<Resource> cameraList = new ArrayList<>();
            cameraList.add(cameraInfo);
            // Assumes the event is an IOSAlarmLogEntity; another AlarmEvent type throws
            // ClassCastException here.
            XCTime time = ((IOSAlarmLogEntity) alarmEvent).getOccurTime();
            // Playback starts at the alarm's occur time, passed as a new XCTime built from its
            // timestamp and offset.
            manager.gotoPlayBack(mFragment.getActivity(),
                    cameraList,
                    alarmEvent,
                    new XCTime(time.timeStamp, time.timeOffset));
        }
        // The analytics event is logged even when the integrate module is missing and no playback
        // opens.
        FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_PLAYRELATIVEVIDEO);
    }

    @Override
    public void requestImage(final Resource cameraInfo) {
        // Reads the small cached image at once; it may still be null, and the loaded bitmap then
        // arrives through update.
        final Bitmap bitmap = cameraInfo
                .getImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment is checked before posting in case it has been cleared by the time
                // the runnable runs.
                if (null != mFragment) {
                    mFragment.setImage(bitmap, cameraInfo);
                }
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof CameraImageSubject) {
            Map<Object, Object> map = (Map<Object, Object>) data;
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            // The payload is a map keyed by "image_load_bitmap" and "image_load_camera"; the
            // camera entity is handed to the fragment as a Resource.
            final OSVCameraEntity cameraInfo = (OSVCameraEntity) map.get("image_load_camera");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mFragment) {
                        mFragment.setImage(bitmap, (Resource) cameraInfo);
                    }

                }
            });

        }
    }
}
