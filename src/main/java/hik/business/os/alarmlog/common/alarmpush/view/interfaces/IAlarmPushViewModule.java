package hik.business.os.alarmlog.common.alarmpush.view.interfaces;

import android.graphics.Bitmap;

import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;

/**
 * Callback surface that the alarm push logic uses to drive its popup view.
 */
public interface IAlarmPushViewModule {
    void setAlarmBitmap(FaceSnap faceSnap, Bitmap bitmap);
    void showDialog();
    void dismissDialog();
}
