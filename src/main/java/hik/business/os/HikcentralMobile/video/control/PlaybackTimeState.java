package hik.business.os.HikcentralMobile.video.control;

import hik.business.os.HikcentralMobile.core.constant.play.PLAYBACK_SPEED;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIRecordPosition;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.video.model.PlaybackProgress;
import hik.business.os.HikcentralMobile.video.model.RecordSource;
import hik.business.os.HikcentralMobile.video.model.TimeRange;
import hik.business.os.HikcentralMobile.video.constant.DSTStatus;
import hik.common.os.hikcentral.widget.timebar.CalendarRange;
import hik.common.os.hikcentral.widget.timebar.TimeTag;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds the playback view's time window, the record segment and the time bar state shared between
 * the progress bar and the time bar. Setters for times and day bounds copy values into fields this
 * object owns, so callers keep their own objects.
 */
public class PlaybackTimeState {

    private TimeRange recordSegment;//当前录像片段信息
    private RecordSource timeBarListener;//时间轴刻度监听
    private long dayStartMillis;//当天00：00时间戳
    private long todayStartMillis;//系统时间当天00:00时间戳
    private PlaybackProgress timeBarState = new PlaybackProgress();//进度条和时间轴共享数据
    private XCTime fromTime = new XCTime();//开始时间
    private XCTime toTime = new XCTime();//结束时间
    private XCTime currentTime = new XCTime();//当前时间
    private boolean isZoomLocked;//是否锁定缩放级别
    private boolean isLoading;//是否正在加载录像数据
    //录像缩放级别
    private int zoomLevel;
    private boolean isDataReady;//录像数据是否同步成功
    private PLAYBACK_SPEED playbackSpeed = PLAYBACK_SPEED.ONE;//倍速信息
    // 录像播放时的一些状态
    private boolean isPlaying;
    private boolean isTimeSelectionEnabled;
    private IUIRecordPosition recordPosition;
    private boolean isExpanded = false;//时间轴是否打开
    private Calendar dayStart = DateUtils.getTodayStart();//开始时间(当天0点)
    private Calendar dayEnd = DateUtils.getTomorrowStart();//结束时间(明天0点)
    private List<CalendarRange> segments = new ArrayList<>();
    private ArrayList<TimeTag> timeBarRecords = new ArrayList<>();//时间轴录像日历段对象集合
    private DSTStatus dstStatus = DSTStatus.DST_NO;//夏令时状态
    private boolean useLocalZone;//按手机时区显示
    private boolean dstOverride;//手机无夏令时时强制使用夏令时偏移

