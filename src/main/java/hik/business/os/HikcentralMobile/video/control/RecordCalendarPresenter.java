package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.RecordPosition;
import hik.business.os.HikcentralMobile.video.business.MonthlyRecordTask;
import hik.business.os.HikcentralMobile.video.business.MonthlyRecordTask.MonthlyRecordCallback;
import hik.business.os.HikcentralMobile.video.business.observable.CalendarDateObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ControlObservable;
import hik.business.os.HikcentralMobile.video.business.observable.ResetObservable;
import hik.business.os.HikcentralMobile.video.business.observable.SyncObservable;
import hik.business.os.HikcentralMobile.video.contract.CalendarContract;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hikcentral.widget.calendar.MonthItem;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Calendar side of the playback controls; it follows the active play window through the shared
 * observables and loads record-day marks one month index at a time.
 */
public class RecordCalendarPresenter extends BasePresenter implements CalendarContract.CalendarPresenter, Observer {
    private RecordPosition recordPosition;
    private CalendarContract.CalendarView2 view;
    private PlayWindowPresenter session;
    private int windowIndex;
    private OSVCameraEntity camera;
    private List<MonthItem> calendarDays;
    // Month indexes whose record days have already been loaded
    private List<Integer> requestedIndexes = new ArrayList<>();

    public RecordCalendarPresenter(CalendarContract.CalendarView2 view) {
        this.view = view;
        view.setPresenter(this);
        registerObservers();
    }

    private void bindSession(PlayWindowPresenter session) {
        this.session = session;
        reset();
        if (view != null) {
            view.refreshVisibleItems();
        }
    }

    private void updateDate() {
        loadState();
        if (!PlayControlState.isLandscape()) {
            view.setPortraitVisible(true);
        } else {
            view.setLandscapeVisible(true);
        }
        // The day start is copied into a new Calendar with its time zone kept, so the view never
        // holds the play state's own instance.
        Calendar calendar = session.getState().getPlayState().getDayStart();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(calendar.getTimeInMillis());
        calendar2.setTimeZone(calendar.getTimeZone());
        view.setCurrentDate(calendar2);
    }

    private void loadState() {
        // State is read once per binding; reset() clears camera and recordPosition first so the
        // next call reloads them.
        if (camera != null && recordPosition != null) {
            return;
        }
        calendarDays = view.getDateItems();
        PlayControlState playControlState = session.getState();
        recordPosition = (RecordPosition) playControlState.getPlayState().getRecordPosition();
        // windowIndex is the stream type's value rather than a window number, and it is passed to
        // the monthly query as is.
        windowIndex = playControlState.getStreamType().getValue();
        camera = (OSVCameraEntity) playControlState.getPlayTarget();
    }

    /**
     * Order matters: the cached indexes and marks are cleared before the state is reloaded, so
     * months loaded for the previous camera are queried again.
     */
    private void reset() {
        requestedIndexes.clear();
        view.resetDates();
        windowIndex = -1;
        recordPosition = null;
        camera = null;
        loadState();
    }

    private void registerObservers() {
        SyncObservable.getInstance().addObserver(this);
        ControlObservable.getInstance().addObserver(this);
        ResetObservable.getInstance().addObserver(this);
    }

    private void unregisterObservers() {
        SyncObservable.getInstance().deleteObserver(this);
        ControlObservable.getInstance().deleteObserver(this);
        ResetObservable.getInstance().deleteObserver(this);
    }

    public void togglePlayMode() {
        if (view.isShowing()) {
            if (!PlayControlState.isLandscape()) {
                view.setPortraitVisible(true);
                view.setLandscapeVisible(false);
                return;
            }
            view.setPortraitVisible(false);
            view.setLandscapeVisible(true);
        }
    }

    @Override
    public void onMonthChanged(int i) {
        // Each month index is queried until it succeeds; a failed result is not recorded, so the
        // same index can be asked for again.
        if (!requestedIndexes.contains(Integer.valueOf(i))) {
            RecordPosition recordPosition2 = recordPosition;
            final OSVCameraEntity requestCamera = camera;
            // Nothing is queried before loadState has found both a record position and a camera.
            if (recordPosition2 != null && camera != null) {
                new ActionTask(new MonthlyRecordTask(recordPosition2, new MonthlyRecordCallback() {

                    @Override
                    public void onResult(boolean[] zArr, int i, XCError xCError) {
                        // Only a result whose error matches emptyError counts as success; any
                        // other error leaves the index unrequested and the view unchanged.
                        if (requestCamera == camera && KnownErrors.isSameError(KnownErrors.emptyError, xCError)) {
                            requestedIndexes.add(Integer.valueOf(i));
                            view.setDateMarks(zArr, i);
                        }
                    }
                }, camera, calendarDays.get(i).getLabel(), windowIndex, i)).execute();
            }
        }
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        CalendarDateObservable.getInstance().notifyDate(calendar);
    }

    @Override
    public void onDestroy() {
        unregisterObservers();
    }

    @Override
    public void update(Observable observable, Object arg) {
        // A sync brings the selected date into view, a control change rebinds the session, and a
        // reset drops all cached month state.
        if (observable instanceof SyncObservable) {
            updateDate();
        } else if (observable instanceof ControlObservable) {
            bindSession((PlayWindowPresenter) arg);
        } else if (observable instanceof ResetObservable) {
            reset();
        }
    }
}
