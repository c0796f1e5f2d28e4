package hik.business.os.HikcentralMobile.view.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.business.interaction.ViewResourceInfoTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.IUIView;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.view.contract.ViewDetailContract;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：查看分组详情的页面
 */
public class FavoriteViewPage extends BaseView implements View.OnClickListener, ViewResourceInfoTask.ResourceInfoCallback, ViewDetailContract.ViewDetailView {
    private ViewDetailContract.ViewDetailCallback presenter;
    private ViewListAdapter adapter;
    private List<IUIView> viewItems = new ArrayList<>();
    private IUIView selectedView;
    private ImageView backImage;
    private XRecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    private TextView titleText;

    public FavoriteViewPage(View view) {
        super(view);
    }

    /**
     * Factory that runs onCreateView before returning, so the fields found in initView and the
     * adapter made in initData are ready before any contract method is called.
     */
    public static FavoriteViewPage create(View view) {
        FavoriteViewPage page = new FavoriteViewPage(view);
        page.onCreateView();
        return page;
    }

    private void setNoDataVisible(boolean visible) {
        noDataLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Id 0 shows the public-view title and 1 the private-view title; any other value falls back to
     * the generic camera-views title.
     */
    @Override
    public void setViewId(int id) {
        switch (id) {
            case 0:
                titleText.setText(getString(R.string.os_hcm_PublicView));
                break;
            case 1:
                titleText.setText(getString(R.string.os_hcm_PrivateView));
                break;
            default:
                titleText.setText(getString(R.string.os_hcm_CameraViews));
        }
    }

    @Override
    public void setCallback(ViewDetailContract.ViewDetailCallback callback) {
        presenter = callback;
    }

    /**
     * Video opens even when the error is not null; the error only matters here in that loading is
     * dismissed first.
     */
    @Override
    public void onResourceInfoRequested(XCError error) {
        dismissLoading();
        // Relies on selectedView having been set by the item click that started this request.
        presenter.openVideo(selectedView);
    }

    /**
     * Replaces rather than appends: the caller passes the whole list to show, and hasMore decides
     * whether pull-up loading stays enabled.
     */
    @Override
    public void showViews(List<IUIView> viewItems, boolean hasMore) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Copies into the page's own list so later changes to the caller's list do not reach the
        // adapter.
        this.viewItems.clear();
        if (viewItems != null) {
            this.viewItems.addAll(viewItems);
        }
        adapter.setViews(this.viewItems);
        // An empty or null result shows the no-data layout instead of a blank list.
        setNoDataVisible(ListUtils2.isEmpty(this.viewItems));
        recyclerView.setLoadingMoreEnabled(hasMore);
    }

    /**
     * Runs after initView, so recyclerView already exists when the adapter is attached.
     */
    @Override
    protected void initData() {
        adapter = new ViewListAdapter(getContext(), 0);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                presenter.loadPage(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                presenter.loadPage(PAGE_SERIAL.PAGE_FIRST);
            }
        });
        // A view with no items cannot be played, so a toast is shown and no resource request is
        // started.
        adapter.setItemClickListener(new ViewListAdapter.ViewClickListener() {
            @Override
            public void onViewClick(IUIView view) {
                if (presenter == null) {
                    return;
                }
                if (ListUtils2.isEmpty(view.getViewItemList())) {
                    showToast(R.string.os_hcm_NoResource);
                    return;
                }
                // Kept so onResourceInfoRequested knows which view to open when the request
                // returns.
                selectedView = view;
                showLoading();
                ViewResourceInfoTask task = new ViewResourceInfoTask(view, FavoriteViewPage.this);
                new ActionTask(task).execute();
            }
        });
    }

    @Override
    protected void initView() {
        backImage = findViewById(R.id.view_back_image);
        recyclerView = findViewById(R.id.favorite_view_detail);
        noDataLayout = findViewById(R.id.view_no_data_layout);
        titleText = findViewById(R.id.view_title_txt);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_back_image) {
            presenter.close();
        }
    }
}