    {
        // Runs after the field initializers, so dayStart already holds today's 00:00 and
        // dayStartMillis starts in line with it.
        dayStartMillis = dayStart.getTimeInMillis();
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setDayStartMillis(long dayStartMillis) {
        this.dayStartMillis = dayStartMillis;
    }

    public void setPlaybackSpeed(PLAYBACK_SPEED playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public void setRecordPosition(IUIRecordPosition recordPosition) {
        this.recordPosition = recordPosition;
    }

    public void setRecordSegment(TimeRange recordSegment) {
        this.recordSegment = recordSegment;
    }

    public void setTimeBarListener(RecordSource timeBarListener) {
        this.timeBarListener = timeBarListener;
    }

    public void setDstStatus(DSTStatus dstStatus) {
        this.dstStatus = dstStatus;
    }

    public void setFromTime(XCTime fromTime) {
        // Copies into the owned instance and keeps the reference, so a caller that holds the
        // object from getFromTime sees later updates.
        this.fromTime.copyFormXctime(fromTime);

    }

    public void setDayStart(Calendar dayStart) {
        // Only the instant is copied; dayStart stays the same Calendar object, so references
        // returned by getDayStart remain valid.
        this.dayStart.setTimeInMillis(dayStart.getTimeInMillis());
    }

    public void setSegments(List<CalendarRange> segments) {
        this.segments.clear();
        // A null list leaves segments empty rather than failing.
        if (segments != null) {
            this.segments.addAll(segments);
        }
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public XCTime getCurrentTime() {
        return currentTime;
    }

    public void setToTime(XCTime toTime) {
        this.toTime.copyFormXctime(toTime);
    }

    public void setDayEnd(Calendar dayEnd) {
        this.dayEnd.setTimeInMillis(dayEnd.getTimeInMillis());
    }

    public void setTimeBarRecords(List<TimeTag> tags) {
        timeBarRecords.clear();
        // Unlike setSegments, a null list here throws, because addAll is called without a check.
        timeBarRecords.addAll(tags);
    }

    public void setDataReady(boolean dataReady) {
        isDataReady = dataReady;
    }

    /**
     * Returns the per-resource state to its defaults, but zoom level, speed, zoom lock,
     * data-ready, expanded, time bar records and timeBarState are kept. Time objects and day
     * calendars are replaced by new instances here, so references taken before reset no longer
     * track this object.
     */
    public void reset() {
        this.segments.clear();
        recordPosition = null;
        timeBarListener = null;
        isLoading = false;
        isTimeSelectionEnabled = false;
        isPlaying = false;
        dayStart = DateUtils.getTodayStart();
        dayEnd = DateUtils.getTomorrowStart();
        dayStartMillis = this.dayStart.getTimeInMillis();
        // todayStartMillis is set only here, so it stays 0 until the first reset.
        todayStartMillis = DateUtils.getDayStartMillis(System.currentTimeMillis());
        recordSegment = null;
        dstStatus = DSTStatus.DST_NO;
        currentTime = new XCTime();
        fromTime = new XCTime();
        toTime = new XCTime();
    }

    public void setCurrentTime(XCTime currentTime) {
        this.currentTime.copyFormXctime(currentTime);
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public Calendar getDayStart() {
        return dayStart;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public Calendar getDayEnd() {
        return dayEnd;
    }

    public void setZoomLocked(boolean zoomLocked) {
        isZoomLocked = zoomLocked;
    }

    public long getDayStartMillis() {
        return dayStartMillis;
    }

    public void setTimeSelectionEnabled(boolean timeSelectionEnabled) {
        isTimeSelectionEnabled = timeSelectionEnabled;
    }

    public long getTodayStartMillis() {
        return todayStartMillis;
    }

    public IUIRecordPosition getRecordPosition() {
        return recordPosition;
    }

    public List<CalendarRange> getSegments() {
        return segments;
    }

    public PLAYBACK_SPEED getPlaybackSpeed() {
        return playbackSpeed;
    }

    public XCTime getToTime() {
        return toTime;
    }

    public RecordSource getTimeBarListener() {
        return timeBarListener;
    }

    public boolean isDataReady() {
        return isDataReady;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isZoomLocked() {
        return isZoomLocked;
    }

    public PlaybackProgress getTimeBarState() {
        return timeBarState;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public ArrayList<TimeTag> getTimeBarRecords() {
        return timeBarRecords;
    }

    public TimeRange getRecordSegment() {
        return recordSegment;
    }

    /**
     * Bit 1 means the segment's window start falls inside the displayed day; bit 2 means only the
     * previous window start does. Both bounds are exclusive. The result is 0 when selection is
     * off, the segment is null or disabled, or neither start is inside the day.
     */
    public int getRecordHitType() {
        // 定义一个录像的点击区域
        int hitType = 0;
        if (isTimeSelectionEnabled && recordSegment != null && recordSegment.isValid()) {
            if (recordSegment.getFirstStart() > dayStart.getTimeInMillis() && recordSegment.getFirstStart() < dayEnd.getTimeInMillis()) {
                // The else-if makes the two bits exclusive, so the value is 0, 1 or 2 and never 3.
                hitType |= 1;
            } else if (recordSegment.getSecondStart() > dayStart.getTimeInMillis()
                    && recordSegment.getSecondStart() < dayEnd.getTimeInMillis()) {
                hitType |= 2;
            }
            return hitType;
        } else {
            return hitType;
        }
    }

    /**
     * Bounds are exclusive, so a window starting exactly at 00:00 of the day counts as outside.
     */
    public boolean isRecordInRange() {
        return recordSegment != null && (recordSegment.getFirstStart() > dayStart.getTimeInMillis()
                && recordSegment.getFirstStart() < dayEnd.getTimeInMillis());
    }

    /**
     * This checks the previous window's end, not the current one. Bounds are exclusive.
     */
    public boolean isRecordEndInRange() {
        return recordSegment != null && (recordSegment.getSecondEnd() > dayStart.getTimeInMillis()
                && recordSegment.getSecondEnd() < dayEnd.getTimeInMillis());
    }

    public DSTStatus getDstStatus() {
        return dstStatus;
    }

    public boolean isTimeSelectionEnabledFlag() {
        return isTimeSelectionEnabled;
    }

    public boolean isUseLocalZone() {
        return useLocalZone;
    }

    public boolean isDstOverride() {
        return dstOverride;
    }
}
