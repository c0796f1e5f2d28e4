package hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.dialog.addperson.AddPersonDialog;
import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BaseModel;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.control.Server;
import hik.business.os.HikcentralMobile.core.model.interfaces.AnalysisResult;
import hik.business.os.HikcentralMobile.core.model.interfaces.CameraResource;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils2;
import hik.business.os.HikcentralMobile.retrieval.common.popup.SearchTypeDialog;
import hik.business.os.HikcentralMobile.retrieval.personsearch.capture.view.CapturePictureActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.FrequentlyAppearedPersonActivity;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.contract.FrequentListContract;
import hik.business.os.HikcentralMobile.retrieval.personsearch.frequent.modle.FreCameraGroup;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.business.os.HikcentralMobile.widget.expandablerecyclerview.models.ExpandableGroup;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频繁出入分析
 */
public class FrequentSearchView2 extends BaseView implements View.OnClickListener, FrequentListContract.FrequentListView {

    private FrequentListContract.FrequentListActions presenter;
    private LinearLayout cameraLayout;
    private TextView stateText;
    private LinearLayout timeLayout;
    private TextView timeText;

    private LinearLayout emptyLayout;
    private FrameLayout resultLayout;
    private XRecyclerView resultList;

    private View logicalResourceView;
    private View timeView;

    private FrequentGroupAdapter adapter;

    private List<FreCameraGroup> cameraGroups = new ArrayList<>();
    private CameraResource camera;//当前查看的camera
    //标题,显示搜索还是编辑
    private ImageView backButton;
    private ImageView rightImage;
    private TextView titleText;

    private TextView matchedPicturesSearchText;//搜索
    //筛选
    private boolean filterShown = false;
    private AnimeRelativeLayout filterView;
    private RelativeLayout filterLayout;
    private RelativeLayout filterTitleLayout;
    private View filterCoverView;
    private TextView filterTitleText;
    private ImageView filterBackButton;
    private Activity activity;

    /**
     * The constructor is private so instances come only from create(), which binds views, data and
     * listeners before the view is handed out.
     */
    private FrequentSearchView2(Activity activity, View rootView) {
        super(rootView);
        this.activity = activity;
    }

    public static FrequentSearchView2 create(Activity activity, View rootView) {
        FrequentSearchView2 searchView = new FrequentSearchView2(activity, rootView);
        // This must run before any other method, since they all use the views and the adapter set
        // up during onCreateView.
        searchView.onCreateView();
        return searchView;
    }

    /**
     * 展开指定相机的记录
     */
    private void expandCamera(CameraResource camera) {
        for (int i = 0; i < cameraGroups.size(); i++) {
            if (cameraGroups.get(i).getCamera() == camera) {
                if (cameraGroups.get(i).getResults().size() > 0) {
                    adapter.toggleGroup(cameraGroups.get(i));
                }
            }
        }
    }

