package hik.business.os.HikcentralMobile.video.control;

import android.view.SurfaceView;

import hik.business.os.HikcentralMobile.core.config.AppPreferences;
import hik.business.os.HikcentralMobile.core.constant.REQUEST_TIME_TYPE;
import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.constant.play.PLAY_MODE;
import hik.business.os.HikcentralMobile.core.constant.play.STREAM_TYPE;
import hik.business.os.HikcentralMobile.core.errors.ErrorMessages;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.RecordPosition;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.video.model.PlayState;
import hik.business.os.HikcentralMobile.video.model.RecordSource;
import hik.business.os.HikcentralMobile.video.model.TimeRange;
import hik.business.os.HikcentralMobile.video.business.observable.TimeBarObservable;
import hik.business.os.HikcentralMobile.video.business.observable.WindowStatusObservable;
import hik.business.os.HikcentralMobile.video.business.observable.param.UpdateTimeBarEvent;
import hik.business.os.HikcentralMobile.video.constant.DSTStatus;
import hik.business.os.HikcentralMobile.video.constant.WindowStatus;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.hcmvideobusiness.param.OSVPlayBackInfo;
import hik.common.os.hcmvideobusiness.player.OSVPlayer;
import hik.common.os.hikcentral.widget.timebar.CalendarRange;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class PlaybackControl extends PlayController2 {

    private PlayTimeController timer;
    private PlayBackType playBackType = PlayBackType.PlayBack;
    private PlaybackSegmentControl segments;

    public PlaybackControl(PlayWindowPresenter window) {
        super(window);
    }

    private void handlePlayResult(final OSVPlayer player, final SurfaceView holder, XCError xcError, boolean showRecord) {
        if (player != this.player || window == null) {
            return;
        }
        // Success means the error equals KnownErrors.emptyError; anything else stops the timer and
        // shows the described message.
        boolean isSucceed = KnownErrors.isSameError(KnownErrors.emptyError, xcError);
        String err = "";
        if (!isSucceed) {
            stopTimer();
            err = ErrorMessages.describe(xcError);
        }
        window.onPlayResult(isSucceed, err);
        if (window.isPlaybackActive() && showRecord) {
            TimeBarObservable.getInstance().notifyTimeBar(UpdateTimeBarEvent.TYPE.ALL);
        }

        // Even on failure, the shared sync cache gets this window's segments and observers are
        // notified before the early return.
        if (PlayControlState.getPlaybackCache().isSynchronous()) {
            PlayControlState.getPlaybackCache().addTimeRanges(window.getState().getPlayState().getSegments());
            WindowStatusObservable.getInstance().notifyChanged();
        }

        if (!isSucceed) {
            return;
        }

        PlayState playState = PlayControlState.getPlaybackCache();
        if (playState.isSynchronous()) {
            if (playState.getPlayer() == null) {
                playState.setPlayer(window);
            }
            window.syncPlayback();
        }

        window.setSurface(holder);

        if (window.getState().isSoundOn()) {
            openSound();
        }

        startTimer();
        openElectricZoom();
        // Speed is reset to ONE on the player at start, so a stored non-normal speed is applied
        // again.
        if (window.getState().getPlayState().getPlaybackSpeed() != PLAYBACK_SPEED.ONE) {
            setPlaySpeed(window.getState().getPlayState().getPlaybackSpeed());
        }
    }

    private void adjustForDst(XCTime xctime, XCTime endTime) {
        PlaybackTimeState currentPlayTime = window.getState().getPlayState();
        TimeRange selectedRange = currentPlayTime.getRecordSegment();
        int recordingType = currentPlayTime.getRecordHitType();
        //xctime与segment比较，修改timeoffset
        if (currentPlayTime.isTimeSelectionEnabledFlag() && selectedRange != null && selectedRange.isValid()) {
            if (recordingType == 1) {
                if (selectedRange.getFirstStart() > xctime.timeStamp) {
                    // Hit type 1 with the start before the range's DST start: shift the start by 8
                    // h minus the DST-start offset. Playback ends 1 s before the DST start, and
                    // the status DAYLIGHT_BEFORE makes didFinishPlayBack start the second half.
                    xctime.timeStamp += 3600L * 8 * 1000 - selectedRange.getStartTime().timeOffset;
                    xctime.timeOffset = selectedRange.getStartTime().timeOffset;
                    endTime.timeStamp = selectedRange.getStartTime().timeStamp - 1000;
                    endTime.timeOffset = selectedRange.getStartTime().timeOffset;
                    currentPlayTime.setDstStatus(DSTStatus.DST_DAYLIGHT_BEFORE);
                } else if (selectedRange.getFirstStart() <= xctime.timeStamp) {
                    // Same shift against the DST-end offset, plus one more hour. Playback then
                    // runs to the shifted day end.
                    xctime.timeStamp += 3600L * 8 * 1000 - selectedRange.getEndTime().timeOffset + 3600 * 1000;
                    xctime.timeOffset = selectedRange.getEndTime().timeOffset;
                    endTime.timeStamp = currentPlayTime.getDayEnd().getTimeInMillis() + 3600L * 8 * 1000 - selectedRange.getEndTime().timeOffset;
                    endTime.timeOffset = selectedRange.getEndTime().timeOffset;
                    currentPlayTime.setDstStatus(DSTStatus.DST_DAYLIGHT_AFTER);
                }
            } else if (recordingType == 2) {
                if (selectedRange.getSecondEnd() > xctime.timeStamp) {
                    xctime.timeStamp += 3600L * 8 * 1000 - selectedRange.getEndTime().timeOffset;
                    xctime.timeOffset = selectedRange.getEndTime().timeOffset;
                    endTime.timeStamp = selectedRange.getEndTime().timeStamp - 1000;
                    endTime.timeOffset = selectedRange.getEndTime().timeOffset;
                    currentPlayTime.setDstStatus(DSTStatus.DST_STANDARD_BEFORE);
                } else if (selectedRange.getSecondEnd() <= xctime.timeStamp) {
                    // Hit type 2 after the DST end: the extra hour is taken away here, where hit
                    // type 1 adds it.
                    xctime.timeStamp = xctime.timeStamp + 3600L * 8 * 1000 - (selectedRange.getStartTime().timeOffset) - 3600 * 1000;
                    xctime.timeOffset = endTime.timeOffset = selectedRange.getStartTime().timeOffset;
                    endTime.timeStamp = currentPlayTime.getDayEnd().getTimeInMillis() + 3600L * 8 * 1000 - selectedRange.getStartTime().timeOffset;
                    endTime.timeOffset = selectedRange.getStartTime().timeOffset;
                    currentPlayTime.setDstStatus(DSTStatus.DST_STANDARD_AFTER);
                }
            }
        }
        // Client-time mode on servers with DSQ recomputes both offsets from the local calendar.
        // Any offsets set by the block above are overwritten, and the DST status is reset to
        // DST_NO.
        if (Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
            if (selectedRange != null) {
                long startOffset = selectedRange.getStartTime().timeOffset;
                // Both offsets start from the DST-start offset. Each switches to the DST-end
                // offset only if its own time falls strictly inside the range.
                long endOffset = selectedRange.getStartTime().timeOffset;
                String startDate = DateUtils.formatTimestamp(xctime.timeStamp, xctime.timeOffset);
                Calendar calendar = Calendar.getInstance();
                //注意：此year，month，day等属性有参考date找对应时区的时间
                calendar.set(DateUtils.getDatePart(startDate, Calendar.YEAR), DateUtils.getDatePart(startDate, Calendar.MONTH) - 1, DateUtils.getDatePart(startDate, Calendar.DAY_OF_YEAR), DateUtils.getDatePart(startDate, Calendar.HOUR), DateUtils.getDatePart(startDate, Calendar.MINUTE), DateUtils.getDatePart(startDate, Calendar.SECOND));
                XCTime newStartTime = DateUtils.parseToXCTime(startDate, (long) (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)));

                if (currentPlayTime.isRecordInRange()) {
                    newStartTime.timeOffset = TimeZone.getDefault().getRawOffset();
                }
                xctime.toDateOfGmtOff(newStartTime.timeOffset);
                endTime.toDateOfGmtOff(newStartTime.timeOffset);
                if ((xctime.timeStamp > selectedRange.getStartTime().timeStamp && xctime.timeStamp < selectedRange.getEndTime().timeStamp) || newStartTime.timeOffset > TimeZone.getDefault().getRawOffset()) {
                    startOffset = selectedRange.getEndTime().timeOffset;
                }
                if (endTime.timeStamp > selectedRange.getStartTime().timeStamp && endTime.timeStamp < selectedRange.getEndTime().timeStamp) {
                    endOffset = selectedRange.getEndTime().timeOffset;
                }

                // When the recording ends inside the range and the device zone has no DST savings,
                // the seek keeps the DST-start offset.
                long seekTimeOffset = currentPlayTime.isRecordEndInRange() ? (TimeZone.getDefault().getDSTSavings() == 0 ? selectedRange.getStartTime().timeOffset : startOffset) : startOffset;
                xctime.toTimeOfGmtOff(seekTimeOffset);
                endTime.toTimeOfGmtOff(endOffset);
            }
            currentPlayTime.setDstStatus(DSTStatus.DST_NO);
            // Only when the DST end falls inside the shown day. A start inside the range stops 1 s
            // before the DST end, so the rest of the day is played as a second part on finish.
            if (selectedRange != null && selectedRange.getEndTime().timeStamp > currentPlayTime.getDayStart().getTimeInMillis() && selectedRange.getEndTime().timeStamp < currentPlayTime.getDayEnd().getTimeInMillis()) {
                if (xctime.timeStamp < selectedRange.getEndTime().timeStamp && xctime.timeStamp > selectedRange.getStartTime().timeStamp) {
                    endTime.timeStamp = selectedRange.getEndTime().timeStamp - 1000;
                    endTime.timeOffset = selectedRange.getEndTime().timeOffset;
                    currentPlayTime.setDstStatus(DSTStatus.DST_STANDARD_BEFORE);
                } else if (xctime.timeStamp < selectedRange.getEndTime().timeStamp) {
                    // Start at or before the DST start: leave the status at DST_NO and the end
                    // time unchanged.
                    return;
                } else {
                    currentPlayTime.setDstStatus(DSTStatus.DST_STANDARD_AFTER);
                }
            }
        }
    }

    private XCTime calendarToXCTime(Calendar calendar) {
        PlaybackTimeState currentPlayTime = window.getState().getPlayState();
        List<CalendarRange> calendarRanges = currentPlayTime.getSegments();
        if (ListUtils2.isEmpty(calendarRanges)) {
            return DateUtils.toXCTime(calendar);
        }
        long startTime = currentPlayTime.getDayStart().getTimeInMillis();//同一天的开始时间
        Calendar lastEndTime = calendarRanges.get(calendarRanges.size() - 1).getEndCalendar();
        long newTime = calendar.getTimeInMillis();

        // Clamp into [day start, last segment end − 5 s]. For example, with the last segment
        // ending at 23:00:00, a request at 23:30 seeks to 22:59:55. The 5 s back-off keeps the
        // seek point inside the recording.
        if (newTime < startTime) {
            newTime = startTime;
        } else {
            if (newTime >= lastEndTime.getTimeInMillis()) {
                newTime = lastEndTime.getTimeInMillis() - 5 * 1000;
            }
        }
        Calendar newCalendar = Calendar.getInstance();
        // The result is rendered in a fixed zone, not the device default. The clamped time is also
        // written back as the day-start millis.
        newCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        newCalendar.setTimeInMillis(newTime);
        currentPlayTime.setDayStartMillis(newTime);
        return DateUtils.toXCTime(newCalendar);
    }

    private void startTimer() {
        if (timer == null) {
            timer = new PlayTimeController(window, player);
        }
        timer.startTimeThread();
    }

    private void resetPlayback() {
        stopRecord();
        if (window.getState().getPlayState().getPlaybackSpeed() != PLAYBACK_SPEED.ONE) {
            setPlaySpeed(PLAYBACK_SPEED.ONE);
        }
        closeFisheye();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.stopTimeThread();
        }
    }

    public void setPlaySpeed(PLAYBACK_SPEED playSpeed) {
        if (window.isPlaybackActive()) {
            // Sound only plays at normal speed. Any other speed closes sound while playback is
            // active.
            if (playSpeed == PLAYBACK_SPEED.ONE) {
                if (window.getState().isSoundOn()) {
                    openSound();
                }
            } else {
                closeSound();
            }
        }
        player.changePlaySpeed(playSpeed.index);
        window.getState().getPlayState().setPlaybackSpeed(playSpeed);
    }

    @Override
    public void onStreamType(STREAM_TYPE streamType) {
        stopAll();
        window.getState().setStreamType(streamType);
        startPlay();
        if (PlayControlState.getPlayMode() == PLAY_MODE.PLAY_MODE_PLAYBACK) {
            FlurryLogger.logEvent(streamType == STREAM_TYPE.STREAM_MAIN ? FlurryAnalysisEnum.PLAYBACK_SETMAINSTREAM : FlurryAnalysisEnum.PLAYBACK_SETSUBSTREAM);
        }

    }

    @Override
    public void onVideoQualityChanged(OSVPlayer player, STREAM_TYPE iVideoType, SurfaceView surfaceView, XCError xcError) {
        super.onVideoQualityChanged(player, iVideoType, surfaceView, xcError);
        if (!KnownErrors.isEmptyError(xcError)) {
            stopTimer();
            onPlayError(player, xcError);
        }
    }

    @Override
    public void onPlayError(OSVPlayer player, XCError xcError) {
        super.onPlayError(player, xcError);
        stopRecord();
        closeFisheye();
        closeElectricZoom();
        window.getState().getPlayState().setTimeBarListener(null);
    }

    public void seekTo(Calendar newCalendar) {
        // Seeking does nothing while idle or when no segments are loaded. After a failed play, the
        // target time is stored and the window restarts from idle instead of seeking.
        if (window.getStatus() == WindowStatus.IDLE) {
            return;
        }
        closeFisheye();
        PlayControlState state = window.getState();
        PlaybackTimeState currentPlayTime = state.getPlayState();
        List<CalendarRange> calendarRanges = currentPlayTime.getSegments();
        if (ListUtils2.isEmpty(calendarRanges)) {
            return;
        }
        if (window.getStatus() == WindowStatus.PLAY_FAIL) {
            currentPlayTime.setDayStartMillis(newCalendar.getTimeInMillis());
            startPlay();
            return;
        }
        window.requestPlay();
        stopRecord();
        // Any non-normal speed is dropped before the seek, so the new stream starts at 1×.
        if (currentPlayTime.getPlaybackSpeed() != PLAYBACK_SPEED.ONE) {
            setPlaySpeed(PLAYBACK_SPEED.ONE);
        }
        XCTime xctime = calendarToXCTime(newCalendar);
        window.getPlayState().setLoading(true);
        OSVCameraEntity camera = (OSVCameraEntity) state.getPlayTarget();
        STREAM_TYPE streamType = state.getStreamType();
        XCTime endTime = DateUtils.toXCTime(currentPlayTime.getDayEnd());
        OSVRecordPositionEntity recordPostion = (OSVRecordPositionEntity) currentPlayTime.getRecordPosition();

        adjustForDst(xctime, endTime);

        OSVRecordSegmentEntity segment = null;
        if (currentPlayTime.getRecordPosition().getType() == 11) {
            // segment stays null unless the position type is 11; seek and playConvert then get a
            // null segment.
            for (int i = 0; i < segments.getRecordSegments().size(); i++) {
                segment = (OSVRecordSegmentEntity) segments.getRecordSegments().get(i);
                if (xctime.timeStamp < segment.getBeginXctime().timeStamp && i == 0) {
                    // Type 11 positions: clamp the start into the recorded segments. Before the
                    // first segment it snaps to that segment's begin time; past the last one it
                    // backs off 5 s from that segment's end; otherwise it plays from the first
                    // segment whose end is after the start.
                    xctime = segment.getBeginXctime();
                } else if (xctime.timeStamp > segment.getEndXctime().timeStamp && i == segments.getRecordSegments().size() - 1) {
                    xctime = new XCTime(segment.getEndXctime().timeStamp - 5 * 1000, segment.getEndXctime().timeOffset);
                } else if (xctime.timeStamp >= segment.getEndXctime().timeStamp) {
                    continue;
                } else {
                    if (xctime.timeStamp < segment.getBeginXctime().timeStamp) {
                        xctime = segment.getBeginXctime();
                    }
                    endTime = segment.getEndXctime();
                    break;
                }
                // Reached only from the first two branches, after clamping to the first or last
                // segment, so the loop never goes on past them.
                endTime = segment.getEndXctime();
                break;
            }
        }
        stopTimer();

        // A non-null time-bar source means a transcoded stream, so playConvert is used with that
        // source's parameters. Without one, a plain seek is issued.
        if (currentPlayTime.getTimeBarListener() != null) {
            int level = currentPlayTime.getTimeBarListener().getRecordPosition().getAttributeId();
            int bitRate = currentPlayTime.getTimeBarListener().getFirstSource().getIndex();
            int frameRate = currentPlayTime.getTimeBarListener().getSecondSource().getValueCode();
            playBackType = PlayBackType.Convert;
            if (segments != null) {
                segments.findSegmentIndex(xctime);
            }
            //分辨率，码流大小，帧率等参数
            player.playConvert(camera, recordPostion, segment, xctime, endTime, streamType.getValue(), level, bitRate, frameRate);
        } else {
            playBackType = PlayBackType.Seek;
            TimeRange selectedRange = currentPlayTime.getRecordSegment();
            boolean isDstRecording = currentPlayTime.isTimeSelectionEnabledFlag() && selectedRange != null && selectedRange.isValid() && (currentPlayTime.getRecordHitType() == 2);
            // In client-time mode on servers with DSQ, the DST flag passed to seek is false.
            boolean setDSTParams = !(Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() != REQUEST_TIME_TYPE.DEVICE.getValue());
            LogUtil.debug("OSDTimerControl12   xctime.timeStamp", "" + xctime.timeStamp);
            if (segments != null) {
                segments.findSegmentIndex(xctime);
            }
            player.seek(camera, streamType.getValue(), segment, xctime, endTime, recordPostion, "", !isDstRecording && setDSTParams);
        }
    }

    @Override
    public void startPlay() {
        super.startPlay();
        // The player and segment controller are created once and reused across starts.
        // playBackType goes back to PlayBack so the next start is handled as a plain start.
        if (player == null) {
            boolean hardDecode = PlayControlState.isHardDecode();
            boolean privateDataEnabled = PlayControlState.isPrivateDataEnabled();
            SurfaceView[] showSurfaceArray = new SurfaceView[window.getSurfaceViews().size()];
            window.getSurfaceViews().toArray(showSurfaceArray);
            player = new OSVPlayer(this, 1, showSurfaceArray, hardDecode, privateDataEnabled);
        }
        if (segments == null) {
            segments = new PlaybackSegmentControl(window, player);
        }
        segments.start();
        playBackType = PlayBackType.PlayBack;
    }

    @Override
    public void stopAll() {
        super.stopAll();
        if (window.getState().getPlayState().getTimeBarState().isActive()) {
            window.getState().getPlayState().getTimeBarState().setActive(false);
        }
        stopTimer();
        WindowStatus windowStatus = window.getStatus();
        if (window.getState() != null) {
            window.getState().getPlayState().setExpanded(true);
        }
        // While active, only the speed is reset and segment tracking stopped. Any other status
        // asks the window to stop playing.
        if (windowStatus == WindowStatus.PLAYING || windowStatus == WindowStatus.REQUEST_PLAYING || windowStatus == WindowStatus.PAUSE) {
            window.getState().getPlayState().setPlaybackSpeed(PLAYBACK_SPEED.ONE);
            if (segments != null) {
                segments.stop();
            }
        } else {
            window.stopPlay();
        }
    }

    public void playConvert() {
        PlayControlState controlState = window.getState();
        PlaybackTimeState currentState = controlState.getPlayState();
        stopRecord();
        setPlaySpeed(PLAYBACK_SPEED.ONE);
        OSVCameraEntity camera = (OSVCameraEntity) controlState.getPlayTarget();
        if (camera == null) {
            return;
        }
        OSVRecordPositionEntity position = (OSVRecordPositionEntity) currentState.getRecordPosition();
        if (position == null) {
            return;
        }
        currentState.getDayStart();
        Calendar tempCalendar2 = currentState.getDayEnd();
        Calendar tempCalendar3 = Calendar.getInstance();
        tempCalendar3.setTimeInMillis(currentState.getDayStartMillis());
        XCTime startTime = DateUtils.toXCTime(tempCalendar3);
        XCTime endTime = DateUtils.toXCTime(tempCalendar2);
        // In client-time mode on servers with DSQ, the start and end come from the state's current
        // and to-times instead of the day range.
        if (Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
            startTime.copyFormXctime(currentState.getCurrentTime());
            endTime.copyFormXctime(currentState.getToTime());
        }
        STREAM_TYPE streamType = controlState.getStreamType();
        RecordSource source = currentState.getTimeBarListener();
        if (source == null || source.getRecordPosition() == null || source.getFirstSource() == null || source.getSecondSource() == null) {
            return;
        }
        int level = source.getRecordPosition().getAttributeId();
        int bitRate = source.getFirstSource().getIndex();
        int frameRate = source.getSecondSource().getValueCode();
        // -1 in any convert parameter means it is unset; no request is made.
        if (level == -1 || bitRate == -1 || frameRate == -1) {
            return;
        }
        window.getState().getPlayState().setPlaying(true);
        window.requestPlay();
        playBackType = PlayBackType.Convert;
        OSVRecordSegmentEntity segment = null;

        if (segments != null) {
            // Starts from the current segment, then for type 11 is replaced by the loop below.
            // Unlike seekTo, the loop here breaks on every clamping branch.
            segment = (OSVRecordSegmentEntity) segments.getRecordSegments().get(segments.getCurrentIndex());
        }
        if (currentState.getRecordPosition().getType() == 11) {
            for (int i = 0; i < segments.getRecordSegments().size(); i++) {
                segment = (OSVRecordSegmentEntity) segments.getRecordSegments().get(i);
                if (startTime.timeStamp < segment.getBeginXctime().timeStamp && i == 0) {
                    startTime = segment.getBeginXctime();
                    endTime = segment.getEndXctime();
                    break;
                } else if (startTime.timeStamp > segment.getEndXctime().timeStamp && i == segments.getRecordSegments().size() - 1) {
                    startTime = new XCTime(segment.getEndXctime().timeStamp - 5 * 1000, segment.getEndXctime().timeOffset);
                    endTime = segment.getEndXctime();
                    break;
                } else if (startTime.timeStamp >= segment.getEndXctime().timeStamp) {
                    continue;
                } else {
                    if (startTime.timeStamp < segment.getBeginXctime().timeStamp) {
                        startTime = segment.getBeginXctime();
                    }
                    endTime = segment.getEndXctime();
                    break;
                }
            }
        }

        player.playConvert(camera, position, segment, startTime, endTime, streamType.getValue(), level, bitRate, frameRate);
    }

    @Override
    public void didFinishPause(OSVPlayer player, XCError xcError) {
        super.didFinishPause(player, xcError);
        if (!KnownErrors.isEmptyError(xcError)) {
            stopTimer();
            String errorMessage = ErrorMessages.describe(xcError);
            window.setTitle(errorMessage);
        } else {
            FlurryLogger.logEvent(FlurryAnalysisEnum.PLAYBACK_PAUSE);
            window.setPaused(true);
        }
    }

    @Override
    public void didFinishPlayBack(OSVPlayer player) {
        super.didFinishPlayBack(player);
        PlaybackTimeState playbackState = window.getState().getPlayState();
        TimeRange segment = playbackState.getRecordSegment();
        // Second half of a split day. When the first half ends with a BEFORE status, the part
        // after the DST change is started with an AFTER status and the method returns early. An
        // AFTER status that finishes returns to DST_NO and falls through to normal end handling.
        if (playbackState.isTimeSelectionEnabledFlag() && segment != null && segment.isValid()) {
            if (playbackState.getRecordHitType() == 2) {
                if (playbackState.getDstStatus() == DSTStatus.DST_STANDARD_BEFORE) {
                    XCTime startTime = new XCTime(segment.getEndTime().timeStamp, segment.getStartTime().timeOffset);
                    XCTime endTime = new XCTime(playbackState.getDayEnd().getTimeInMillis() + DateUtils.getTimeZoneOffset(playbackState.getDayEnd().getTimeInMillis()) - segment.getStartTime().timeOffset, segment.getStartTime().timeOffset);
                    // Always false here because the outer branch already requires hit type 2. So
                    // the last startPlayback argument depends only on device time mode.
                    boolean isDstRecording = playbackState.isTimeSelectionEnabledFlag() && segment != null && segment.isValid() && (playbackState.getRecordHitType() == 2);
                    boolean setDSTParams = AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.DEVICE.getValue();
                    this.player.startPlayback((OSVCameraEntity) window.getState().getPlayTarget(), window.getState().getStreamType().getValue(), null, startTime, endTime, (RecordPosition) playbackState.getRecordPosition(), "", !isDstRecording && setDSTParams);
                    playbackState.setDstStatus(DSTStatus.DST_STANDARD_AFTER);
                    resetPlayback();
                    return;
                } else if (playbackState.getDstStatus() == DSTStatus.DST_STANDARD_AFTER) {
                    playbackState.setDstStatus(DSTStatus.DST_NO);
                }
            } else if (playbackState.getRecordHitType() == 1) {
                if (playbackState.getDstStatus() == DSTStatus.DST_DAYLIGHT_BEFORE) {
                    XCTime startTime = new XCTime(segment.getStartTime().timeStamp, segment.getEndTime().timeOffset);
                    XCTime endTime = new XCTime(playbackState.getDayEnd().getTimeInMillis() + DateUtils.getTimeZoneOffset(playbackState.getDayEnd().getTimeInMillis()) - segment.getStartTime().timeOffset, segment.getStartTime().timeOffset);
                    // Always false on this branch, since the hit type here is 1.
                    boolean isDstRecording = playbackState.isTimeSelectionEnabledFlag() && segment != null && segment.isValid() && (playbackState.getRecordHitType() == 2);
                    boolean setDSTParams = AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.DEVICE.getValue();
                    this.player.startPlayback((OSVCameraEntity) window.getState().getPlayTarget(), window.getState().getStreamType().getValue(), null, startTime, endTime, (RecordPosition) playbackState.getRecordPosition(), "", !isDstRecording && setDSTParams);
                    playbackState.setDstStatus(DSTStatus.DST_DAYLIGHT_AFTER);
                    resetPlayback();
                    return;
                } else if (playbackState.getDstStatus() == DSTStatus.DST_DAYLIGHT_AFTER) {
                    playbackState.setDstStatus(DSTStatus.DST_NO);
                }
            }
        }
        //恢复到正常时间
        if (Server.isFunctionSupported(Server.Function.DSQ) && AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.CLIENT.getValue()) {
            if (playbackState.getDstStatus() == DSTStatus.DST_STANDARD_BEFORE) {
                boolean isDstRecording = playbackState.isTimeSelectionEnabledFlag() && segment != null && segment.isValid() && (playbackState.getRecordHitType() == 2);
                boolean setDSTParams = AppPreferences.getInstance().getTimeZones() == REQUEST_TIME_TYPE.DEVICE.getValue();
                // segment is the same TimeRange that was null-checked above only when time
                // selection is enabled. This branch does not check it.
                XCTime startTime = new XCTime(segment.getEndTime().timeStamp, segment.getStartTime().timeOffset);
                XCTime endTime = new XCTime(playbackState.getDayEnd().getTimeInMillis(),
                        segment.getStartTime().timeOffset);

                this.player.startPlayback((OSVCameraEntity) window.getState().getPlayTarget(), window.getState().getStreamType().getValue(), null, startTime, endTime, (RecordPosition) playbackState.getRecordPosition(), "", !isDstRecording && setDSTParams);
                playbackState.setDstStatus(DSTStatus.DST_STANDARD_AFTER);
                resetPlayback();
                return;
            } else if (playbackState.getDstStatus() == DSTStatus.DST_STANDARD_AFTER) {
                playbackState.setDstStatus(DSTStatus.DST_NO);
            }
        }

        stopRecord();
        // Report finished only when no later segment is left to play after this one.
        if (segments.getCurrentIndex() + 1 >= segments.getRecordSegments().size()) {
            window.onPlaybackFinished();
        }
    }

    @Override
    public void didFinishPlayConvert(OSVPlayer player, SurfaceView surfaceView, XCError xcError) {
        super.didFinishPlayConvert(player, surfaceView, xcError);
        if (player != this.player || window == null) {
            return;
        }
        boolean isSucceed = KnownErrors.isSameError(KnownErrors.emptyError, xcError);
        String err = ErrorMessages.describe(xcError);
        if (!isSucceed) {

            stopTimer();
            onPlayError(player, xcError);
            return;
        }
        window.onPlayResult(isSucceed, err);

        window.setSurface(surfaceView);
        if (window.isPlaybackActive() && window.getState().isSoundOn()) {
            openSound();
        }
        startTimer();

    }

    @Override
    public void didFinishResume(OSVPlayer player, XCError xcError) {
        super.didFinishResume(player, xcError);
        if (!KnownErrors.isEmptyError(xcError)) {
            stopTimer();
            String errorMessage = ErrorMessages.describe(xcError);
            window.setTitle(errorMessage);
        } else {
            window.setPaused(false);
            FlurryLogger.logEvent(FlurryAnalysisEnum.PLAYBACK_RESTART);
            if (window.getState().isSoundOn()) {
                window.openSound();
            }
        }
    }

    @Override
    public void didFinishSeek(OSVPlayer player, SurfaceView surfaceView, XCError xcError) {
        super.didFinishSeek(player, surfaceView, xcError);
        window.getState().getPlayState().setLoading(false);
        if (player != this.player || window == null) {
            return;
        }
        boolean isSucceed = KnownErrors.isSameError(KnownErrors.emptyError, xcError);
        String err = ErrorMessages.describe(xcError);
        window.onPlayResult(isSucceed, err);

        PlayState playState = PlayControlState.getPlaybackCache();
        if (playState.isSynchronous()) {
            //一定要放在前面，因为下面有个判断，用到了playing
            playState.setPlaying(false);
        }

        if (!isSucceed) {
            stopTimer();
            onPlayError(player, xcError);
            return;
        }

        window.setSurface(surfaceView);
        if (window.isPlaybackActive() && window.getState().isSoundOn()) {
            openSound();
        }
        startTimer();

        // With synchronized playback, the first successful window, or the one that replaces an
        // idle leader, becomes the shared leader. Other windows copy the leader's speed and join
        // the sync group.
        if (playState.isSynchronous()) {
            PlayWindowPresenter controller = playState.getPlayer();
            if (controller == null || controller.getStatus() == WindowStatus.IDLE) {
                playState.setPlayer(window);
            } else {
                if (controller.getStatus() == WindowStatus.PAUSE && window.getStatus() == WindowStatus.PLAYING) {
                    pause();//让新窗口进入“再现”之前暂停
                    if (!playState.isPlaying()) {
                        playState.setPlaying(true);
                    }
                }
                //通播
                setPlaySpeed(playState.getPlaybackSpeed());
                if (this.player != null) {
                    this.player.openSynchronousPlayBackForMedia(0, new XCError());
                }
            }
        }
    }

    @Override
    public void didFinishStart(OSVPlayer player, SurfaceView surfaceView, XCError xcError) {
        // One start callback serves three request kinds. playBackType records which call issued
        // the request, so every path that calls the player must set it first.
        switch (playBackType) {
            case PlayBack:
                LogUtil.info("PlaybackControl", "start finish:" + xcError.toString());

                // A plain start is ignored unless the window is still waiting for it, so late
                // results after a stop are dropped.
                if (window.getStatus() != WindowStatus.REQUEST_PLAYING) {
                    return;
                }
                break;
            case Seek:
                didFinishSeek(player, surfaceView, xcError);
                return;
            case Convert:
                didFinishPlayConvert(player, surfaceView, xcError);
                return;
            default:
                LogUtil.info("PlaybackControl", "start finish:" + xcError.toString());

                if (window.getStatus() != WindowStatus.REQUEST_PLAYING) {
                    return;
                }
                break;
        }
        super.didFinishStart(player, surfaceView, xcError);
        handlePlayResult(player, surfaceView, xcError, true);
    }

    public void pause() {
        player.pause();
    }

    @Override
    public void openFisheye() {
        super.openFisheye();
        // Fisheye correction turns off electric zoom. Closing correction brings electric zoom back
        // only when there is no fisheye correction.
        if (window.getState().isFisheyeCorrection()) {
            super.closeElectricZoom();
        }
    }

    @Override
    public void closeFisheye() {
        super.closeFisheye();
        if (!window.getState().isFisheyeCorrection()) {
            super.openElectricZoom();
        }
    }

    @Override
    public OSVPlayBackInfo getNextPlayBackStream(OSVPlayer player) {
        if (window == null || window.getState() == null || window.getState().getPlayState() == null || window.getState().getPlayState().getRecordPosition() == null) {
            return null;
        }

        if (window.getState().getPlayState().getRecordPosition().getType() != 11) {
            return null;
        }
        // Automatic continuation only for type 11 positions with a segment after the current one.
        // The advance uses segments.advance(), so the index moves before info is built.
        if (segments.getCurrentIndex() + 1 < segments.getRecordSegments().size()) {
            segments.advance();
            playBackType = PlayBackType.PlayBack;
            OSVPlayBackInfo info = new OSVPlayBackInfo();
            PlaybackTimeState playbackState = window.getState().getPlayState();
            OSVRecordSegmentEntity segment = (OSVRecordSegmentEntity) segments.getRecordSegments().get(segments.getCurrentIndex());
            info.m_recordSegment = segment;
            info.m_recordPosition = (OSVRecordPositionEntity) playbackState.getRecordPosition();
            info.m_startTime = info.m_recordSegment.getBeginXctime();
            info.m_endTime = info.m_recordSegment.getEndXctime();
            info.m_camera = (OSVCameraEntity) window.getState().getPlayTarget();
            if (playbackState.getTimeBarListener() != null && playbackState.getTimeBarListener().getRecordPosition() != null && playbackState.getTimeBarListener().getFirstSource() != null && playbackState.getTimeBarListener().getSecondSource() != null) {
                int level = playbackState.getTimeBarListener().getRecordPosition().getAttributeId();
                int bitRate = playbackState.getTimeBarListener().getFirstSource().getIndex();
                int frameRate = playbackState.getTimeBarListener().getSecondSource().getValueCode();
                // The convert parameters are attached only when all three are set; -1 in any one
                // leaves the player defaults.
                if (level != -1 && bitRate != -1 && frameRate != -1) {
                    info.resolution = level;
                    info.videoBitrate = bitRate;
                    info.videoFrameRate = frameRate;
                }
            }
            return info;
        }
        return null;
    }

    @Override
    public void openElectricZoom() {
        super.openElectricZoom();
        // Once electric zoom is on, opening it also closes fisheye correction.
        if (window.getState().isElectricZoomOn()) {
            super.closeFisheye();
        }
    }

    @Override
    public void closeElectricZoom() {
        super.closeElectricZoom();
    }

    public void resume() {
        player.resume();
    }

    public void syncPlayback() {
        PlayState playState = PlayControlState.getPlaybackCache();
        PlayWindowPresenter controller = playState.getPlayer();
        if (controller == null) {
            return;
        }
        if (window.getStatus() == WindowStatus.PAUSE && !playState.isPlaying()) {
            resume();
        }
        if (window.getState().isRecording()) {
            stopRecord();
        }
        PlaybackTimeState controllerTimeState = window.getState().getPlayState();
        PlaybackTimeState playControllerState = controller.getState().getPlayState();
        // A different day means reloading the whole day. The same day with a different position
        // only seeks. Otherwise the window matches the leader's speed, joins the sync group, and
        // pauses if it is playing while the shared state is playing.
        if (controllerTimeState.getDayStart().getTimeInMillis() != playControllerState.getDayStart().getTimeInMillis()) {
            stopAll();
            controllerTimeState.setDayStart(playControllerState.getDayStart());
            controllerTimeState.setDayEnd(playControllerState.getDayEnd());
            controllerTimeState.setDayStartMillis(playControllerState.getDayStartMillis());
            startPlay();
        } else {
            if (controllerTimeState.getDayStartMillis() != playControllerState.getDayStartMillis()) {
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.setTimeInMillis(playControllerState.getDayStartMillis());
                controllerTimeState.setDayStartMillis(playControllerState.getDayStartMillis());
                seekTo(newCalendar);
            } else {
                setPlaySpeed(playState.getPlaybackSpeed());
                if (player != null) {
                    player.openSynchronousPlayBackForMedia(0, new XCError());
                }
                if (playState.isPlaying() && window.getStatus() == WindowStatus.PLAYING) {
                    pause();
                }
            }
        }
    }

    public void closeSyncPlayback() {
        if (player != null) {
            player.closeSynchronousPlayBackForMedia();
        }
    }

    public enum PlayBackType {
        PlayBack, Seek, Convert
    }
}
