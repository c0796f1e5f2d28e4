package hik.business.os.HikcentralMobile.retrieval.personsearch.match.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.constant.TIME_FILTER_INTERVAL;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroupControl;
import hik.business.os.HikcentralMobile.core.util.DateUtils;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.retrieval.common.listener.TimeFilterView;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.MatchResult;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.MatchListContract;
import hik.business.os.HikcentralMobile.retrieval.personsearch.match.contract.MatchPersonContract;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 条件搜索 呈现层
 *
 */

public class MatchedPicturesView2 extends BaseView implements View.OnClickListener, MatchListContract.MatchListView {

    private ImageView backButton;
    private TextView titleText;
    private LinearLayout faceComparisonGroup;
    private TextView cameraStateText;
    private LinearLayout timeLayout;
    private TextView timeText;
    private View emptyLayout;
    private ViewStub personCollectStub;
    private ViewStub timeStub;
    private XRecyclerView picturesList;
    private TextView searchText;

    private View filterBackground;
    private AnimeRelativeLayout filterRootView;
    private LinearLayout filterBodyView;
    private TextView filterTitle;
    private ImageView rightImage;
    private MatchResultAdapter adapter2;
    private TimeFilterView timeFilterPanel;
    private MatchListContract.MatchListPresenter presenter;
    private MatchPersonContract.MatchPersonView personCollectView;


    /**
     * Factory so that onCreateView runs right after construction; callers should use this rather
     * than the constructor alone.
     */
    public static MatchedPicturesView2 create(Context context, View root) {
        MatchedPicturesView2 view = new MatchedPicturesView2(context, root);
        view.onCreateView();
        return view;
    }

    public MatchedPicturesView2(Context context, View root) {
        super(context, root);
    }

    @Override
    protected void initView() {
        backButton = getRootView().findViewById(R.id.back);
        titleText = getRootView().findViewById(R.id.title);
        faceComparisonGroup = getRootView().findViewById(R.id.matched_pictrue_face_comparison_group);
        cameraStateText = getRootView().findViewById(R.id.matched_pictrue_camera_state_text);
        timeLayout = getRootView().findViewById(R.id.matched_pictrue_time_layout);
        timeText = getRootView().findViewById(R.id.matched_pictrue_time_text);
        emptyLayout = getRootView().findViewById(R.id.matched_pictures_empty_layout);
        personCollectStub = getRootView().findViewById(R.id.matched_pictrue_person_collect);
        timeStub = getRootView().findViewById(R.id.matched_pictrue_time);
        picturesList = getRootView().findViewById(R.id.matched_pictures_list);
        searchText = getRootView().findViewById(R.id.matched_pictures_search_text);
        filterRootView = getRootView().findViewById(R.id.matched_pictures_filter_root_view);
        filterBodyView = getRootView().findViewById(R.id.matched_pictures_filter_body_view);
        filterTitle = getRootView().findViewById(R.id.matched_pictures_filter_title);
        filterBackground = getRootView().findViewById(R.id.viewbg);
        rightImage = getRootView().findViewById(R.id.right_image);
    }