    /**
     * Opens the filter panel. It sets up the title, the cover and the width each time it is
     * called.
     */
    private void showFilter() {
        filterTitleLayout.setVisibility(View.VISIBLE);
        setupFilterTitle();
        filterBackButton.setOnClickListener(this);
        filterShown = true;
        // The cover view shows as the panel starts to slide in and hides as it starts to slide
        // out, so taps on the list underneath are blocked while the panel is open.
        filterView.setOnRelativeLayoutAnimationChangeListener(new AnimeRelativeLayout.RelativeAnimationListener() {
            @Override
            public void onAnimationHide() {
                filterCoverView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationShow() {
                filterCoverView.setVisibility(View.VISIBLE);
            }
        });

        //筛选布局顶部边距置0
        RelativeLayout.LayoutParams filterLayoutLp = (RelativeLayout.LayoutParams) filterLayout.getLayoutParams();
        filterLayoutLp.topMargin = 0;
        filterLayout.setLayoutParams(filterLayoutLp);

        // Large screens use a fixed 375dp. Other screens are capped at 325dp, or get 86.67% of the
        // display width when narrower than that. For example, a 300px-wide display gives (int)(300
        // * 0.8666667) = 260px.
        int filterWidth;
        if (ScreenUtils.isLargeScreen()) {
            filterWidth = DensityUtil.dpToPx(getContext(), 375.0f);
        } else {
            if (ScreenUtils2.getDisplayWidth() > DensityUtil.dpToPx(getContext(), 325.0f)) {
                filterWidth = DensityUtil.dpToPx(getContext(), 325.0f);
            } else {
                filterWidth = (int) (ScreenUtils2.getDisplayWidth() * 0.8666667f);
            }
        }
        RelativeLayout.LayoutParams viewLp = (RelativeLayout.LayoutParams) filterView.getLayoutParams();
        viewLp.width = filterWidth;
        filterView.setLayoutParams(viewLp);

    }

    /**
     * 对筛选的title做处理
     */
    private void setupFilterTitle() {
        filterTitleText.setText(R.string.os_hcm_SearchCondition);
        filterTitleText.setTextColor(getContext().getResources().getColor(R.color.primary_text_color));
        filterTitleLayout.setBackgroundResource(R.color.secondary_background);
        filterBackButton.setImageResource(R.mipmap.os_hcm_back1_n);
    }

    @Override
    public View getView() {
        return logicalResourceView;
    }

    @Override
    public void showImage(Bitmap bitmap, AnalysisResult analysisResult) {
        adapter.onThumbnailLoaded(analysisResult, bitmap);
    }

    public void bindPresenter(FrequentListContract.FrequentListActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTitle(String title) {
        timeText.setText(title);
    }

    @Override
    public void showEmpty(boolean state) {
        // The text switches between "selected" and "unselected" wording, not between empty and
        // non-empty.
        stateText.setText(state ? getContext().getString(R.string.os_hcm_Selected) : getContext().getString(R.string.os_hcm_Unselected));
    }

    @Override
    public void showGroups(boolean hasMore, List<FreCameraGroup> cameraGroups, CameraResource camera) {
        // The camera is kept even when null, because onRefresh and onLoadMore pass this field back
        // to the presenter.
        this.camera = camera;
        if (this.camera != null) {
            adapter.setSelectedCamera(this.camera);
        }
        // With no groups, only the visibility changes. The adapter and the held list keep the
        // previous groups.
        if (cameraGroups.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);

            // The adapter receives this view's own list, so clearing and refilling it here changes
            // what the adapter holds.
            this.cameraGroups.clear();
            this.cameraGroups.addAll(cameraGroups);
            adapter.replaceGroups(this.cameraGroups);
            resultList.setHasMore(hasMore);
            // Expansion happens only after the new groups are set. This is how a group opened from
            // onGroupClick appears expanded once its page has loaded.
            expandCamera(this.camera);
        }
    }

    @Override
    public View getFilterView() {
        return timeView;
    }

    @Override
    public void refreshList() {
        titleText.setText(R.string.os_hcm_FrequentlyAppearedPerson);
        stopRefreshing();
    }

    public void showInputRequiredToast() {
        showToast(getString(R.string.os_hcm_PleaseEnterNecessary));
    }

    public void stopRefreshing() {
        resultList.refreshComplete();
        resultList.loadMoreComplete();
    }

    @Override
    protected void initData() {
        List<FreCameraGroup> cameraGroups = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        adapter = new FrequentGroupAdapter(activity, cameraGroups);

        resultList.setLayoutManager(manager);
        resultList.setAdapter(adapter);

        rightImage.setImageResource(R.mipmap.os_hcm_edit_n);
        filterBackButton.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        cameraLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        matchedPicturesSearchText.setOnClickListener(this);
        filterCoverView.setOnClickListener(this);

        adapter.setListener(new FrequentGroupAdapter.OnItemActionListener() {
            @Override
            public void onSearchImage(Bitmap bitmap) {
                // Either an archive licence or identity search enables the search-type dialog.
                // Otherwise it goes straight to picture capture.
                if (OSBServer.getLicenseDetails().isArchiveSupport() || Server.isFunctionSupported(Server.Function.IDENTITY_SEARCH)) {
                    SearchTypeDialog searchTypeDialog = SearchTypeDialog.newInstance();
                    searchTypeDialog.setBitmap(bitmap);
                    searchTypeDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "");
                } else {
                    Intent intent = new Intent(getContext(), CapturePictureActivity.class);
                    // The bitmap goes through the shared store under this key, not inside the
                    // Intent, so the key must match on the reading side.
                    SharedDataStore.getInstance().put("capture_bitmap", bitmap);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void onChildClick(CameraResource camera, AnalysisResult analysisResult) {
                //跳转到频繁出入详情
                Intent intent = new Intent(getContext(), FrequentlyAppearedPersonActivity.class);
                // Both the result and the camera are passed through the shared store, and these
                // key names are the contract with the detail screen.
                SharedDataStore.getInstance().put("frequently_detail_data", analysisResult);
                SharedDataStore.getInstance().put("frequently_detail_camera", camera);
                getContext().startActivity(intent);
            }

            @Override
            public void onGroupClick(ExpandableGroup group) {
                // An expanded group collapses at once. A collapsed one is not opened here;
                // instead, the first page for its camera is requested, and showGroups expands it.
                if (adapter.isGroupExpanded(group)) {
                    adapter.toggleGroup(group);
                } else {
                    presenter.loadPage(PAGE_SERIAL.PAGE_FIRST, ((FreCameraGroup) group).getCamera());
                }
            }

            @Override
            public void onAddImage(Bitmap bitmap) {
                AddPersonDialog dialog = new AddPersonDialog(getContext());
                dialog.show();
                // The dialog cannot be cancelled by back or by tapping outside. The photo is set
                // only after show() and only when a bitmap exists.
                dialog.setCancelable(false);

                if (bitmap != null) {
                    dialog.updatePhoto(bitmap);
                }
            }
        });
        resultList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.loadPage(PAGE_SERIAL.PAGE_FIRST, camera);
            }

            @Override
            public void onLoadMore() {
                presenter.loadPage(PAGE_SERIAL.PAGE_NEXT, camera);
            }
        });
    }

    @Override
    protected void initView() {
        cameraLayout = (LinearLayout) getRootView().findViewById(R.id.frequently_appeared_person_camera_layout);
        stateText = (TextView) getRootView().findViewById(R.id.frequently_appeared_person_state_text);
        timeLayout = (LinearLayout) getRootView().findViewById(R.id.frequently_appeared_person_time_layout);
        timeText = (TextView) getRootView().findViewById(R.id.frequently_appeared_person_time_text);

        resultLayout = (FrameLayout) getRootView().findViewById(R.id.frequently_search_result_layout);
        emptyLayout = (LinearLayout) getRootView().findViewById(R.id.frequently_search_result_empty_layout);
        resultList = (XRecyclerView) getRootView().findViewById(R.id.frequently_search_result_list);
        // Pull-to-refresh is turned off, so load-more is the practical way paging continues from
        // this list.
        resultList.setPullRefreshEnabled(false);

        logicalResourceView = getRootView().findViewById(R.id.logical_resource);
        timeView = getRootView().findViewById(R.id.time);

        backButton = (ImageView) getRootView().findViewById(R.id.back);
        rightImage = (ImageView) getRootView().findViewById(R.id.right_image);
        titleText = (TextView) getRootView().findViewById(R.id.title);
        titleText.setText(R.string.os_hcm_SearchCondition);

        filterView = (AnimeRelativeLayout) getRootView().findViewById(R.id.fre_filter_view);

        filterLayout = (RelativeLayout) getRootView().findViewById(R.id.fre_filter_layout);
        filterCoverView = getRootView().findViewById(R.id.fre_filter_cover_view);
        filterTitleLayout = (RelativeLayout) getRootView().findViewById(R.id.filter_title);
        // The title and back views are looked up inside filterTitleLayout because the same ids
        // also exist in the page header found above.
        filterTitleText = (TextView) filterTitleLayout.findViewById(R.id.title);
        filterBackButton = (ImageView) filterTitleLayout.findViewById(R.id.back);

        matchedPicturesSearchText = (TextView) getRootView().findViewById(R.id.matched_pictures_search_text);
    }

    @Override
    public void onClick(View v) {
        // The camera, time and back taps return early. The edit icon, search text, cover and
        // filter back button all fall through to toggle the filter animation.
        if (v == cameraLayout) {
            if (presenter != null) {
                presenter.loadCameras();
            }
            return;

        } else if (v == timeLayout) {
            if (presenter != null) {
                presenter.openFilter();
            }
            return;

        } else if (v == backButton) {
            activity.finish();
            return;

        } else if (v == rightImage) {
            // showFilter runs only the first time, because filterShown is never reset here. Every
            // later tap still toggles the panel.
            if (!filterShown) {
                showFilter();
            }
        } else if (v == matchedPicturesSearchText) {
            // Here the presenter is used without the null check the other branches have, so it
            // must be bound before the search text can be tapped. With no selected resources, only
            // a toast is shown and the filter is not toggled.
            if (ListUtils2.isEmpty(presenter.getResources())) {
                showInputRequiredToast();
                return;
            }
            // The edit icon is made visible once a search has started, so the filter can be
            // reopened.
            if(this.rightImage.getVisibility()==View.GONE){
                this.rightImage.setVisibility(View.VISIBLE);
            }
            presenter.start();
        } else if (v != filterCoverView && v != filterBackButton) {
            return;
        }
        filterView.toggleAnimation();

    }

    @Override
    public void setPresenter(FrequentListContract.FrequentListActions presenter) {
        bindPresenter(presenter);
    }
}
