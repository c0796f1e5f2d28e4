package hik.business.os.alarmlog.alarm.view.eventview.video;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.entry.ICustomEventView;
import hik.common.os.hikcentral.widget.ToastUtil;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Custom event picker that moves one shared content layout between a portrait and a landscape
 * container.
 */
public class VideoCustomEventViewModule extends BaseView
        implements View.OnClickListener, VideoCustomEventContract.IView, ICustomEventView {
    private View mPortraitView;
    private View mLandscapeView;
    private View mPortraitCancelImage;
    private View mCustomEventLayout;
    private View mOKView;
    private View mLoadingView;
    private View mRefreshImageView;

    private View mLandscapeLeftView;
    private FrameLayout mPortraitEventContainer;
    private FrameLayout mLandscapeEventContainer;

    private XRecyclerView mRecyclerView;
    private TextView mHintTv;

    private VideoCustomEventAdapter mAdapter;

    private VideoCustomEventContract.IPresenter mPresenter;

    /**
     * Set when show starts a request and cleared when either updateEvents or showFailedView
     * arrives, so repeated shows don't stack requests.
     */
    private boolean mIsRequesting = false;

    private boolean mIsActive;

    private boolean mIsLiveView;

    /**
     * onCreateView is called from the constructor and fills the fields through initView, initData
     * and initListener.
     */
    private VideoCustomEventViewModule(View portraitView, View landscapeView) {
        super(portraitView);
        mPortraitView = portraitView;
        mLandscapeView = landscapeView;

        onCreateView();
    }

    /**
     * True when either orientation's panel is showing.
     */
    private boolean isVisible() {
        return mPortraitView.getVisibility() == View.VISIBLE
                || mLandscapeView.getVisibility() == View.VISIBLE;
    }

    public static VideoCustomEventViewModule newInstance(View portraitView, View landscapeView) {
        return new VideoCustomEventViewModule(portraitView, landscapeView);
    }

    private void showFailedView(boolean isShow, String message) {
        mRefreshImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            mHintTv.setVisibility(View.VISIBLE);
            mHintTv.setText(message);
        } else {
            mHintTv.setVisibility(View.GONE);
        }
    }

    private void showLoadingView(boolean isShow) {
        // The loading view is always kept hidden, whatever is requested
        mLoadingView.setVisibility(View.GONE);
    }

    private void showNoData() {
        mRecyclerView.setVisibility(View.GONE);
        showLoadingView(false);
        showNoDataView(true);
        mOKView.setVisibility(View.GONE);
    }

    private void showNoDataView(boolean isShow) {
        if (isShow) {
            mHintTv.setVisibility(View.VISIBLE);
            mHintTv.setText(R.string.os_hcm_UnconfiguredCustomEvent);
        } else {
            mHintTv.setVisibility(View.GONE);
        }
    }

    private void updateOkView() {
        mOKView.setEnabled(mAdapter.getSelectedEvent() != null);
    }

    @Override
    public void destroy() {
        mIsActive = false;
    }

    @Override
    protected void initData() {
        mIsActive = true;

        // Replaces any presenter given earlier through setPresenter.
        mPresenter = new VideoCustomEventPresenter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mAdapter = new VideoCustomEventAdapter(this.getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mPortraitCancelImage.setOnClickListener(this);
        mOKView.setOnClickListener(this);
        mRefreshImageView.setOnClickListener(this);
        mRecyclerView.setLoadingListener(
                new XRecyclerView.LoadingListener() {
                    @Override
                    public void onLoadMore() {
                        mPresenter.onLoadMore();
                    }

                    @Override
                    public void onRefresh() {
                        mPresenter.onRefresh();
                    }
                });
        mAdapter.setOnClickListener(
                new VideoCustomEventAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(LabelInfo customEvent) {
                        mAdapter.setSelectedEvent(customEvent);
                        updateOkView();
                    }
                });
        mLandscapeLeftView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // The shared content layout is inflated without a parent so either container can take it
        // later.
        mPortraitCancelImage =
                findViewById(R.id.video_portrait_customevent_cancel_image);
        mPortraitEventContainer =
                (FrameLayout)
                        findViewById(R.id.video_portrait_customevent_container);

        mCustomEventLayout =
                LayoutInflater.from(getContext())
                        .inflate(R.layout.os_hcm_alarm_video_customevent_layout, null);
        mRecyclerView =
                ((XRecyclerView) mCustomEventLayout.findViewById(R.id.video_customevent_list));
        mRecyclerView.setHeaderBackgroundColor(getContext().getResources().getColor(R.color.primary_dark_background));
        mRecyclerView.setTextColor(getContext().getResources().getColor(R.color.quaternary_white_text_color));
        mOKView = mCustomEventLayout.findViewById(R.id.video_customevent_ok);
        mLoadingView = mCustomEventLayout.findViewById(R.id.video_customevent_loading);
        mHintTv = mCustomEventLayout.findViewById(R.id.video_customevent_hint);
        mRefreshImageView = mCustomEventLayout.findViewById(R.id.video_customevent_refresh);

        mLandscapeLeftView = mLandscapeView.findViewById(R.id.video_landscape_customevent_left_view);
        mLandscapeEventContainer =
                (FrameLayout)
                        mLandscapeView.findViewById(R.id.video_landscape_customevent_container);
    }

    @Override
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public void onClick(View v) {
        if (v == mPortraitCancelImage) {
            showPortraitView(false);
        } else if (v == mOKView) {
            FlurryLogger.logEvent(
                    mIsLiveView
                            ? FlurryAnalysisEnum.LIVEVIEW_EVENTLISTCLICK
                            : FlurryAnalysisEnum.PLAYBACK_EVENTLISTCLICK);
            // The event is sent before the selection is cleared; the OK button is enabled only
            // with a selection, so a non-null event is expected here.
            mPresenter.onSendEvent(mAdapter.getSelectedEvent());
            showPortraitView(false);
            showLandscapeView(false);
            mAdapter.setSelectedEvent(null);
            updateOkView();
        } else if (v == mRefreshImageView) {
            showLoadingView(true);
            mPresenter.onRefresh();
        } else if (v == mLandscapeLeftView) {
            showLandscapeView(false);
        }
    }

    @Override
    public void onScreenOrientationChanged(boolean isLandscape) {
        // Orientation changes are ignored while the picker is hidden, so it does not reopen
        // itself.
        if (!isVisible()) {
            return;
        }
        showPortraitView(!isLandscape);
        showLandscapeView(isLandscape);
    }

    @Override
    public void refreshOrLoadFinish() {
        // Selection is dropped on every list result, so the OK button is disabled until the user
        // picks again.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        mAdapter.setSelectedEvent(null);
        updateOkView();
    }

    @Override
    public void setPresenter(VideoCustomEventContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void show(boolean isLandscape, boolean isLiveView) {
        if (!isLandscape) {
            showPortraitView(true);
        } else {
            showLandscapeView(true);
        }
        // Decides which analytics event the OK button logs.
        mIsLiveView = isLiveView;

        // The panel still opens while a request is pending; only the new request is skipped.
        if (mIsRequesting) {
            return;
        }
        mIsRequesting = true;
        showLoadingView(true);
        mPresenter.onRefresh();
    }

    @Override
    public void showFailedView(String message) {
        mIsRequesting = false;
        mRecyclerView.setVisibility(View.GONE);
        showLoadingView(false);
        showFailedView(true, message);
        mOKView.setVisibility(View.GONE);
    }

    @Override
    public void showLandscapeView(boolean isShow) {
        if (isShow) {
            // A view can have only one parent, so the layout is removed from the other container
            // before being added here.
            mPortraitEventContainer.removeAllViews();
            if (mLandscapeEventContainer.getChildCount() == 0) {
                mLandscapeEventContainer.addView(mCustomEventLayout);
            }
        }
        mLandscapeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPortraitView(boolean isShow) {
        if (isShow) {
            mLandscapeEventContainer.removeAllViews();
            if (mPortraitEventContainer.getChildCount() == 0) {
                mPortraitEventContainer.addView(mCustomEventLayout);
            }
        }
        mPortraitView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSubmitSuccess(boolean isSuccess) {
        if (isSuccess) {
            ToastUtil.makeSuccessToast(
                    getContext(), getString(R.string.os_hcm_UploadCustomEventSuccess))
                    .show();
        } else {
            ToastUtil.resetToast();
        }
    }

    @Override
    public void updateEvents(List<LabelInfo> customEventList, boolean isHasMore) {
        mIsRequesting = false;

        // A null or empty list shows the "unconfigured" hint and hides OK rather than an empty
        // list.
        if (ListUtils2.isEmpty(customEventList)) {
            showNoData();
            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        showLoadingView(false);
        showFailedView(false, "");
        showNoDataView(false);
        mOKView.setVisibility(View.VISIBLE);
        mRecyclerView.setHasMore(isHasMore);
        mAdapter.updateEventList(customEventList);
        updateOkView();
    }
}
