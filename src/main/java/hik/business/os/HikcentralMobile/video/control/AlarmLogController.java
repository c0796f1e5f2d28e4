package hik.business.os.HikcentralMobile.video.control;

import android.content.Context;
import android.view.ViewGroup;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.video.business.observable.UpdateObservable;
import hik.business.os.alarmlog.entry.ICustomEventView;
import hik.business.os.alarmlog.entry.IOSAlarmLogBusinessPhoneEntry;
import hik.common.hi.framework.manager.HiModuleManager;

import java.util.Observable;
import java.util.Observer;

/**
 * Hosts the alarm-log event view and refreshes it whenever UpdateObservable fires.
 */
public class AlarmLogController extends BasePresenter implements Observer
{
    private ICustomEventView eventView;

    public AlarmLogController(Context context, ViewGroup portraitRoot, ViewGroup landscapeRoot)
    {
        // The alarm-log module may be absent; eventView then stays null and every method below
        // does nothing.
        IOSAlarmLogBusinessPhoneEntry entry = HiModuleManager.getInstance().<IOSAlarmLogBusinessPhoneEntry>getNewObjectWithInterface(IOSAlarmLogBusinessPhoneEntry.class);
        if (entry != null) {
            this.eventView = entry.getCustomEventListView(context, portraitRoot, landscapeRoot);
        }
        // Registers even when no view was created, so onDestroy must always run to remove this
        // from the singleton observable.
        registerObserver();
    }

    private void registerObserver()
    {
        UpdateObservable.getInstance().addObserver(this);
    }

    private void unregisterObserver()
    {
        UpdateObservable.getInstance().deleteObserver(this);
    }

    private void refreshView()
    {
        if (this.eventView != null) {
            // The second argument is true only in live view mode.
            this.eventView.show(PlayControlState.isLandscape(), PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_LIVEVIEW);
        }
    }

    public void onOrientationChanged()
    {
        if (this.eventView != null) {
            this.eventView.onScreenOrientationChanged(PlayControlState.isLandscape());
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (this.eventView != null) {
            this.eventView.destroy();
        }
        unregisterObserver();
    }

    @Override
    public void update(Observable observable, Object arg)
    {
        if ((observable instanceof UpdateObservable)) {
            refreshView();
        }
    }
}
