package hik.business.os.alarmlog.alarm.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmEvent;
import hik.business.os.HikcentralMobile.core.model.interfaces.FaceSnap;
import hik.business.os.HikcentralMobile.core.model.interfaces.PersonInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.alarm.contract.AlarmListContract;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

public class AlarmListViewModule extends BaseView implements AlarmListContract.IView {

    private XRecyclerView mAlarmListView;
    private AlarmListAdapter mAlarmListAdapter;
    private AlarmListContract.IPresenter mPresenter;
    private ImageView mFilterBtn;
    private ImageView mBatchAlarmingBtn;
    private ImageView mBackBtn;
    private View mTitleView;
    private View mOriginTitleView;
    private boolean mIsTitleBackMode = false;

    /**
     * Use newInstance, which runs onCreateView right after construction.
     */
    private AlarmListViewModule(View titleView, View view) {
        super(view);
        mTitleView = titleView;
    }

    public static AlarmListViewModule newInstance(View titleView, View view) {
        AlarmListViewModule module = new AlarmListViewModule(titleView, view);
        module.onCreateView();
        return module;
    }

    @Override
    protected void initData() {
        mAlarmListAdapter = new AlarmListAdapter(getContext());
        // The adapter starts in preload mode, so a placeholder shows until the first result or a
        // failure.
        mAlarmListAdapter.setFirstLoad(true);
        mAlarmListView.setAdapter(mAlarmListAdapter);
    }

    @Override
    protected void initListener() {
        // The batch button is set up only together with the filter button, because both come from
        // the title view. mBatchAlarmingBtn is assumed to exist whenever mFilterBtn does.
        if (null != mFilterBtn) {
            mFilterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onClickFilter();
                }
            });

            mBatchAlarmingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.jumpToBatchAlarmingActivity();
                }
            });
        }
        if (null != mBackBtn) {
            mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.finish();
                }
            });
        }
        mAlarmListAdapter.setOnItemClickListener(new AlarmListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AlarmEvent alarmEvent) {
                if (null != mPresenter) {
                    FlurryLogger.logEvent(FlurryAnalysisEnum.ALARM_TAPCELL);
                    mPresenter.onClickAlarmItem(alarmEvent);
                }
            }

            @Override
            public void onItemSelect(boolean isSelect, AlarmEvent alarmEvent) {
                // Unlike onItemClick, this calls mPresenter without a null check, so a presenter
                // must be set before any selection.
                mPresenter.onClickSelectAlarmItem(isSelect, alarmEvent);
            }
        });
        mAlarmListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (null != mPresenter) {
                    mPresenter.requestAlarm(PAGE_SERIAL.PAGE_NEXT, false);
                }
            }

            @Override
            public void onRefresh() {
                if (null != mPresenter) {
                    mPresenter.requestAlarm(PAGE_SERIAL.PAGE_FIRST, false);
                }
            }
        });
    }


    @Override
    protected void initView() {
        mOriginTitleView = findViewById(R.id.alarm_title);
        if (mOriginTitleView != null) {
            // The module's own title is hidden by default. An external title view supplies the
            // buttons, and setTitleBackMode shows this title again.
            mOriginTitleView.setVisibility(View.GONE);
        }

        if (null != mTitleView) {
            mFilterBtn = mTitleView.findViewById(R.id.alarm_list_filter_button);
            mBatchAlarmingBtn = mTitleView.findViewById(R.id.alarm_right_select_image);
            mBackBtn = mTitleView.findViewById(R.id.back_layout);
            // Batch affirming needs ALARM_AFFIRM support and a protocol version newer than
            // V1.4.1.0. INVISIBLE still keeps the button's layout space.
            mBatchAlarmingBtn.setVisibility(
                    (Server.isFunctionSupported(Server.Function.ALARM_AFFIRM) && VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.1.0"))
                            ? View.VISIBLE : View.INVISIBLE);
        }
        mAlarmListView = (XRecyclerView) findViewById(R.id.alarm_list_list_view);
        LinearLayoutManager alarmListManager = new LinearLayoutManager(getContext());
        mAlarmListView.setLayoutManager(alarmListManager);
    }

    @Override
    public void refreshOrLoadFinish(boolean isSuccess) {
        mAlarmListView.refreshComplete();
        mAlarmListView.loadMoreComplete();
        // After a failed load, preload mode ends so the empty row can show instead of an endless
        // placeholder. A successful load ends it through updateAlarmList.
        if (!isSuccess && mAlarmListAdapter.isFirstLoad()) {
            mAlarmListAdapter.setFirstLoad(false);
            mAlarmListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(AlarmListContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    public void setTitleBackMode() {
        // mOriginTitleView is dereferenced without a check, so R.id.alarm_title must exist in the
        // layout before this is called.
        mOriginTitleView.setVisibility(View.VISIBLE);
        mIsTitleBackMode = true;
        ImageView backBtn = getRootView().findViewById(R.id.back_layout);
        backBtn.setVisibility(View.VISIBLE);

        backBtn.setBackground(ListUtils.isRtl(getContext()) ? getContext().getResources()
                .getDrawable(R.mipmap.os_hcm_rtl_back_n) : getContext().getResources().getDrawable(R.mipmap.os_hcm_back_n));

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showOrHideMultiSelectView(boolean isMultiMode) {
        mAlarmListAdapter.setIsSelectMode(isMultiMode);
        // Pull-to-refresh is turned off during multi-select so a reload can't replace the rows
        // being selected.
        mAlarmListView.setPullRefreshEnabled(!isMultiMode);
    }

    @Override
    public void startRefresh() {
        mAlarmListView.refresh();
    }

    @Override
    public void updateAlarmList() {
        mAlarmListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateAlarmList(List<AlarmEvent> list, boolean hasMore) {
        mAlarmListAdapter.setmTimeInterval(mPresenter.getmTimeInterval());
        // First load is cleared before setData, so its notify renders real rows or the empty row
        // rather than the preload.
        mAlarmListAdapter.setFirstLoad(false);
        mAlarmListAdapter.setData(list);
        mAlarmListView.setHasMore(hasMore);
    }

    @Override
    public void updateImage(FaceSnap faceSnap, Bitmap bitmap) {
        mAlarmListAdapter.setAlarmImage(bitmap, faceSnap);
    }

    @Override
    public void updatePersonImage(PersonInfo personInfo, Bitmap bitmap) {
        mAlarmListAdapter.setAlarmPersonImage(bitmap, personInfo);
    }

    @Override
    public void updateSelectAlarmList(List<AlarmEvent> selecctIUIAlarms) {
        mAlarmListAdapter.updateSelectAlarmList(selecctIUIAlarms);
    }
}
