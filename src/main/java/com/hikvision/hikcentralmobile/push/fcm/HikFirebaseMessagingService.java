package com.hikvision.hikcentralmobile.push.fcm;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hikvision.hikcentralmobile.push.PushConstant;

import hik.common.hi.framework.manager.HiFrameworkApplication;

public class HikFirebaseMessagingService extends FirebaseMessagingService
{
    private final static String TAG = "HikFirebaseMessagingService";

    @Override
    public void onDeletedMessages()
    {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s)
    {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e)
    {
        super.onSendError(s, e);
    }

    @Override
    public void onNewToken(String s)
    {
       
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Only data messages are forwarded.
        if (remoteMessage.getData().size() > 0)
        {
            // Exceptions are printed and swallowed so one bad payload does not stop the service.
            try
            {
                String body = remoteMessage.getData().get(PushConstant.KEY_BODY);
                String locKey = remoteMessage.getData().get(PushConstant.KEY_LOC_KEY);
                Intent broadcastIntent = new Intent();
                // The action is built from the package name and setPackage limits delivery to this
                // app.
                broadcastIntent.setAction(HiFrameworkApplication.getInstance().getPackageName() + PushConstant.NOTIFICATION_ACTION);//设置Action
                broadcastIntent.setPackage(HiFrameworkApplication.getInstance().getPackageName());
                // The loc-key value goes into NOTIFICATION_MESSAGE and body goes into
                // NOTIFICATION_EXT; Notifier drops the message if either is empty.
                broadcastIntent.putExtra(PushConstant.NOTIFICATION_MESSAGE, locKey);
                broadcastIntent.putExtra(PushConstant.NOTIFICATION_EXT, body);
                broadcastIntent.putExtra(PushConstant.NOTIFICATION_ALARM_FLAG_KEY, PushConstant.NOTIFICATION_ALARM_FLAG_VALUE);
                sendBroadcast(broadcastIntent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        remoteMessage.getNotification();
    }
}
