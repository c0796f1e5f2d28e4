package hik.business.os.alarmlog.alarm.control;

import android.graphics.Bitmap;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.business.notify.AlarmImageManager;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.alarmlog.alarm.view.AlarmPictureViewModule;
import hik.business.os.alarmlog.alarm.view.interfaces.IAlarmPictureModuleControl;

import java.util.ArrayList;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Bridges the picture view module and the shared AlarmImageManager, pushing images the manager
 * finishes loading into the view.
 */
public class AlarmPictureModuleControl implements IAlarmPictureModuleControl,
        Observer {
    private AlarmPictureViewModule mModule;
    private Handler mHandler = new Handler();

    public AlarmPictureModuleControl(AlarmPictureViewModule module) {

        mModule = module;
        mModule.setControl(this);
        // Registers with a process-wide singleton, so onDestroy must run or this control and its
        // module stay referenced after the screen is gone.
        AlarmImageManager.getInstance().addObserver(this);
    }

    @Override
    public ArrayList<Bitmap> requestImage(final AlarmEvent event) {
        return event.getImages();
    }

    @Override
    public void onDestroy() {
        AlarmImageManager.getInstance().deleteObserver(this);
    }

    /**
     * 显示图片加长屏
     */
    @Override
    public void clickImage() {
        mModule.showImageDialog();
    }

    @Override
    public void update(Observable observable, final Object data) {
        if (observable instanceof AlarmImageManager) {
            // The manager's payload is expected to be a map keyed by "image_load_bitmap" and
            // "image_load_alarm_picture"; any other type fails this cast.
            Map<Object, Object> map = (Map<Object, Object>) data;
            final Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
            final FaceSnap picture = (FaceSnap)map.get("image_load_alarm_picture");
            // Observers may be notified off the main thread, so the view update is posted to the
            // Handler bound to the thread that built this control.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mModule.setBitmap(bitmap, picture);
                }
            });

        }
    }
}
