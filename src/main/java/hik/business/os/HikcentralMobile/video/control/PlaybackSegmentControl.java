/*
 * Drives playback of one play window from recorded segments. start aligns the selected day with a
 * synchronised window, asks the window to request play and runs a background PlaybackTask. That
 * task waits for the surfaces, resolves the resource to a camera, checks permissions, searches
 * record segments and tags, adjusts times for daylight saving and starts the player. stop cancels
 * the task and stops the player under a lock shared with the task. The task writes recordSegments
 * and currentIndex off the UI thread and stores time-bar segments, tags and DST status in the
 * window's PlaybackTimeState; a failure becomes a message that onPostExecute reports unless the
 * task was cancelled.
 */
package hik.business.os.HikcentralMobile.video.control;

import android.os.AsyncTask;
import android.view.SurfaceView;
import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.control.CameraItem;
import hik.business.os.HikcentralMobile.core.model.control.RecordPosition;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.control.VideoTag;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.TimeBarSorter;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.video.constant.DSTStatus;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.business.os.HikcentralMobile.video.model.CalendarRange;
import hik.business.os.HikcentralMobile.video.model.PlayState;
import hik.business.os.HikcentralMobile.video.model.TimeRange;
import hik.common.hi.framework.manager.HiFrameworkApplication;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.hcmalarmdevicebusiness.domain.OSADRadarEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvehiclebusiness.domain.OSUCarCheckUnitEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.domian.OSVTimeZoneTemplateEntity;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.hikcentral.widget.timebar.TimeSegment;
import hik.common.os.hikcentral.widget.timebar.TimeTag;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 回放单窗口播放控制。
 */
public class PlaybackSegmentControl {
    private final String tag = "PlaybackSinglePlayControl";
    /**
     * Monitor shared by stop() and the task's final steps, so that checking cancelled, calling
     * startPlayback and setting started happen as one unit with respect to a stop.
     */
    private Object lock = new Object();
    /**
     * Supplies the current resource, the play target, the stream type and the PlaybackTimeState
     * that the task reads and updates, and receives failure reports.
     */
    private PlayWindowPresenter playWindow = null;
    /**
     * Replaced wholesale by each segment search in the background task; findSegmentIndex and the
     * type-11 playback read it by index.
     */
    private List<OSVRecordSegmentEntity> recordSegments = new ArrayList<OSVRecordSegmentEntity>();
    /**
     * Index of the segment being played; set by findSegmentIndex, set to -1 by stop, and
     * incremented by advance without any comparison to the list size.
     */
    private int currentIndex = 0;

    private OSVPlayer player;
    /**
     * The latest PlaybackTask; start cancels the previous one before replacing it, and stop
     * cancels and clears it.
     */
    private PlaybackTask task;

    /**
     * The player is the one that startPlayback and stop are called on; all play state comes from
     * the window.
     */
    public PlaybackSegmentControl(PlayWindowPresenter playWindow, OSVPlayer player) {
        this.playWindow = playWindow;
        this.player = player;
        initialize();
    }

    private void initialize() {
        // Do nothing.
    }

    /**
     * Records the chosen index in currentIndex as well as returning it, because the type-11
     * playback path reads currentIndex right after this call. A time before the first segment maps
     * to 0, a time after the last maps to the last index, and otherwise the first segment whose
     * end is after the time is chosen. With an empty list, currentIndex is returned unchanged.
     */
    public int findSegmentIndex(XCTime seekTime) {
        // Example: with segments 10:00–10:30 and 11:00–11:30, a seek to 09:50 picks 0 by the first
        // branch, and 10:45 skips segment 0 (not before 10:30) but matches segment 1 because it is
        // before 11:30. A seek to 12:00 picks 1 by the last-segment branch, so a seek inside a gap
        // selects the following segment.
        for (int i = 0; i < recordSegments.size(); ++i) {
            // Empty branches mean "match": falling through to the assignment below selects i,
            // while the else branch skips to the next segment.
            if (i == 0 && seekTime.timeStamp < recordSegments.get(i).getBeginXctime().timeStamp) {
            } else if (i == recordSegments.size() - 1 && seekTime.timeStamp > recordSegments.get(i).getEndXctime().timeStamp) {
            } else if (seekTime.timeStamp < recordSegments.get(i).getEndXctime().timeStamp) {
            } else {
                continue;
            }
            currentIndex = i;
            break;
        }
        // A seek exactly at the last segment's end matches no branch, so the previous currentIndex
        // is returned, which may be -1 after stop.
        return currentIndex;
    }

