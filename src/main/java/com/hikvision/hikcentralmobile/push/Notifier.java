package com.hikvision.hikcentralmobile.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.hikvision.hikcentralmobile.R;

import hik.business.os.HikcentralMobile.core.util.AppFolder;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.alarmlog.common.alarmpush.AlarmActivity;
import hik.business.os.alarmlog.common.business.model.control.PushMessage;
import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * 消息发送通知类
 * </p>
 */
public class Notifier
{

	private static final String TAG = "Notifier";

	private static final String CHANNEL_ID = "os_hcm_alarm";

	private static final String CHANNEL_NAME = "报警推送";

	private Context mContext;

	private NotificationManager mNotificationManager;

	private final SecureRandom mRandom = new SecureRandom();

	public Notifier(Context context)
	{
		mContext = context;
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	
	/**
	 * <p>
	 * 设置消息通知栏通知
	 * </p>
	 *
	 * @param notification
	 * @return
	 */
	private boolean setNotification(Notification notification)
	{
		//Notification专门维护一个flags字段，该字段中的标志位表明了当前Notification所具有的各种特性，通过对它们进行位操作来实现
		if(null == notification)
		{
			return false;
		}
		
		AudioManager aManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		// In normal mode the case falls through to VIBRATE, adding vibration as well as sound,
		// unless vibration is turned off for notifications.
		switch (aManager.getRingerMode())
		{
			case AudioManager.RINGER_MODE_SILENT:
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				notification.defaults |= Notification.DEFAULT_SOUND;
				if(aManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_OFF)
				{
					break;
				}
				// 正常模式下同时振动
			case AudioManager.RINGER_MODE_VIBRATE:
				notification.defaults |= Notification.DEFAULT_VIBRATE;
				break;
			default:
				break;
		}

		return true;
	}
	
	/**
	 * <p>
	 * 显示
	 * </p>
	 *
	 * @param model
	 */
	private void showNotice(PushMessage model)
	{
		//intent跳转页面
		Intent i = new Intent(mContext, AlarmActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("PushMessage", model);
		i.putExtras(bundle);

		Notification.Builder mBuilder = new Notification.Builder(mContext);

		//用于显示的图片
		int iconId = R.mipmap.os_hcm_alarm_notice_icon;

		RemoteViews contentView = null;
		int alarmContentId = R.id.alarm_notice_content_text;
		if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.6.0.0")
				&& (model.getMessage().contains("AlarmType315") || model.getMessage().contains("AlarmType344")))
		{
			contentView = new RemoteViews(mContext.getPackageName(), R.layout.os_hcm_alarm_notice_two_layout);
			contentView.setImageViewResource(R.id.alarm_notice_main_image, R.mipmap.os_hcm_alarm_logo_begin);
			contentView.setTextViewText(R.id.alarm_notice_title_text, AppFolder.getAppName());
			contentView.setTextViewText(R.id.alarm_notice_content_text, model.getVideoIntercomDeviceName());
			alarmContentId = R.id.alarm_notice_content1_text;
		}
		else
		{
			contentView = new RemoteViews(mContext.getPackageName(), R.layout.os_hcm_alarm_notice_layout);
			contentView.setImageViewResource(R.id.alarm_notice_main_image, R.mipmap.os_hcm_alarm_logo_begin);
			contentView.setTextViewText(R.id.alarm_notice_title_text, AppFolder.getAppName());
		}

		//可显示的内容和提示文字
		String contentText = model.getTitle();
		contentView.setTextViewText(alarmContentId, contentText);

		//时间显示
		SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(System.currentTimeMillis());
		contentView.setTextViewText(R.id.alarm_notice_time_text, format.format(ca.getTime()));

		//创建 PendingIntent
		PendingIntent appIntent = PendingIntent.getActivity(mContext, mRandom.nextInt(), i,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);

		mBuilder.setContent(contentView)
				.setContentIntent(appIntent)
				.setWhen(System.currentTimeMillis())
				.setTicker(contentText)
				.setSmallIcon(iconId);

		//API26之后要用通道
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			mBuilder.setChannelId(CHANNEL_ID);
		}

		Notification notice = mBuilder.build();
		// Plain assignment replaces any flags set by build() with FLAG_AUTO_CANCEL alone.
		notice.flags = Notification.FLAG_AUTO_CANCEL;
		notice.defaults |= Notification.DEFAULT_LIGHTS;

		if(!setNotification(notice))
		{
			LogUtil.e(TAG,"设置消息失败！");
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Creating a channel that already exists with the same ID is allowed, so this runs on
			// every notice.
			NotificationChannel channel =new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
			mNotificationManager.createNotificationChannel(channel);
		}
		// The notification ID comes from uptime milliseconds cast to int, so separate alarms
		// usually get separate entries instead of replacing each other.
		int noticeId = (int) SystemClock.uptimeMillis();
		mNotificationManager.notify(noticeId, notice);
	}

	/**
	 * <p>
	 * 处理收到的推送消息
	 * </p>
	 * 
	 * @param message
	 * @param ext 
	 * @param args 
	 */
	public void notifyMsgReceived(String message, String ext, String args)
	{
		// A push needs both message and ext; args may be null.
		if(TextUtils.isEmpty(message) || TextUtils.isEmpty(ext))
		{
			LogUtil.w(TAG,"推送消息数据错误！");
			return;
		}

		boolean isMessagePush = HiConfig.getInstance().isMessagePush();
		
		if(!isMessagePush)
		{
			LogUtil.w(TAG,"消息推送开关未开启！");
			return;
		}
		
		PushMessage pm = new PushMessage(message, ext, args);
		
		Map<String, Object> map = new HashMap<>();
		map.put("message", message);
		map.put("ext", ext);
		map.put("args", args);
		
		boolean isBack = HiFrameworkApplication.getInstance().isAppRunningBackground();

		// A notice is shown when the app is in the background or nobody is logged in; for the
		// intercom alarm types it is also passed to the module manager.
		if(isBack || null == OSBServer.getLoginUser())
		{
			if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.6.0.0")
					&& (pm.getMessage().contains("AlarmType315") || pm.getMessage().contains("AlarmType344")))
			{
				HiModuleManager.getInstance().
						receiveRemoteNotification(false, map);
			}

			LogUtil.i(TAG,"APP在后台运行！");
			showNotice(pm);
		}
		else
		{
			LogUtil.i(TAG,"APP在前台运行！");
			HiModuleManager.getInstance().
					receiveRemoteNotification(false, map);
		}
	}
}
