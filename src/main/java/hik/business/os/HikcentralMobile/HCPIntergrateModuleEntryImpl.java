package hik.business.os.HikcentralMobile;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.video.model.PlayParamsHolder;
import hik.business.os.HikcentralMobile.video.view.VideoActivity;
import hik.business.os.HikcentralMobile.videoIntercom.VideoIntercomDetailActivity;
import hik.business.os.HikcentralMobile.videoIntercom.VideoIntercomListActivity;
import hik.business.os.HikcentralMobile.videoIntercom.IntercomAlarmQueue;
import hik.business.os.HikcentralMobile.videoIntercom.manager.CallListNotifier;
import hik.business.os.hcpintegratemodule.entry.IHCPIntegrateModuleEntry;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry points other modules call to open this module's playback and video intercom screens for an
 * alarm event.
 */
public class HCPIntergrateModuleEntryImpl implements IHCPIntegrateModuleEntry {

    @Override
    public void gotoPlayBack(Context context, List<Resource> cameraList, AlarmEvent alarmEvent, XCTime queryDate) {

        // The play parameters go through SharedDataStore under "play_param" rather than the Intent, so
        // VideoActivity must read that same key.
        PlayParamsHolder.PlaybackParams playParam = new PlayParamsHolder.PlaybackParams();

        List<PlayParamsHolder.RecordItem> playResource = new ArrayList<>();
        // Each camera gets its own record position taken from the event; every element must also
        // be a CameraResource, or the cast throws ClassCastException. An empty list still opens
        // playback with no resources.
        for (Resource camera : cameraList) {
            PlayParamsHolder.RecordItem item = new PlayParamsHolder.RecordItem();
            item.setRecord(camera);
            item.setPosition(alarmEvent.getRecordPosition3((CameraResource) camera));
            playResource.add(item);
        }
        playParam.setRecords(playResource);
        playParam.setStartMillis(alarmEvent.getAlarmTime());  //报警开始时间
        playParam.setDurationSeconds(alarmEvent.getPreRecordTime());  //报警触发前录像时长
        playParam.setResources(alarmEvent.getResources());  //报警联动监控点
        playParam.setStartTime(queryDate);  //查询日期
        // The cache entry must be written before startActivity, so the activity finds it when it
        // starts.
        SharedDataStore.getInstance().put("play_param", playParam);
        Intent intent = new Intent(context, hik.business.os.HikcentralMobile.video.view.VideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void gotoVideoIntercom(Context context, AlarmEvent alarmEvent) {

        // In the foreground, the call is routed by the current screen. In the background it is
        // only queued as pending.
        if (!HiFrameworkApplication.getInstance().isAppRunningBackground()) {
            // Screens are matched by simple class name, so renaming either intercom activity
            // silently changes this routing.
            if (HiFrameworkApplication.getInstance().getCurrentActivity().getClass().getSimpleName()
                    .equals(VideoIntercomListActivity.class.getSimpleName())) {
                // The list screen is already open, so it is notified and no new screen is started.
                CallListNotifier.getInstance().notifyNewCall(alarmEvent);
            } else if (HiFrameworkApplication.getInstance().getCurrentActivity().getClass().getSimpleName()
                    .equals(VideoIntercomDetailActivity.class.getSimpleName())) {
                IntercomAlarmQueue.getInstance().handleAlarm(alarmEvent);
            } else {  //跳转
                // With no active calls the event becomes the current call. Otherwise it is queued
                // as pending and all notifications are cleared first.
                if (IntercomAlarmQueue.getInstance().size() == 0) {
                    IntercomAlarmQueue.getInstance().handleAlarm(alarmEvent);
                } else {  //清除所有通知
                    NotificationManager notificationManager = (NotificationManager) HiFrameworkApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();
                    IntercomAlarmQueue.getInstance().addAlarm(alarmEvent, true);
                }

                Intent intent = new Intent(context, VideoIntercomListActivity.class);
                // The list screen reads the incoming call from SharedDataStore under "key_calling",
                // which must be set before the activity starts.
                SharedDataStore.getInstance().put("key_calling", alarmEvent);
                context.startActivity(intent);
            }

            try {
                if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.6.0.0")
                        && alarmEvent.getLocKey().equals("AlarmType315")) {
                    AudioManager audioManager = (AudioManager) HiFrameworkApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(HiFrameworkApplication.getInstance(), notification);
                        r.play();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            IntercomAlarmQueue.getInstance().addAlarm(alarmEvent, true);
        }
    }
}
