package com.hikvision.hikcentralmobile.push.umeng;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import hik.common.hi.framework.manager.HiFrameworkApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收友盟推送消息
 **/
public class UmengNotificationService extends UmengMessageService {

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("body");
            // A missing "body" or malformed JSON throws JSONException, which is caught below and
            // drops the message.
            JSONObject messageJsonObject = new JSONObject(message);
            UMessage uMessage = new UMessage(messageJsonObject);
            //获取消息的自定义字段信息
            if (TextUtils.isEmpty(uMessage.custom)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(uMessage.custom);
            // "message" and "ext" are required: if either is absent getString throws and no
            // broadcast is sent. "args" is optional and becomes "" when absent.
            String msg = jsonObject.getString("message");
            String ext = jsonObject.getString("ext");
            String args = jsonObject.optString("args");

            Context mContext = HiFrameworkApplication.getInstance();
            String mPackage = mContext.getPackageName();
            // Same action, package and extras as HikGcmListenerService, so one receiver serves
            // both push channels.
            String broadcastAction = mPackage + ".androidpn.ACTION_NOTIFICATION";
            Intent broadcastIntent = new Intent(broadcastAction);
            broadcastIntent.setPackage(mContext.getPackageName());
            broadcastIntent.putExtra("NOTIFICATION_ALARM_FLAG_KEY", "NOTIFICATION_ALARM_FLAG_VALUE");
            broadcastIntent.putExtra("NOTIFICATION_MESSAGE", msg);
            broadcastIntent.putExtra("NOTIFICATION_EXT", ext);
            broadcastIntent.putExtra("NOTIFICATION_ARGS", args);
            sendBroadcast(broadcastIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final String TAG = "UmengNotificationService";
}
