/*
 * Process-wide singleton that broadcasts the active-thumbnail switch to its observers;
 * syncActiveThumbnail marks the state changed first, because Observable sends nothing unless
 * setChanged was called.
 */
package hik.business.os.HikcentralMobile.thumbnail;

import java.util.Observable;

/**
 * 设置同步: 动态缩略图开关改变时通知正在显示的缩略图列表
 */
public class SettingSync extends Observable {

    private static SettingSync instance;

    private SettingSync() {
    }

    public static synchronized SettingSync getInstance() {
        if (instance == null) {
            instance = new SettingSync();
        }
        return instance;
    }

    /**
     * Observers get the new state of the active-thumbnail switch as a Boolean.
     */
    public void syncActiveThumbnail(boolean enabled) {
        setChanged();
        notifyObservers(enabled);
    }
}
