package hik.business.os.HikcentralMobile.video.control;

import android.os.Handler;
import android.os.Looper;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.video.business.observable.TimeBarObservable;
import hik.business.os.HikcentralMobile.video.business.observable.param.UpdateTimeBarEvent;
import hik.business.os.HikcentralMobile.video.constant.DSTStatus;
import hik.business.os.HikcentralMobile.video.model.TimeRange;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTimeZoneTemplateEntity;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.TimeZone;

/**
 * Polls the player's on-screen time about every 300 ms on a worker thread and posts time-bar
 * refreshes to the main looper.
 */
public class PlayTimeController {
    private Handler handler;
    private PlayWindowPresenter viewer;
    private OSVPlayer player;
    private TimeUpdateThread timeThread;

    /**
     * Each thread exits once its own stopped flag is set, so stopping an old thread never affects
     * its replacement.
     */
    class TimeUpdateThread extends Thread {
        private Runnable r = null;
        private volatile boolean stopped = false;
        /**
         * Converts the timestamp read from the on-screen display, in place, into the time the time
         * bar should show, correcting for device time zone and daylight saving.
         */
        private void adjustTimeZone(XCTime xcTime) {
            TimeRange timeRange = viewer.getState().getPlayState().getRecordSegment();
            if (Server.isFunctionSupported(Server.Function.DSQ)
                && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
                long targetTime = xcTime.timeStamp;
                viewer.getState().getPlayState().setCurrentTime(xcTime);
                OSVCameraEntity camera = (OSVCameraEntity) viewer.getState().getPlayTarget();
                XCError error = new XCError();
                OSVTimeZoneTemplateEntity templateEntity = camera.requestDeviceTimeZone(error);
                XCTime daylightDate = templateEntity.getDaylightDate(
                    Integer.parseInt(DateUtils.formatDateTime(targetTime).substring(0, 4)));
                XCTime standardDate = templateEntity.getStandardDate(
                    Integer.parseInt(DateUtils.formatDateTime(targetTime).substring(0, 4)));
                long offset = daylightDate.timeOffset;
                if (timeRange != null && timeRange.isValid()) {
                    if (targetTime > timeRange.getFirstStart()
                        && targetTime < timeRange.getSecondStart()) {
                        offset = standardDate.timeOffset;
                        if (viewer.getState().getPlayState().getDstStatus()
                            == DSTStatus.DST_STANDARD_AFTER) {
                            offset = daylightDate.timeOffset;
                        }
                    } else if (targetTime > standardDate.timeStamp - DateUtils.getTimeZoneOffset(standardDate.timeStamp) + standardDate.timeOffset) {
                        offset = daylightDate.timeOffset;
                    }
                }
                XCTime ltXcTime = DateUtils.toLocalTime(xcTime);
                if (viewer.getState().getPlayState().isUseLocalZone()) {
                    ltXcTime.timeOffset = TimeZone.getDefault().getRawOffset();
                }

                // With DST override on and no daylight saving on the phone, the raw local offset
                // and the daylight offset are both forced.
                if (viewer.getState().getPlayState().isDstOverride() && TimeZone.getDefault().getDSTSavings() == 0) {
                    ltXcTime.timeOffset = TimeZone.getDefault().getRawOffset();
                    offset = daylightDate.timeOffset;
                }
                // Shifts by the difference between the local and device offsets. For example, a
                // local offset of +8 h and a device offset of +1 h move the time forward by 7 h.
                targetTime += ltXcTime.timeOffset - offset;
                xcTime.timeStamp = targetTime;
            }

            if (viewer.getState().getPlayState().isTimeSelectionEnabledFlag() && timeRange != null && timeRange.isValid()) {
                int type = viewer.getState().getPlayState().getRecordHitType();
                long targetTime = xcTime.timeStamp;
                // Type 1 moves times at or after the range end back 1 hour. Type 2 moves times
                // after the previous window start forward 1 hour once the state is standard-after.
                // Otherwise the time is left unchanged.
                if (type == 1 && timeRange.getEndTime().timeStamp <= xcTime.timeStamp) {
                    targetTime = xcTime.timeStamp - 3600000L;
                } else if (type == 2 && timeRange.getSecondStart() <= xcTime.timeStamp &&
                    viewer.getState().getPlayState().getDstStatus() != DSTStatus.DST_STANDARD_BEFORE &&
                    viewer.getState().getPlayState().getDstStatus() == DSTStatus.DST_STANDARD_AFTER) {
                    targetTime = xcTime.timeStamp + 3600000L;
                } else {
                    return;
                }
                xcTime.timeStamp = targetTime;
            }
        }

        @Override
        public void run() {
            XCTime xcTime = null;
            while (!stopped && player != null) {
                xcTime = player.getOsdDate();
                // Applies a fixed 28800000 ms (8 h) GMT offset before any zone correction is made.
                xcTime.toDateOfGmtOff(28800000L);
                long targetTime = 0;
                adjustTimeZone(xcTime);
                targetTime = xcTime.timeStamp;
                // Times outside the playback start and end dates are dropped rather than clamped,
                // so the stored timestamp keeps its last value.
                if (viewer.getState().getPlayState().getDayStart().getTimeInMillis() <= targetTime &&
                    targetTime <= viewer.getState().getPlayState().getDayEnd().getTimeInMillis()) {
                    viewer.getState().getPlayState().setDayStartMillis(targetTime);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        TimeBarObservable.getInstance().notifyTimeBar(UpdateTimeBarEvent.TYPE.TIME);
                    }
                });

                try {
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public PlayTimeController(PlayWindowPresenter viewer, OSVPlayer player){
        this.viewer = viewer;
        this.player = player;
        handler = new Handler(Looper.getMainLooper());
    }

    public void startTimeThread(){
        // Stops any running thread before creating its replacement, so only one thread updates the
        // shared play state at a time.
        if (timeThread!= null && !timeThread.stopped) {
            timeThread.stopped = true;
        }
        timeThread = new TimeUpdateThread();
        timeThread.start();
    }

    public void stopTimeThread(){
        if (timeThread == null || timeThread.stopped) {
            return;
        }
        timeThread.stopped = true;
    }
}
