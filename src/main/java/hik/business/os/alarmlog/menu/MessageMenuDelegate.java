package hik.business.os.alarmlog.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.AlarmTabFragment;
import hik.business.os.alarmlog.constant.AlarmLogConstant;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;
import hik.common.hi.framework.modulecompiler.annotation.HiModuleAnnotation;

import java.util.HashMap;

/**
 * 导航菜单委托类
 */
@HiModuleAnnotation(moduleName = AlarmLogConstant.MODEL_NAME,
        menuImage = AlarmLogConstant.PHONE_MENU_ALARM_IMAGE,
        menuKey = AlarmLogConstant.PHONE_MENU_ALARM_NAME,
        menuTabImage = AlarmLogConstant.PHONE_MENU_ALARM_TAB_IMAGE)
public class MessageMenuDelegate implements IHiMenuDelegateV2 {

    /**
     * Holds a fragment from getMenuFragment until getMenuTitle hands it its title view.
     */
    private HashMap<String, Fragment> mMap = new HashMap<>(); // 菜单名对应的fragment

    /**
     * 创建标题view
     *
     * @param context
     * @param menuName
     * @return
     */
    private View createPhoneAlarmTitleView(Context context, final String menuName) {
        View view = LayoutInflater.from(context).inflate(R.layout.os_hcm_alarm_title_layout, null);
        // The cast assumes the stored fragment is an AlarmTabFragment, which holds for the only
        // menu name handled.
        AlarmTabFragment fragment = (AlarmTabFragment) mMap.get(menuName);
        if (fragment != null) {
            // The title view is given to the fragment created for this menu, if getMenuFragment
            // ran first.
            fragment.setTitleView(view);
        }
        // Emptied after use, so a second title request without a new getMenuFragment call leaves
        // the fragment without a title view.
        mMap.clear();
        return view;
    }


    /**
     * 返回菜单的fragment
     *
     * @param menuName 菜单名称
     * @return 菜单的fragment
     */
    @Override
    public Fragment getMenuFragment(String menuName) {
        // Null or empty names get no fragment and are not stored.
        if (TextUtils.isEmpty(menuName)) {
            return null;
        }

        Fragment fragment = null;
        // An unknown menu name stores and returns null.
        switch (menuName) {
            case AlarmLogConstant.PHONE_MENU_ALARM_NAME:
                fragment = AlarmTabFragment.newInstance();
                break;
        }
        // Overwrites any earlier fragment for the same name, so only the newest one receives the
        // title view.
        mMap.put(menuName, fragment); // 更新集合
        return fragment;
    }

    /**
     * 返回菜单的特殊视图
     * （若模块不需要该功能，则返回null）
     * 若需要界面切换，则在此getMenuTitle()方法里进行
     *
     * @param context  。
     * @param menuName 菜单名称
     * @return 菜单的特殊视图
     */
    @Override
    public View getMenuTitle(Context context, String menuName) {
        if (TextUtils.isEmpty(menuName)) {
            return null;
        }

        // Only the alarm menu has a custom title; other names return null.
        switch (menuName) {
            case AlarmLogConstant.PHONE_MENU_ALARM_NAME:
                return createPhoneAlarmTitleView(context, menuName);
            default:
                return null;
        }
    }

    @Override
    public boolean startMenuActivity(Context context, String menuName) {
        // Returning false means this module starts no activity for its menu.
        return false;
    }
}
