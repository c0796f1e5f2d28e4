package hik.business.os.HikcentralMobile.video.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.video.contract.TimebarContract;
import hik.business.os.HikcentralMobile.video.model.PlaybackProgress;
import hik.business.os.HikcentralMobile.video.model.TimeRange;
import hik.business.os.HikcentralMobile.video.control.PlayControlState;
import hik.common.os.hikcentral.widget.timebar.CalendarRange;
import hik.common.os.hikcentral.widget.timebar.TimeBar;
import hik.common.os.hikcentral.widget.timebar.TimeTag;
import hik.common.os.xcfoundation.XCTime;

import java.util.Calendar;
import java.util.List;

/**
 * 时间条视图
 */

public class TimeBarView extends BaseView implements TimebarContract.TimebarView,
                                                        TimeBar.TimeBarListener {

    private FrameLayout primaryLayout;
    private FrameLayout secondaryLayout;
    private TimeBar timeBar;
    private View container;
    private XCTime time = new XCTime();
    private TimebarContract.TimebarPresenter presenter;

    public static TimeBarView create(FrameLayout primary, FrameLayout secondary) {
        return new TimeBarView(primary, secondary);
    }

    private TimeBarView(FrameLayout primary, FrameLayout secondary) {
        super(primary);
        primaryLayout = primary;
        secondaryLayout = secondary;
        onCreateView();
    }

    // ----------------------------------------------------------------
    //  初始化
    // ----------------------------------------------------------------

    @Override
    protected void initData() {
        time.timeStamp = DateUtils.getTodayStart().getTimeInMillis();
        // getRawOffset is already in milliseconds, so it is used as is.
        // Any change must match how XCTime and TimeBar read timeOffset.
        time.timeOffset = DateUtils.getTodayStart().getTimeZone().getRawOffset();
        // initData runs before initView inside onCreateView, so timeBar must already exist at this
        // point, which depends on the base class call order.
        setCurrentTime(time);
    }

    @Override
    protected void initView() {
        container = LayoutInflater.from(getContext()).inflate(
                R.layout.os_hcm_video_timebar_layout, null, false);
        timeBar = (TimeBar) container.findViewById(R.id.playback_timebar);
    }

    @Override
    protected void initListener() {
        timeBar.setTimeBarCallback(this);
    }

    public void bindPresenter(TimebarContract.TimebarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(TimebarContract.TimebarPresenter presenter) {
        bindPresenter(presenter);
    }

    //----------------------------------------------------------------
    //  对外可见的交互方法
    //----------------------------------------------------------------

    /**
     * 设置时间条视图显示，时间条包含在一个容器里，
     * 这个容器是上层的两个布局其中之一
     *
     * @param visible 可见控制
     *                如果可见，那么把视图添加到相应的父布局
     */
    @Override
    public void setLayoutVisible(boolean visible) {
        if (visible) {
            // The shared container sits in only one layout at a time; removing it from the other
            // layout first avoids adding a view that already has a parent.
            secondaryLayout.removeAllViews();
            if (primaryLayout.getChildCount() == 0) {
                primaryLayout.addView(container);
            }
        }
        primaryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isViewVisible() {
        return primaryLayout.getVisibility() == View.VISIBLE
                || secondaryLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public View getRootView() {
        // In landscape the secondary layout counts as the root.
        return PlayControlState.isLandscape() ? secondaryLayout : primaryLayout;
    }

    @Override
    public float getTimeRatio(int width) {
        return timeBar.getTagX(width);
    }

    @Override
    public void setBottomVisible(boolean visible) {
        if (visible) {
            primaryLayout.removeAllViews();
            if (secondaryLayout.getChildCount() == 0) {
                secondaryLayout.addView(container);
            }
        }
        secondaryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 停止时间条
     */
    @Override
    public void stopTimeBar() {
        timeBar.clearSelection();
    }

    /**
     * 启动时间条
     */
    @Override
    public void startTimeBar() {
        timeBar.startSelection();
    }

    //----------------------------------------------------------------
    //  从控制器的Presenter中来的交互接口
    //----------------------------------------------------------------

    @Override
    public void setRequestType(int type) {
        timeBar.setRequestType(type);
    }

    @Override
    public void setSync(boolean sync) {
        // The synchronous segments are read from the shared playback cache before sync is set, so
        // the second row is current when the bar resyncs.
        timeBar.setSyncSegments(PlayControlState.getPlaybackCache().getTimeRanges());
        timeBar.setSync(sync);
    }

    @Override
    public void setShowTag(boolean show) {
        timeBar.setShowTag(show);
    }

    @Override
    public void setCurrentLabelIndex(int index) {
        timeBar.setCurrentShowLableIndex(index);
    }

    @Override
    public void setTagTime(long time) {
        timeBar.setTagTime(time);
    }

    @Override
    public void setCurrentTime(XCTime freshTime) {
        this.time.timeStamp = freshTime.timeStamp;
        this.time.timeOffset = freshTime.timeOffset;
        timeBar.setCurrentTime(time.timeStamp, time.timeOffset);
    }

    @Override
    public void applyRecordState(PlaybackProgress progress) {
        if (progress.isActive()) {
            // A start or end of 0 means no range yet, so ranges are cleared instead of drawing a
            // zero-based span.
            if (progress.getPlaybackStart() == 0 || progress.getPlaybackEnd() == 0) {
                timeBar.clearSelection();
            } else {
                timeBar.setSelectionRange(progress.getPlaybackStart(),
                        progress.getPlaybackEnd());
            }
        } else {
            // An inactive progress ends the selection.
            timeBar.clearSelection();
        }
    }

    @Override
    public void setTimeRange(TimeRange range) {
        timeBar.setDataSource(range);
    }

    @Override
    public void setRecordRanges(List<TimeTag> ranges) {
        timeBar.setTags(ranges);
    }

    @Override
    public void setLabels(List<CalendarRange> labels) {
        timeBar.setSegments(labels);
    }

    @Override
    public void clearRanges() {
        timeBar.clearSelection();
    }

    @Override
    public void setRange(long min, long max) {
        timeBar.setRangeTimeInMillis(min, max);
    }

    //----------------------------------------------------------------
    //  事件响应方法
    //----------------------------------------------------------------

    @Override
    public void onTagClicked(int type) {
        // These callbacks need a bound presenter; otherwise they throw.
        presenter.onPlaybackTypeChanged(type);
    }

    @Override
    public void onRangeSelected(long min, long max) {
        presenter.onRangeChanged(min, max);
    }

    @Override
    public void onTimeDragged(long time, float progress) {
        presenter.onTimeChanged(time, progress);
    }

    @Override
    public void onTimeChanged(Calendar newCalendar) {
        presenter.onCalendarSelected(newCalendar);
    }

    @Override
    public void onBlankClicked() {
        presenter.onSyncRequested();
    }

    @Override
    public void onScrolled(long tagTime) {

    }
}
