package com.hikvision.hikcentralmobile.push;

import static hik.business.hi.portal.PortalTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;
import com.hikvision.hikcentralmobile.push.fcm.HikFirebaseMessagingService;
import com.hikvision.hikcentralmobile.push.gcm.HikGcmListenerService;
import com.hikvision.hikcentralmobile.push.umeng.UmengNotificationService;

import hik.business.hi.portal.LoggedIn;
import hik.business.hi.portal.PortalTestSupport;
import hik.business.hi.portal.main.MainActivity;
import hik.business.os.alarmlog.common.alarmpush.AlarmActivity;
import hik.common.hi.core.function.config.HiConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 2 of push: a message the push provider hands to the app's service reaches AlarmReceiver;
 * in front it lands on the alarm module's push card, behind it is a notification whose tap
 * opens the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiveTest {

    private static boolean cardShows(String text) {
        Dialog card = ShadowDialog.getLatestDialog();
        return card != null && card.isShowing() && LoggedIn.texts(card.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void pushesReachTheCardInFrontAndANotificationBehind() throws Exception {
        PortalTestSupport.reset();
        HiConfig.getInstance().setMessagePush(true);
        MainActivity main = LoggedIn.mainOnCurrentServer("admin", "Abc12345");
        Context app = RuntimeEnvironment.getApplication();

        // in front: Firebase and Umeng each hand over an alarm; the card shows both
        Bundle fcm = new Bundle();
        fcm.putString("loc-key", "AlarmType73");
        fcm.putString("body", "alarm-1,Gate,2026-01-01 09:00:00,1,admin");
        Robolectric.setupService(HikFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(fcm));
        JSONObject custom = new JSONObject().put("message", "AlarmType73").put("ext", "alarm-4,Gate");
        Intent umeng = new Intent().putExtra("body", new JSONObject().put("body",
                new JSONObject().put("custom", custom.toString())).toString());
        Robolectric.buildIntentService(UmengNotificationService.class, umeng).create().handleIntent();
        assertTrue(waitUntil(() -> cardShows("2") && cardShows("Alarm Type73")));
        ShadowDialog.getLatestDialog().dismiss();

        // behind: Google Cloud Messaging hands one over; it is a notification, its tap opens it
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        Bundle gcm = new Bundle();
        gcm.putString("message", "AlarmType108");
        gcm.putString("ext", "alarm-3,Lobby");
        Robolectric.setupService(HikGcmListenerService.class).onMessageReceived("/topics/global", gcm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notices).size());
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals(app.getString(hik.business.os.alarmlog.R.string.os_hcm_AlarmType108), notice.tickerText);
        notice.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(AlarmActivity.class, tapped).create();
        LoggedIn.backTo(main);
        assertTrue(waitUntil(() -> cardShows("Lobby input")));
        HiConfig.getInstance().setMessagePush(false);
    }

    /** Silent: neither; vibrate: vibration; normal: sound, and vibration unless it is off for notifications. */
    @Test
    public void noticeSoundsAndVibratesAsTheRingerIsSet() {
        HiConfig.getInstance().setMessagePush(true);
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        assertEquals(AudioManager.VIBRATE_SETTING_OFF, audio.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
        int[][] expected = {{AudioManager.RINGER_MODE_SILENT, 0},
                {AudioManager.RINGER_MODE_VIBRATE, Notification.DEFAULT_VIBRATE},
                {AudioManager.RINGER_MODE_NORMAL, Notification.DEFAULT_SOUND}};
        for (int[] mode : expected) {
            audio.setRingerMode(mode[0]);
            new Notifier(app).notifyMsgReceived("AlarmType73", "alarm-1,Gate", null);
            Notification notice = shadowOf(notices).getAllNotifications().get(shadowOf(notices).size() - 1);
            assertEquals(mode[1], notice.defaults & (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE));
        }
        HiConfig.getInstance().setMessagePush(false);
    }
}