    @Override
    protected void initData() {
        rightImage.setImageResource(R.mipmap.os_hcm_edit_n);

        picturesList.setLayoutManager(new LinearLayoutManager(getContext()));
        picturesList.setHasFixedSize(true);
        titleText.setText(R.string.os_hcm_SearchCondition);
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        faceComparisonGroup.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        searchText.setOnClickListener(this);
        rightImage.setOnClickListener(this);

        //列表不能下拉刷新, 只能上拉加载更多
        picturesList.setPullRefreshEnabled(false);

        picturesList.setLoadingMoreEnabled(true);
        picturesList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.loadPage(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                presenter.loadPage(PAGE_SERIAL.PAGE_NEXT);
            }
        });
    }

    /**
     * Must be called before any click or list callback, because the listeners and the time filter
     * all reach through presenter.
     */
    public void bindPresenter(MatchListContract.MatchListPresenter presenter) {
        this.presenter = presenter;
        initTimeFilter();
    }

    /**
     * A ViewStub can be inflated only once, so this must run a single time per view; a second
     * bindPresenter would fail here.
     */
    private void initTimeFilter() {
        View root = timeStub.inflate();
        root.setVisibility(View.GONE);

        this.timeFilterPanel = hik.business.os.HikcentralMobile.retrieval.common.popup.TimeFilterView.create(getContext(), root);
        // The panel is told to show options starting from index 6; the meaning of that index lies
        // in TimeFilterPanel.
        this.timeFilterPanel.showFrom(6);

        // Hands the panel to the presenter so that filter changes come back through
        // showTimeFilter.
        presenter.setFilter(timeFilterPanel);
    }

    @Override
    public void showResult(MatchResult matchRetrievalObject, boolean canLoadMore) {
        // The adapter is created lazily on the first result and then reused; later pages only
        // update its data.
        if (adapter2 == null) {
            adapter2 = new MatchResultAdapter(getContext(), new MatchResult());
            picturesList.setAdapter(adapter2);
        }

        picturesList.setHasMore(canLoadMore);
        adapter2.updateResults(matchRetrievalObject);
        adapter2.notifyDataSetChanged();

        // The empty layout follows the size of the result just shown, so a page with no pictures
        // reveals it.
        emptyLayout.setVisibility(matchRetrievalObject.getPictures().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPictures(ArrayList<FacialMatchGroupControl> groups) {
        // Only whether any group is chosen is shown, not how many.
        cameraStateText.setText(groups.isEmpty() ? getString(R.string.os_hcm_Unselected) :
                getString(R.string.os_hcm_Selected));
    }

    @Override
    public void showTimeFilter(Calendar startCalendar, Calendar endCalender, TIME_FILTER_INTERVAL interval) {
        String text = null;
        // Preset intervals show their own label; only CUSTOM shows the actual start and end dates.
        if (interval != TIME_FILTER_INTERVAL.CUSTOM) {
            text = getString(interval.getResId());
        } else {
            text = String.format("%s-%s",
                    DateUtils.formatCalendar(startCalendar),
                    DateUtils.formatCalendar(endCalender));
        }

        timeText.setText(text);
    }

    @Override
    public void refreshList() {
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void hideLoading() {
        // Both are ended because the caller does not say whether the load was a refresh or a
        // load-more.
        picturesList.refreshComplete();
        picturesList.loadMoreComplete();
    }

    /**
     * Switches the screen into the filter-panel mode: title, edit button, background tap and panel
     * width.
     */
    @Override
    public void initFilterPanel() {
        titleText.setText(R.string.os_hcm_MatchedPictures);
        filterTitle.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.VISIBLE);

        filterBackground.setOnClickListener(this);
        // The dimming background shows as the panel starts to slide in and hides as it starts to
        // slide out.
        filterRootView.setOnRelativeLayoutAnimationChangeListener(new AnimeRelativeLayout.RelativeAnimationListener() {
            @Override
            public void onAnimationHide() {
                filterBackground.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationShow() {
                filterBackground.setVisibility(View.VISIBLE);
            }
        });
        
        RelativeLayout.LayoutParams filterBodyViewParams = (RelativeLayout.LayoutParams) filterBodyView.getLayoutParams();
        filterBodyViewParams.topMargin = 0;
        filterBodyView.setLayoutParams(filterBodyViewParams);

        int filterBodyViewWidth;
        // Large screens get a fixed width of 375dp. Otherwise the width is 325dp, or 0.8666667 of
        // the display when the display is narrower; for example 360px gives 312px.
        if (ScreenUtils.isLargeScreen()) {
            filterBodyViewWidth = DensityUtil.dp2px(getContext(), 375f);
        } else {
            if (ScreenUtils2.getDisplayWidth() > DensityUtil.dp2px(getContext(), 325f)) {
                filterBodyViewWidth = DensityUtil.dp2px(getContext(), 325f);
            } else {
                filterBodyViewWidth = (int)(ScreenUtils2.getDisplayWidth() * 0.8666667f);
            }
        }
        RelativeLayout.LayoutParams filterRootViewParams = (RelativeLayout.LayoutParams)filterRootView.getLayoutParams();
        filterRootViewParams.width = filterBodyViewWidth;
        filterRootView.setLayoutParams(filterRootViewParams);
    }

    @Override
    public void hideEmptyView() {
        // Toggling only when visible keeps this from opening a closed panel.
        if (filterRootView.getVisibility() == View.VISIBLE) {
            filterRootView.toggleAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == faceComparisonGroup) {
            // The group selector stub is inflated on first tap only, because a ViewStub cannot
            // inflate twice.
            if (personCollectView == null) {
                personCollectView = GroupSelectView.create(personCollectStub.inflate());
                presenter.setPersonView(personCollectView);
            }

            // Calls hideLoading on the person view each time the group row is tapped.
            personCollectView.hideLoading();
        }else if (v == timeLayout) {
            timeFilterPanel.setProgressVisible(true);
        } else if (v == searchText) {
            presenter.loadPage(PAGE_SERIAL.PAGE_FIRST);
        }else if(v == backButton) {
            ((Activity) getContext()).onBackPressed();
        }else if (v == rightImage || v == filterBackground) {
            // A tap on the edit icon or the dim background toggles the panel open or closed.
            filterRootView.toggleAnimation();
        }
    }

    @Override
    public void setPresenter(MatchListContract.MatchListPresenter presenter) {
        bindPresenter(presenter);
    }
}
