package hik.business.os.HikcentralMobile.video.contract;

import android.view.View;

import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.MvpView;
import hik.business.os.HikcentralMobile.video.model.PlaybackProgress;
import hik.business.os.HikcentralMobile.video.model.TimeRange;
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

        void onPlaybackTypeChanged(int type);

        void onRangeChanged(long start, long end);

        void onTimeChanged(long time, float scale);

        void onCalendarSelected(Calendar calendar);

        void onSyncRequested();
    }


    interface TimebarView extends MvpView<TimebarPresenter> {

        /**
         * setLayoutVisible shows the bar in the portrait layout, setBottomVisible in the landscape one.
         */
        void setLayoutVisible(boolean visible);

        void setBottomVisible(boolean visible);

        boolean isViewVisible();

        View getRootView();

        float getTimeRatio(int width);

        void startTimeBar();

        void stopTimeBar();

        void setRequestType(int type);

        void setSync(boolean sync);

        void setShowTag(boolean show);

        void setCurrentLabelIndex(int index);

        void setTagTime(long time);

        void setCurrentTime(XCTime time);

        void applyRecordState(PlaybackProgress progress);

        void setTimeRange(TimeRange range);

        void setRecordRanges(List<TimeTag> ranges);

        void setLabels(List<CalendarRange> labels);

        void clearRanges();

        void setRange(long start, long end);
    }
}
