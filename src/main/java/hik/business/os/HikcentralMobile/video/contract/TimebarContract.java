package hik.business.os.HikcentralMobile.video.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.video.b.PlaybackProgress;
import hik.business.os.HikcentralMobile.video.b.TimeRange;
import hik.common.os.hikcentral.widget.timebar.CalendarRange;
import hik.common.os.hikcentral.widget.timebar.TimeTag;
import hik.common.os.xcfoundation.XCTime;

import java.util.Calendar;
import java.util.List;

/**
 * Time bar view and its presenter: zoom, scrolling, range and date selection.
 */
public interface TimebarContract {


    interface TimebarPresenter extends BaseModel {

        void onViewReady();

        /**
         * newLevel is the new zoom level; the view maps a level to a scale through getScale.
         */
        void onZoomChanged(int newLevel);

        /**
         * lastCenter is the centre time before the scroll, and dx is the horizontal distance
         * moved.
         */
        void onScroll(long lastCenter, float dx);

        /**
         * start and end are the new bounds of the visible time range.
         */
        void onRangeChanged(long start, long end);

        void onDateSelected(Calendar calendar);
    }


    interface TimebarView extends MvpView<TimebarPresenter> {

        void setProgress(PlaybackProgress progress);

        void setTimeRange(TimeRange timeRange);

        void setTime(XCTime ptsTime);

        /**
         * Takes a raw time stamp, while setTime takes an XCTime that also carries an offset.
         */
        void setCurrentTime(long timeStamp);

        void setLocked(boolean locked);

        void setPlaying(boolean playing);

        void resetZoom();

        /**
         * Returns the scale for the given zoom level.
         */
        float getScale(int currentZoomLevel);

        void setRange(long start, long end);

        void setTimeTags(List<TimeTag> timeTags);

        void clearTimeBar();

        /**
         * Sets the tick interval from a level number.
         */
        void setInterval(int levelNumber);

        void setZoomLevel(int zoomLevel);

        void hideTimeBar();

        void setEnabled(boolean enabled);

        /**
         * Lets the presenter skip moving the bar while the user drags it.
         */
        boolean isDragging();

        void setLive(boolean live);

        /**
         * The calendar segments to draw on the bar.
         */
        void setCalendarRanges(List<CalendarRange> calendarRanges);

        View getRootView();
    }
}