    /**
     * Parses the first 19 characters as a Shanghai-zone local time, so shorter input throws from
     * substring. Returns null on a parse failure, and callers then dereference it.
     */
    private Calendar parseDateTime(String dateTime) {
        // Calendar and formatter use the same zone, so the parsed instant and the calendar's
        // fields agree.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        String pattern = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // Anything after the 19th character, such as fractional seconds or a zone suffix, is
            // dropped, so an offset written in the string never affects the result.
            Date date = format.parse(dateTime.substring(0, 19));
            calendar.setTime(date);
        } catch (ParseException ex) {
            calendar = null;
            ex.printStackTrace();
        }
        return calendar;
    }

    /**
     * 转成时间段格式。
     *
     * @param segments 回放返回的录像段
     * @return 时间段列表
     */
    private List<hik.common.os.hikcentral.widget.timebar.CalendarRange> toCalendarRanges(List<OSVRecordSegmentEntity> segments) {
        // The list element is the time-bar widget's CalendarRange, written fully qualified because
        // another CalendarRange is imported.
        List<hik.common.os.hikcentral.widget.timebar.CalendarRange> rangeList = new ArrayList<hik.common.os.hikcentral.widget.timebar.CalendarRange>();
        // Null or empty input yields an empty, non-null list.
        if (ListUtils2.isEmpty(segments)) {
            return rangeList;
        }
        for (OSVRecordSegmentEntity segment : segments) {
            // Times start from the server's date strings; in client time-zone mode the millis are
            // then replaced by values derived from the segment's XCTime fields.
            Calendar startTime = parseDateTime(segment.getBeginDate());
            Calendar stopTime = parseDateTime(segment.getEndDate());

            XCTime xcBeginTimestamp = segment.getBeginXctime();
            XCTime xcEndTimestamp = segment.getEndXctime();
            // The same play state and DST range are applied to every segment in the list.
            PlaybackTimeState playTimeState = playWindow.getState().getPlayState();
            TimeRange dstRange = playTimeState.getRecordSegment();
            // Client time-zone mode with DSQ support: both times are recomputed from the XCTime
            // values using the offset pair chosen below, where each later check overrides the
            // earlier ones.
            if (Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()){
                long desTimeZoneValue = TimeZone.getDefault().getRawOffset();
                // Defaults are the device raw offset and the segment's own begin offset, so the
                // shift is the raw offset minus that offset.
                long desDSTValue = xcBeginTimestamp.timeOffset;

                // 当前时区无夏令时且录像开始时间处于夏令时区间内，使用夏令时偏移
                if (TimeZone.getDefault().getDSTSavings() == 0 &&
                        dstRange != null && dstRange.isValid() &&
                        startTime.getTimeInMillis() > dstRange.getFirstStart() &&
                        startTime.getTimeInMillis() < dstRange.getSecondEnd()) {
                    desDSTValue = playTimeState.getRecordSegment().getEndOffset();
                }

                // When the device raw offset equals the range's focus time, the raw offset is
                // replaced by the DST value, so the shift becomes zero.
                if (dstRange != null &&
                    TimeZone.getDefault().getRawOffset() == dstRange.getFocusTime()) {
                    desTimeZoneValue = desDSTValue;
                }

                // When the record is in range, the focus time becomes the DST value and the device
                // raw offset comes back, overriding both choices above.
                if (playWindow.getState().getPlayState().isRecordInRange()) {
                    desTimeZoneValue = TimeZone.getDefault().getRawOffset();
                    desDSTValue = playTimeState.getRecordSegment().getFocusTime();
                    // Inside the window, a segment starting after the window start is pulled back
                    // one hour. This changes the segment entity's own XCTime in place.
                    if (xcBeginTimestamp.toDateOfGmtOff(28800000L).timeStamp > playTimeState.getRecordSegment().getFirstStart()) {
                        xcBeginTimestamp.timeStamp -= 3600000L;
                    }
                }
                // A record end in range gets the same override, again with the focus time as the
                // DST value.
                if (playWindow.getState().getPlayState().isRecordEndInRange()) {
                    desTimeZoneValue = TimeZone.getDefault().getRawOffset();
                    desDSTValue = playTimeState.getRecordSegment().getFocusTime();
                    if (TimeZone.getDefault().getDSTSavings() == 0){
                        desTimeZoneValue = TimeZone.getDefault().getRawOffset();
                    }
                }

                // Segment times are taken from the +8h base (28800000 ms), then shifted by the
                // chosen raw offset minus the DST offset; when these are equal the timestamp is
                // unchanged.
                startTime.setTimeInMillis(xcBeginTimestamp.toDateOfGmtOff(28800000L).timeStamp + desTimeZoneValue - desDSTValue);
                // For example, with a raw offset of 25200000 and a DST value of 28800000, both the
                // start and the stop move back 3600000 ms.
                stopTime.setTimeInMillis(xcEndTimestamp.toDateOfGmtOff(28800000L).timeStamp + desTimeZoneValue - desDSTValue);
            }
            // 启用夏令时选择时，按时段类型校正一小时
            if (playTimeState.isTimeSelectionEnabledFlag() &&
                    Server.isFunctionSupported(Server.Function.DST) &&
                    dstRange != null && dstRange.isValid()) {
                // Hit type 2 (standard period) pushes times at or after the previous window start
                // forward one hour, and type 1 pulls times at or after the end time back one hour,
                // so the time bar lines up across the switch.
                if (playTimeState.getRecordHitType() == 2) {
                    if (startTime.getTimeInMillis() >= dstRange.getSecondStart()) {
                        startTime.setTimeInMillis(startTime.getTimeInMillis() + 3600000L);
                    }
                    if (stopTime.getTimeInMillis() >= dstRange.getSecondStart()) {
                        stopTime.setTimeInMillis(stopTime.getTimeInMillis() + 3600000L);
                    }
                } else if (playTimeState.getRecordHitType() == 1) {
                    if (startTime.getTimeInMillis() >= dstRange.getSecondEnd()) {
                        startTime.setTimeInMillis(startTime.getTimeInMillis() - 3600000L);
                    }
                    if (stopTime.getTimeInMillis() >= dstRange.getSecondEnd()) {
                        stopTime.setTimeInMillis(stopTime.getTimeInMillis() - 3600000L);
                    }
                }
            }
            // One range is added per segment, in input order; the order of the list is not
            // changed.
            rangeList.add(new CalendarRange(startTime, stopTime));
        }
        return rangeList;
    }

    /**
     * Returns the live list, not a copy; each search replaces the list rather than clearing it, so
     * a reference held by the caller keeps the older results.
     */
    public List<OSVRecordSegmentEntity> getRecordSegments() {
        return recordSegments;
    }

    /**
     * May be -1 after stop, until a new playback picks a segment.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void start() {
        // The shared playback cache decides whether windows play in sync and which window is the
        // reference.
        PlayState cache = PlayControlState.getPlaybackCache();
        // 同步，则传递最新的时间
        if (cache.isSynchronous()) {
            PlayWindowPresenter syncPlayWindow = cache.getPlayer();
            if (syncPlayWindow != null) {
                PlaybackTimeState syncTimeState = syncPlayWindow.getState().getPlayState();
                PlaybackTimeState playbackTimeState = playWindow.getState().getPlayState();
                // The synchronised window's start, end and start millis are copied only when the
                // day bounds differ, so both windows play the same day from the same point.
                if (playbackTimeState.getDayStart().getTimeInMillis() != syncTimeState.getDayStart().getTimeInMillis() ||
                        playbackTimeState.getDayEnd().getTimeInMillis() != syncTimeState.getDayEnd().getTimeInMillis()) {
                    playbackTimeState.setDayStart(syncTimeState.getDayStart());
                    playbackTimeState.setDayEnd(syncTimeState.getDayEnd());
                    playbackTimeState.setDayStartMillis(syncTimeState.getDayStartMillis());
                }
            }
        }
        // The listener is cleared both before and after requestPlay so that no time-bar callbacks
        // fire while the request sets up state.
        playWindow.getState().getPlayState().setTimeBarListener(null);
        // The task later requires the window status to be REQUEST_PLAYING; any other status makes
        // it fail with a message.
        playWindow.requestPlay();
        playWindow.getState().getPlayState().setTimeBarListener(null);
        // Surfaces are made visible before the task starts because the task waits up to about two
        // seconds per surface for each to become valid.
        for (SurfaceView surfaceView : playWindow.getSurfaceViews()){
            surfaceView.setVisibility(View.VISIBLE);
        }
        // Only the flag is set on the old task; it keeps running but skips startPlayback, and its
        // failure message is suppressed in onPostExecute.
        if (task != null) {
            task.cancel();
            task = null;
        }
        // A new task is created for every start, because an AsyncTask instance can be executed
        // only once.
        task = new PlaybackTask();
        task.execute();
    }

    public void stop() {
        // The window is stopped first; the lock below covers only the task and the player.
        playWindow.stopPlay();
        // Set to -1 so that findSegmentIndex returns -1 when no segment matches the seek time
        // after a stop, instead of a stale index from the previous run.
        currentIndex = -1;
        // The task is cancelled and the player stopped while holding the same lock that the
        // background task takes around startPlayback, so the two cannot interleave.
        synchronized (lock) {
            // The player is stopped only when the task reached startPlayback; a task still waiting
            // or searching just has its flag set and ends at its next cancelled check.
            boolean started = false;
            if (task != null) {
                started = task.isStarted();
                task.cancel();
                task = null;
            }
            if (started) {
                player.stop();
            }
        }
    }

    public void advance() {
        currentIndex++;
    }

    /**
     * Polls up to 20 times, every 100 ms, giving about two seconds for the surface to become
     * valid. An interrupt is only logged and polling goes on.
     */
    private boolean waitForSurface(SurfaceView surfaceView) {
        for (int i = 0; i < 20; ++i) {
            if (surfaceView.getHolder().getSurface().isValid()) {
                return true;
            }
            try {
                Thread.sleep(100L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * fromTime and toTime are the day bounds before any DST adjustment; the result goes to the
     * time-bar records, never back to the caller.
     */
    private void loadTags(OSVCameraEntity camera, XCTime fromTime, XCTime toTime, boolean noRecords) {
        PlayControlState playControlState = playWindow.getState();
        PlaybackTimeState playTimeState = playControlState.getPlayState();
        // Without record segments or permission 8, the time bar gets an empty tag list instead of
        // keeping stale tags.
        if (noRecords || !camera.getPermission(8)) {
            playTimeState.setTimeBarRecords(new ArrayList<TimeTag>());
            return;
        }

        // Cast to the concrete RecordPosition; playCamera has already set a record position before
        // calling here.
        RecordPosition position = (RecordPosition) playTimeState.getRecordPosition();
        List tagList = null;

        // A fresh error holder is filled by tagSearch, so errors from earlier calls cannot carry
        // over.
        XCError error = new XCError();
        OSVTagResult result;
        // The tagSearch overload is chosen by server protocol version: newer servers also get the
        // stream type and time-zone mode, and the oldest get neither.
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0")) {
            result = OSVTagService.tagSearch(camera, position, "", playControlState.getStreamType().getValue(), fromTime, toTime,
                0, AppPreferences.getInstance().getTimeZones(), error);
        } else if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.1.0.0")) {
            result = OSVTagService.tagSearch(camera, position, "", playControlState.getStreamType().getValue(), fromTime, toTime, error);
        } else {
            result = OSVTagService.tagSearch(camera, position, "", fromTime, toTime, error);
        }

        // A null result counts as an empty search: tagList stays null and the bar is emptied
        // below.
        if (result != null) {
            tagList = result.tagList;
        }
        // Tags are accepted only when the error equals the empty error; any failure leaves the bar
        // empty.
        if (KnownErrors.isSameError(error, KnownErrors.emptyError) && tagList != null) {
            ArrayList<TimeTag> timeTagList = new ArrayList<TimeTag>();
            for (int i = 0; i < tagList.size(); ++i) {
                // Each entry is cast to VideoTag; an element of any other type throws
                // ClassCastException here.
                timeTagList.add((VideoTag) tagList.get(i));
            }
            // Tags are sorted by start time before they are stored, so the bar gets them in time
            // order whatever order the server used.
            TimeBarSorter.sortByStartTime(timeTagList);
            playTimeState.setTimeBarRecords(timeTagList);
        }else {
            playTimeState.setTimeBarRecords(new ArrayList<TimeTag>());
        }
    }

    /**
     * Stores the device's DST rules in the play state the first time, then decides whether time
     * selection on the bar is enabled. Only fromTime is read, to get the year; toTime is not used.
     */
    private void updateDst(OSVCameraEntity camera, XCTime fromTime, XCTime toTime) {
        RecordPosition position = (RecordPosition) playWindow.getState().getPlayState().getRecordPosition();
        PlaybackTimeState playTimeState = playWindow.getState().getPlayState();
        TimeRange playTimeRange = playTimeState.getRecordSegment();
        if (Server.isFunctionSupported(Server.Function.DST)) {
            // The device time zone is requested only while no range is stored, so a stored range
            // is reused by later runs.
            if (playTimeRange == null) {
                // A failed request (null entity) disables time selection and leaves the range
                // unset, so the next run asks again.
                OSVTimeZoneTemplateEntity dstEntity = camera.requestDeviceTimeZone(new XCError());
                if (dstEntity == null) {
                    playWindow.getState().getPlayState().setTimeSelectionEnabled(false);
                } else {
                    // The DST rule dates are built for the year of fromTime, taken as the first
                    // four characters of the formatted timestamp.
                    int currentYear = Integer.parseInt(DateUtils.formatDateTime(fromTime.timeStamp).substring(0, 4));
                    playTimeState.setRecordSegment(
                        new TimeRange(dstEntity.getTimeType(),
                            dstEntity.enableDST(),
                            dstEntity.getDaylightDate(currentYear),
                            dstEntity.getStandardDate(currentYear)));
                    playWindow.getState().getPlayState().setTimeSelectionEnabled(true);
                }
            } else {
                playWindow.getState().getPlayState().setTimeSelectionEnabled(true);
            }
        }

        // Time selection is forced off in client time-zone mode, when DST is unsupported, or for
        // non-zero position types, even after it was enabled above.
        if (!Server.isFunctionSupported(Server.Function.DST) ||
                AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue() ||
                position.getType() != 0) {
            playWindow.getState().getPlayState().setTimeSelectionEnabled(false);
        }
    }

    /**
     * One playback attempt run off the UI thread. It sets message on failure, started once the
     * player has been started, and cancelled when start or stop replaces it. The flags are
     * volatile because stop() reads and writes them from another thread.
     */
    class PlaybackTask extends AsyncTask<Void, Void, Void> {
        /**
         * Failure text, which stays null on success; it is written in doInBackground and read in
         * onPostExecute, which AsyncTask runs after the background work has finished.
         */
        private String message = null;
        private volatile boolean started = false;
        private volatile boolean cancelled = false;

        @Override
        protected Void doInBackground(Void... voids) {
            // A surface still invalid after its wait ends the attempt before the resource is
            // touched.
            for (SurfaceView surfaceView : playWindow.getSurfaceViews()) {
                if (!waitForSurface(surfaceView)) {
                    message = "Custom Tip surface invalid!";
                    return null;
                }
            }

            Resource resource = playWindow.getState().getCurrentResource();
            // Checked after the surface wait, so a stop or a different request during those
            // seconds also ends the attempt here.
            if (playWindow.getStatus() != WindowStatus.REQUEST_PLAYING || resource == null) {
                message = "Custom Tip play resource is null!";
                return null;
            }
            // Control resources are tested first, then cameras, then elevators and radars; the
            // non-camera types play the camera stored as the window's play target.
            if (resource instanceof ControlResource) {
                handleControlResource((ControlResource) resource);
                return null;
            }
            if (!(resource instanceof OSVCameraEntity)) {
                if (resource instanceof OSACElevatorEntity) {
                    handleElevator((OSACElevatorEntity)resource);
                    return null;
                } else if (resource instanceof OSADRadarEntity) {
                    handleRadar((OSADRadarEntity) resource);
                    return null;
                } else if (resource instanceof OSUCarCheckUnitEntity) {
                    // This resource type is refused with a message and never reaches playCamera.
                    message = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NotSupportThisTypeOfResource);
                    return null;
                }
            } else {
                playCamera((OSVCameraEntity) resource);
                return null;
            }

            // Other resource types are played through their camera3.
            resource = resource.getCamera3();
            playCamera((OSVCameraEntity) resource);
            return null;
        }

        @Override
        protected void onPostExecute(Void results) {
            // Success sets no message, so nothing is reported; cancelled runs also stay silent.
            if (ListUtils2.isEmpty(message)) {
                return;
            }
            if (cancelled) {
                return;
            }
            // Tags are cleared before the failure is shown, so the bar does not keep tags from the
            // failed attempt.
            playWindow.getState().getPlayState().setTimeBarRecords(new ArrayList<TimeTag>());
            // Only failures reach the window from this task; a successful start sends no result
            // here.
            playWindow.onPlayResult(false, message);
        }

        public boolean isStarted() {
            return started;
        }

        /**
         * Only sets the flag. The background work checks it at fixed points, and the lock makes
         * the last check and startPlayback one unit.
         */
        public void cancel() {
            cancelled = true;
        }

        /**
         * A control resource plays through the play-target camera; one that is not playable fails
         * with the cannot-playback text before any camera lookup.
         */
        private void handleControlResource(ControlResource controlResource) {
            if (!controlResource.isPlayable()) {
                message = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_CannotPlayback);
            } else {
                OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();//添加关联摄像机才能播放回放
                if (camera == null) {
                    message = "Custom Tip The Door has no relative cameras!";
                } else {
                    playCamera(camera);
                }
            }
        }

        /**
         * Resolved like a control resource but without the playable check; a missing play target
         * gives a message instead of playback.
         */
        private void handleElevator(OSACElevatorEntity elevator) {
            OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();//添加关联摄像机才能播放回放
            if (camera == null) {
                message = "没有关联监控点";
            } else {
                playCamera(camera);
            }
        }

        /**
         * Same resolution as for elevators.
         */
        private void handleRadar(OSADRadarEntity radar) {
            OSVCameraEntity camera = (OSVCameraEntity) playWindow.getState().getPlayTarget();
            if (camera == null) {
                message = "没有关联监控点";
            } else {
                playCamera(camera);
            }
        }

        /**
         * Turns the selected day and the scroll position into a start time, checks the camera and
         * its record position, searches segments and tags, adjusts for DST, and starts the player.
         * Each cancelled check returns without setting a message, so onPostExecute stays silent.
         */
        private void playCamera(OSVCameraEntity camera) {
            PlayControlState playControlState = playWindow.getState();
            PlaybackTimeState playTimeState = playControlState.getPlayState();

            // These day bounds give startTime and endTime, which serve both for the DST year and
            // for the tag search.
            Calendar startCalendar = playTimeState.getDayStart();
            Calendar endCalendar = playTimeState.getDayEnd();
            Calendar beginCalendar = Calendar.getInstance();
            beginCalendar.setTimeInMillis(playTimeState.getDayStartMillis());
            // The zone is set after the millis; this keeps the instant and changes only how the
            // fields read.
            beginCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            // 设置播放器录像开始和结束时间
            XCTime startTime = DateUtils.toXCTime(startCalendar);
            XCTime endTime = DateUtils.toXCTime(endCalendar);
            // The expanded flag marks a start chosen by scrolling; it is reset here, so the next
            // start without scrolling uses the stored start millis.
            if (playControlState.getPlayState().isExpanded()) {
                long scrollTime = playControlState.getPlayState().getDayStartMillis();
                int type = playWindow.getState().getPlayState().getRecordHitType();
                // 跨越夏令时切换点时校正滚动时间
                if (type == 2 &&
                        playWindow.getState().getPlayState().getDstStatus() == DSTStatus.DST_STANDARD_AFTER){
                    // Undoes the one-hour shift for standard-after playback, so a scroll position
                    // past the previous window end maps back to the recorded time.
                    if (scrollTime > playTimeState.getRecordSegment().getSecondEnd()){
                        scrollTime -= 3600000;
                    }
                } else if (type == 1 &&
                        playWindow.getState().getPlayState().getDstStatus() == DSTStatus.DST_DAYLIGHT_AFTER){
                    // Daylight-after playback pushes the scroll time forward one hour, the reverse
                    // of the standard-after case.
                    scrollTime += 3600000;
                }
                // Starts five seconds before the scroll position, but never before the day start
                // because of the check below.
                beginCalendar.setTimeInMillis(scrollTime - 5000);
                playControlState.getPlayState().setExpanded(false);
            }
            // Keeps the begin time within the selected day.
            if (beginCalendar.getTimeInMillis() < startCalendar.getTimeInMillis()) {
                // Example: with a day start of 00:00:00 and a scroll to 00:00:03, the five-second
                // lead gives 23:59:58 of the previous day, which this clamps to 00:00:00.
                beginCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
            }
            // The clamped start is written back, so a later start without scrolling resumes from
            // it.
            playTimeState.setDayStartMillis(beginCalendar.getTimeInMillis());
            XCTime currentTime = DateUtils.toXCTime(beginCalendar);
            // Each cancelled check comes before a server request, so a stop ends the attempt
            // before any further requests are made.
            if (cancelled) {
                return;
            }
            XCError error = new XCError();
            // Refreshes the camera's resource info; any error, or a missing permission 1, ends the
            // attempt with a message.
            camera.requestLogicalResourceInfo(error);
            if (!KnownErrors.isSameError(KnownErrors.emptyError, error)) {
                message = ErrorMessages.describe(error);
                return;
            } else if (!camera.getPermission(1)) {
                message = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_CannotPlayback);
                return;
            }

            if (cancelled) {
                return;
            }
            error = new XCError();
            OSBSiteEntity siteEntity = camera.getParentArea().getSite();
            // Cameras of a remote site fetch their record positions first; other cameras use the
            // list they already hold.
            if (siteEntity != null && siteEntity.isRemoteSite()) {
                camera.requestRecordPosition();
            }
            if (ListUtils2.isEmpty(camera.getRecordPositionList())) {
                message = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_RecordNotConfigure);
                return;
            }
            // The first record position is the default, and a position picked earlier is kept.
            if (playTimeState.getRecordPosition() == null) {
                playTimeState.setRecordPosition((IUIRecordPosition) camera.getRecordPositionList().get(0));
            }
            error = new XCError();
            RecordPosition position = (RecordPosition) playTimeState.getRecordPosition();
            List<STREAM_TYPE> supportedStreams = position.getSupportVideoQuality();
            // Falls back to the first supported quality; an empty list would throw here.
            if (!supportedStreams.contains(playControlState.getStreamType())) {
                playControlState.setStreamType(supportedStreams.get(0));
            }
            if (cancelled) {
                return;
            }

            // Must run before the client-mode conversion and adjustForDst, which both read the
            // range and the time-selection flag that it sets.
            updateDst(camera, startTime, endTime);
            // Copies are made because the conversions below change XCTime in place, and startTime
            // and endTime are still needed for the tag search.
            XCTime tagStartTime = new XCTime(startTime.timeStamp, startTime.timeOffset);
            XCTime tagEndTime = new XCTime(endTime.timeStamp, endTime.timeOffset);

            if (Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()){
                // In client time-zone mode, the tag range is moved to the device-local offset
                // before the record search.
                tagStartTime.toDateOfGmtOff(DateUtils.toLocalTime(tagStartTime).timeOffset);
                tagEndTime.toDateOfGmtOff(DateUtils.toLocalTime(tagEndTime).timeOffset);
                TimeRange range = playTimeState.getRecordSegment();
                if (range != null) {
                    XCTime endXctime = range.getEndTime();
                    XCTime startXctime = range.getStartTime();
                    long dstWinterOffset = startXctime.timeOffset;
                    long dstSummerffset = startXctime.timeOffset;
                    long tagStartOffset, tagEndOffset;
                    // Note that tagEndOffset is the offset applied to tagStartTime, and
                    // tagStartOffset the one applied to tagEndTime.
                    if (tagStartTime.timeStamp > startXctime.timeStamp && tagStartTime.timeStamp < endXctime.timeStamp) {
                        tagEndOffset = endXctime.timeOffset;
                    } else {
                        tagEndOffset = dstWinterOffset;
                    }
                    if (tagEndTime.timeStamp > startXctime.timeStamp && tagEndTime.timeStamp < endXctime.timeStamp) {
                        tagStartOffset = endXctime.timeOffset;
                    } else {
                        tagStartOffset = dstSummerffset;
                    }
                    tagStartTime.toTimeOfGmtOff(tagEndOffset);
                    tagEndTime.toTimeOfGmtOff(tagStartOffset);
                }
            }
            if (cancelled) {
                return;
            }
            // The search uses the converted copies in client time-zone mode and unchanged copies
            // of the day bounds otherwise; its result replaces recordSegments.
            recordSegments = position.searchRecordSegments(camera, playControlState.getStreamType().getValue(),
                    tagStartTime, tagEndTime, AppPreferences.getInstance().getTimeZones(), error);
            // Tags are loaded before the error check, so the bar is updated even when the segment
            // search fails.
            loadTags(camera, startTime, endTime, ListUtils2.isEmpty(recordSegments));
            if (!KnownErrors.isSameError(error, KnownErrors.emptyError)) {
                message = ErrorMessages.describe(error);
                return;
            }
            if (ListUtils2.isEmpty(recordSegments)) {
                message = HiFrameworkApplication.getInstance().getString(R.string.os_hcm_NoRecord);
                // Clears the time-bar segments when there are no records.
                playTimeState.setSegments(toCalendarRanges(recordSegments));
                return;
            }
            if (cancelled) {
                return;
            }

            ((CameraItem)camera).bindPlayConvert(position, error);
            // Changes endTime and currentTime in place before they are passed to startPlayback.
            adjustForDst(endTime, currentTime, recordSegments);
            TimeRange timeRange = playTimeState.getRecordSegment();
            // 点击的是标准时的录像段
            boolean dstCurrentOperationWinter = playTimeState.isTimeSelectionEnabledFlag() &&
                    timeRange != null && timeRange.isValid() &&
                    playTimeState.getRecordHitType() == 2;
            // 使用设备本地时间
            boolean dstNeedAdjust = false;
            // In device-time mode, or when DSQ is unsupported, the player adjusts for DST unless a
            // standard-period segment was clicked.
            if (!Server.isFunctionSupported(Server.Function.DSQ) ||
                    AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.DEVICE.getValue()){
                dstNeedAdjust = true;
            }
            // Shares the lock with stop(), so a cancel cannot land between the cancelled check and
            // startPlayback; a playback started here is either seen as started by stop() or not
            // started at all.
            synchronized (lock) {
                if (!cancelled) {
                    // Segments reach the time bar only here, inside the lock, so a cancelled
                    // attempt leaves the bar's previous segments in place.
                    playTimeState.setSegments(toCalendarRanges(recordSegments));
                    if (position.getType() == 11) {
                        int videoQuality = playControlState.getStreamType().getValue();
                        // Type-11 positions play only to the end of the matched segment, which is
                        // why currentIndex must already be set by findSegmentIndex in the argument
                        // just before.
                        player.startPlayback(camera, videoQuality,
                            recordSegments.get(findSegmentIndex(currentTime)), currentTime,
                            recordSegments.get(currentIndex).getEndXctime(),
                            position, "", !dstCurrentOperationWinter && dstNeedAdjust);
                    } else {
                        int videoQuality = playControlState.getStreamType().getValue();
                        // Other position types play from the matched segment up to endTime, which
                        // adjustForDst may have cut short at a switch point.
                        player.startPlayback(camera, videoQuality,
                            recordSegments.get(findSegmentIndex(currentTime)), currentTime, endTime,
                            position, "", !dstCurrentOperationWinter && dstNeedAdjust);
                    }
                    // Set only after startPlayback has been called under the lock and without
                    // cancellation; stop() reads this flag to decide whether player.stop() is
                    // needed, so setting it earlier would stop a player that never started.
                    started = true;
                }
            }
        }

        /**
         * Changes endTime and currentTime in place and records which side of a DST switch playback
         * is on. In client time-zone mode it also converts both times to display offsets and
         * stores them in the play state.
         */
        private void adjustForDst(XCTime endTime, XCTime currentTime, List<OSVRecordSegmentEntity> newRecordSegments) {

            PlaybackTimeState playTimeState = playWindow.getState().getPlayState();
            TimeRange timeRange = playTimeState.getRecordSegment();
            // Reset first so a status from an earlier run never survives when none of the branches
            // below apply; playCamera reads it on the next expanded scroll.
            playTimeState.setDstStatus(DSTStatus.DST_NO);

            // 启用夏令时选择时，按时段类型调整当前时间与结束时间
            if (playTimeState.isTimeSelectionEnabledFlag() && timeRange != null && timeRange.isValid()) {
                // On a standard-period click, if playback starts before the window's second end
                // and the first segment begins before the switch, playback stops short of the
                // switch (BEFORE); otherwise both times are moved to the switch offset (AFTER).
                if (playTimeState.getRecordHitType() == 2) {
                    if (currentTime.timeStamp < timeRange.getSecondEnd() &&
                        newRecordSegments.get(0).getBeginXctime().timeStamp < timeRange.getEndTime().timeStamp) {
                        // Playback ends one second before the standard-time switch, so a single
                        // run never crosses the repeated hour.
                        endTime.timeStamp = timeRange.getEndTime().timeStamp - 1000L;
                        endTime.timeOffset = timeRange.getEndTime().timeOffset;

                        // Moves the timestamp from the +8h base (28800000 ms) to the switch-point
                        // offset. For example, with an offset of 25200000 (+7h) this adds 3600000
                        // ms, one hour.
                        currentTime.timeStamp += 28800000L - timeRange.getEndTime().timeOffset;
                        currentTime.timeOffset = timeRange.getEndTime().timeOffset;
                        playTimeState.setDstStatus(DSTStatus.DST_STANDARD_BEFORE);
                    } else {
                        // After the switch, both ends are moved by the same amount, so the length
                        // of the play span is kept.
                        endTime.timeStamp += 28800000L - timeRange.getEndTime().timeOffset;
                        endTime.timeOffset = timeRange.getEndTime().timeOffset;
                        currentTime.timeStamp += 28800000L - timeRange.getEndTime().timeOffset;
                        currentTime.timeOffset = timeRange.getEndTime().timeOffset;

                        playTimeState.setDstStatus(DSTStatus.DST_STANDARD_AFTER);
                    }
                } else if (playTimeState.getRecordHitType() == 1) {
                    // 回放为夏令时
                    if (currentTime.timeStamp < timeRange.getFirstStart() &&
                        newRecordSegments.get(0).getBeginXctime().timeStamp < timeRange.getStartTime().timeStamp) {
                        // Stops one second before the daylight switch point when playback begins
                        // before it and the first segment starts before that point.
                        endTime.timeStamp = timeRange.getStartTime().timeStamp - 1000L;
                        endTime.timeOffset = timeRange.getStartTime().timeOffset;
                        currentTime.timeStamp += 28800000L - timeRange.getStartTime().timeOffset;
                        currentTime.timeOffset = timeRange.getStartTime().timeOffset;

                        playTimeState.setDstStatus(DSTStatus.DST_DAYLIGHT_BEFORE);
                    } else {
                        // The daylight-after case likewise moves both ends by the same amount,
                        // using the start-of-window offset.
                        endTime.timeStamp += 28800000L - timeRange.getStartTime().timeOffset;
                        endTime.timeOffset = timeRange.getStartTime().timeOffset;
                        currentTime.timeStamp += 28800000L - timeRange.getStartTime().timeOffset;
                        currentTime.timeOffset = timeRange.getStartTime().timeOffset;

                        playTimeState.setDstStatus(DSTStatus.DST_DAYLIGHT_AFTER);
                    }
                }
            }
            // Client time-zone mode: both times are converted to device-local offsets, then each
            // gets an offset chosen by whether it lies inside the DST window.
            if (Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()){
                if (timeRange != null) {
                    long dstWinterOffset = timeRange.getStartTime().timeOffset;
                    long dstSummerffset = timeRange.getStartTime().timeOffset;
                    // Both times are converted with currentTime's local offset, so endTime takes
                    // the same offset as the start even when it lies on the other side of a
                    // switch.
                    currentTime.toDateOfGmtOff(DateUtils.toLocalTime(currentTime).timeOffset);
                    endTime.toDateOfGmtOff(DateUtils.toLocalTime(currentTime).timeOffset);
                    long tagStartOffset, tagEndOffset;
                    // Inside the daylight window the end-of-window offset is used; otherwise it
                    // falls back to the start-time offset. Both fallbacks below hold the same
                    // value.
                    if (currentTime.timeStamp > timeRange.getStartTime().timeStamp && currentTime.timeStamp < timeRange.getEndTime().timeStamp) {
                        tagEndOffset = timeRange.getEndTime().timeOffset;
                    } else {
                        tagEndOffset = dstWinterOffset;
                    }
                    if (endTime.timeStamp > timeRange.getStartTime().timeStamp && endTime.timeStamp < timeRange.getEndTime().timeStamp) {
                        tagStartOffset = timeRange.getEndTime().timeOffset;
                    } else {
                        tagStartOffset = dstSummerffset;
                    }
                    currentTime.toTimeOfGmtOff(tagEndOffset);
                    endTime.toTimeOfGmtOff(tagStartOffset);
                }
                // 结束时间跨过标准时切换点时，截止到切换点前一秒
                if (timeRange != null && timeRange.getEndTime().timeStamp > currentTime.timeStamp &&
                        timeRange.getEndTime().timeStamp < endTime.timeStamp) {
                    // Example: with currentTime before the window end and endTime past it, endTime
                    // is cut to one second before the end, and the status becomes STANDARD_BEFORE,
                    // overriding any status set above.
                    endTime.timeStamp = timeRange.getEndTime().timeStamp - 1000L;
                    endTime.timeOffset = timeRange.getEndTime().timeOffset;
                    playTimeState.setDstStatus(DSTStatus.DST_STANDARD_BEFORE);
                }
                // Only client time-zone mode sends the converted times back to the play state.
                playTimeState.setCurrentTime(currentTime);
                playTimeState.setToTime(endTime);
                playTimeState.setFromTime(currentTime);
            }
        }
    }
}
