package com.hikvision.hikcentralmobile.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hikvision.hikcentralmobile.push.Notifier;
import com.hikvision.hikcentralmobile.push.PushConstant;

/**
 * <p>
 * 收到消息广播，消息转发接收
 * </p>
 */
public class AlarmReceiver extends BroadcastReceiver
{
	private static final String TAG = "AlarmReceiver";

	private Notifier mNotifier;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String flagValue = intent.getStringExtra(PushConstant.NOTIFICATION_ALARM_FLAG_KEY);

		// Broadcasts without the flag extra set to the expected value are dropped, so any sender
		// of this action must also set NOTIFICATION_ALARM_FLAG_KEY.
		if(! PushConstant.NOTIFICATION_ALARM_FLAG_VALUE.equals(flagValue))
		{
			Log.e(TAG, "receive a wrong broadcast!");
			return;
		}

		String message = intent.getStringExtra(PushConstant.NOTIFICATION_MESSAGE);
		String ext = intent.getStringExtra(PushConstant.NOTIFICATION_EXT);
		String args = intent.getStringExtra(PushConstant.NOTIFICATION_ARGS);
		
		/* 判断用户是否已经登出 */
		if("AlarmLogout".equals(message))
		{
			return;
		}
		
		// The Notifier is created lazily from the first receiving context and then reused for
		// later broadcasts handled by this receiver instance.
		if(null == mNotifier)
		{
			mNotifier = new Notifier(context);
		}
		mNotifier.notifyMsgReceived(message, ext, args);
	}

}
