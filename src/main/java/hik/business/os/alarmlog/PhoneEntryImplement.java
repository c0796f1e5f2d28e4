package hik.business.os.alarmlog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.alarmlog.alarm.AlarmListActivity;
import hik.business.os.alarmlog.alarm.view.eventview.video.VideoCustomEventViewModule;
import hik.business.os.alarmlog.entry.ICustomEventView;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessPhoneEntry;
import hik.business.os.alarmlog.entry.entity.OSAlarmSourceInfo;
import hik.common.os.alarmlog.param.AlarmSourceInfo;

import java.util.ArrayList;
import java.util.List;

public class PhoneEntryImplement implements IOSAlarmLogBusinessPhoneEntry {
    @Override
    public ICustomEventView getCustomEventListView(Context context, ViewGroup protraitRoot, ViewGroup landscapeRoot) {
        // Both layouts are attached to their roots immediately; the returned views are the roots,
        // which the view module wraps.
        View protraitCustomEventView = LayoutInflater.from(context).inflate(R.layout.os_hcm_video_custom_event_portrait_layout, protraitRoot, true);
        View landscapeCustomEventView = LayoutInflater.from(context).inflate(R.layout.os_hcm_video_custom_event_landscape_layout, landscapeRoot, true);
        return VideoCustomEventViewModule.newInstance(protraitCustomEventView, landscapeCustomEventView);
    }

    @Override
    public void startToMapAlarmListView(Context context, List<OSAlarmSourceInfo> alarmSourceInfoList) {
        List<AlarmSourceInfo> sourceInfos = new ArrayList<>();
        for (OSAlarmSourceInfo sourceInfo : alarmSourceInfoList) {
            AlarmSourceInfo alarmSourceInfo = new AlarmSourceInfo();
            alarmSourceInfo.mEventSourceType = sourceInfo.mEventSourceType;
            alarmSourceInfo.mSubEventSourceType = sourceInfo.mSubEventSourceType;
            // The ID collection is shared with the source entry, not copied.
            alarmSourceInfo.mSourceIDs = sourceInfo.mSourceIDs;
            sourceInfos.add(alarmSourceInfo);
        }
        SharedDataStore.getInstance().put("alarm_source_info", sourceInfos);
        Intent intent = new Intent(context, AlarmListActivity.class);
        // Starting from a non-activity context may need a new-task flag, which is not set here.
        context.startActivity(intent);
    }
}
