package com.hikvision.hikcentralmobile.global;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import hik.business.hi.portal.loading.BaseLoadingActivity;
import hik.business.hi.portal.loading.LoadingEmptyActivity;
import hik.business.hi.portal.login.view.LoginActivity;
import hik.business.hi.portal.settings.about.AboutWebActivity;
import hik.business.hi.portal.settings.items.ModifyPasswordActivity;
import hik.business.hi.portal.useragreement.UserAgreementActivity;
import hik.business.os.HikcentralMobile.core.config.LocalConfigBusiness;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.me.guide.GuideActivity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

/**
 * <p>
 * 功能描述：全局配置改变检测类，包括语言、字体的变化<br>
 */
public class GlobalCheckControl implements Application.ActivityLifecycleCallbacks
{
	private static final String TAG = GlobalCheckControl.class.getSimpleName();
    /**
     * 构造函数
     */
    public GlobalCheckControl()
    {

    }
    
    /**
     * 该页面是否依赖于登录,已登录条件，true-需要，false-不需要
     *
     * @param activity
     * @return
     */
    private boolean dependLogin(Activity activity)
    {
        // Pages reachable before or without a login; every other activity restarts the app when no
        // user is logged in.
        if (activity instanceof LoadingEmptyActivity
                || activity instanceof BaseLoadingActivity
                || activity instanceof LoginActivity
                || activity instanceof GuideActivity
                || activity instanceof ModifyPasswordActivity
                || activity instanceof UserAgreementActivity
                || activity instanceof AboutWebActivity)
        {
            return false;
        }

        return true;
    }

    /**
     * 密度是否改变
     *
     * @param activity
     * @return
     */
    private boolean isDensityChanged(Activity activity)
    {
        int currDensity = activity.getResources().getConfiguration().densityDpi;
        int oldDensity = LocalConfigBusiness.getInstance().getDensity();

        // 首次启动时，使用系统的密度
        if (oldDensity == 0)
        {
            LocalConfigBusiness.getInstance().setDensity(currDensity);
            return false;
        }
        else
        {
            // A change is written back before returning true, so the same change reports true only
            // once.
            if (oldDensity != currDensity)
            {
                LocalConfigBusiness.getInstance().setDensity(currDensity);
                return true;
            }
        }
        return false;
    }

    /**
     * 字体大小是否已经更改
     *
     * @param activity
     * @return
     */
    private boolean isFontScaleChanged(Activity activity)
    {
        float currFontScale = activity.getResources().getConfiguration().fontScale;
        float oldFontScale = LocalConfigBusiness.getInstance().getFontScale();

        // 首次启动时，使用系统的字体大小
        if (oldFontScale == 0.0F)
        {
            LocalConfigBusiness.getInstance().setFontScale(currFontScale);
            return false;
        }
        else
        {
            if (oldFontScale != currFontScale)
            {
                LocalConfigBusiness.getInstance().setFontScale(currFontScale);
                return true;
            }
        }
        return false;
    }

    /**
     * 语言是否改变
     *
     * @param activity
     * @return
     */
    private boolean isLanguageChanged(Activity activity)
    {
        String currLanguage = activity.getResources().getConfiguration().locale.getLanguage();
        String oldLanguage = LocalConfigBusiness.getInstance().getLanguage();

        //首次启动时，使用系统语言
        if (ListUtils2.isEmpty(oldLanguage))
        {
            LocalConfigBusiness.getInstance().setLanguage(currLanguage);
            return false;
        }
        else
        {
            if (!oldLanguage.equals(currLanguage))
            {
                LocalConfigBusiness.getInstance().setLanguage(currLanguage);
                return true;
            }
        }

        return false;
    }

    /**
     * 是否需要重启App
     *
     * @param activity
     * @return
     */
    private boolean isNeedRestartApp(Activity activity)
    {
        // The || operators short-circuit, so once the language has changed, font scale and density
        // are neither checked nor saved on this call; they are compared on a later call.
        return isLanguageChanged(activity) || isFontScaleChanged(activity) || isDensityChanged(activity);
    }

    /**
     * 重启app
     *
     * @param activity Activity控制
     */
    private void restartApp(Activity activity)
    {
        // getLaunchIntentForPackage can return null when the package has no launcher activity, and
        // addFlags would then throw.
        Intent intent = activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK with NEW_TASK discards the existing back stack so the launcher activity
        // starts in a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        // 结束app
        int currentProcessId = android.os.Process.myPid();
        // The process is killed right after starting the launch intent, so the new task comes up
        // in a new process with fresh configuration and login state.
        android.os.Process.killProcess(currentProcessId);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        // 该页面是否依赖于登录,已登录条件，true-需要，false-不需要
        if (dependLogin(activity)
                && null == OSBServer.getLoginUser())
        {
            restartApp(activity);
            return;
        }

        if (isNeedRestartApp(activity))
        {
            restartApp(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }

}
