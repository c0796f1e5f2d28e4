package hik.business.os.alarmlog.alarm.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.alarmlog.R;
import hik.business.os.hcpintegratemodule.entry.IHCPIntegrateModuleEntry;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.os.alarmlog.entity.IOSAlarmLogEntity;
import hik.common.os.hikcentral.widget.PageIndicatorView;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联视频组件view
 */
public class AlarmVideoViewModule extends BaseView implements View.OnClickListener {

    private TextView mPlayAllButton;

    private PageIndicatorView mPageIndicatorsView;

    private ArrayList<Resource> mResources = new ArrayList<>();

    private AlarmEvent mAlarm;

    private ViewPager mViewPager;

    private AlarmPagerAdapter mAdapter;

    private LinearLayout mVideoModuleLayout;

    private AlarmVideoViewModule(View view) {
        super(view);
    }

    /**
     * Instances come only through here so that onCreateView runs right after construction.
     */
    public static AlarmVideoViewModule newInstance(View view) {
        AlarmVideoViewModule alarmVideoViewModule = new AlarmVideoViewModule(view);
        alarmVideoViewModule.onCreateView();

        return alarmVideoViewModule;
    }

    @Override
    protected void initData() {
        // Requires the view's context to be an AppCompatActivity; any other context throws
        // ClassCastException.
        mAdapter = new AlarmPagerAdapter(((AppCompatActivity) getContext()).getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        if (null != mAlarm) {
            // four resources per page
            int pagels = (int) Math.ceil(mAlarm.getResources().size() / 4F);
            if (pagels > 1) {
                mPageIndicatorsView.setSize(pagels);
                mPageIndicatorsView.setIndicatorColor(getContext().getResources().getColor(R.color.alarm_list_dot_color_D9D9D9));
                mPageIndicatorsView.setVisibility(View.VISIBLE);
            } else {
                mPageIndicatorsView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        mVideoModuleLayout.setOnClickListener(this);
        mPlayAllButton.setOnClickListener(this);
        // The indicator follows the drag offset so its dot moves smoothly between pages.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPageIndicatorsView.setMove(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        mVideoModuleLayout = getRootView().findViewById(R.id.alarm_detail_video_layout);
        mPageIndicatorsView = getRootView().findViewById(R.id.alarm_detail_video_page_indicators);
        mViewPager = getRootView().findViewById(R.id.alarm_detail_view_pager);
        mPlayAllButton = getRootView().findViewById(R.id.alarm_detail_play_all_button);
    }

    @Override
    public void onClick(View view) {
        if (view == mPlayAllButton) {
            // Nothing is logged when no alarm is set.
            if (mAlarm == null) {
                return;
            }
            IHCPIntegrateModuleEntry entry = HiModuleManager.getInstance()
                    .getNewObjectWithInterface(IHCPIntegrateModuleEntry.class);
            if (entry != null) {
                List<Resource> resources = mAlarm.getResources();
                // Assumes the alarm is an IOSAlarmLogEntity; another AlarmEvent type throws
                // ClassCastException.
                XCTime occurTime = ((IOSAlarmLogEntity) mAlarm).getOccurTime();
                // Playback gets a new XCTime built from the occur time's stamp and offset instead
                // of the instance itself.
                entry.gotoPlayBack(getContext(), resources, mAlarm, new XCTime(occurTime.timeStamp,
                        occurTime.timeOffset));
            }
            FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_PLAYALLRELATIVEVIDEO);
        }
    }

    public void setData(AlarmEvent alarmEvent) {
        mAlarm = alarmEvent;
        mResources.clear();
        // The alarm's resources and pages are set only when an alarm is given.
        if (null != mAlarm) {
            mResources.addAll(mAlarm.getResources());
            mAdapter.setData(alarmEvent);
            int pagels = mAdapter.getCount();
            if (pagels > 1) {
                mPageIndicatorsView.setSize(pagels);
                mPageIndicatorsView.setIndicatorColor(getContext().getResources().getColor(R.color.alarm_list_dot_color_D9D9D9));
                mPageIndicatorsView.setVisibility(View.VISIBLE);
            } else {
                mPageIndicatorsView.setVisibility(View.GONE);
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // More than two resources need the second tile row, so the pager gets the double-line
        // height; two or fewer fit in one row.
        if (mResources.size() > 2) {
            layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.alarm_detail_video_module_double_line_height);
        } else {
            layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.alarm_detail_video_module_single_line_height);
        }
        // Returns to the first page whenever new data arrives.
        mViewPager.setCurrentItem(0, true);
    }

    public void setVisible(boolean visible) {
        if (!visible) {
            mVideoModuleLayout.setVisibility(View.GONE);
        } else {
            mVideoModuleLayout.setVisibility(View.VISIBLE);
        }
    }
}
