package hik.business.os.alarmlog.alarm.view.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;

import java.util.ArrayList;

/**
 * Controller for the alarm picture module.
 */
public interface IAlarmPictureModuleControl {

    /**
     * Returns the images for the alarm directly as a list.
     */
    ArrayList<Bitmap> requestImage(AlarmEvent alarm);

    void clickImage();

    void onDestroy();
}
