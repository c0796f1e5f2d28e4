/*
 * Opens the guide screen when the portal asks for it through its ActivityLauncher hook.
 */
package com.hikvision.hikcentralmobile;

import android.content.Context;
import android.content.Intent;

import hik.business.hi.portal.config.analysis.ActivityLauncher;
import hik.business.os.HikcentralMobile.me.guide.GuideActivity;

/**
 * 引导页启动代理: portal需要显示引导页时打开GuideActivity
 */
public class PortalGuideActivityDelegateImpl implements ActivityLauncher {

    @Override
    public void startActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws; from an activity, the guide joins
        // the current task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
