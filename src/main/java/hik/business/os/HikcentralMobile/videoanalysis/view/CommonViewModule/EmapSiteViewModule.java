package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaNode;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.videoanalysis.contract.EmapSiteContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.EmapListAdapter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * View层
 */
public class EmapSiteViewModule extends BaseView implements View.OnClickListener, EmapSiteContract.IEmapSiteViewModule {
    private ImageView backImage;//返回
    private TextView cameraSiteTextView;//顶部展示的站点名称或提示是否选择站点
    private AnimeRelativeLayout mRootView;
    private EmapSiteContract.IEmapSiteControl mEmapSiteControl;
    /**
     * Kept so the adapter is created with the same context that was given to the constructor.
     */
    private Context mContext;
    private EmapListAdapter mEmapListAdapter;
    private XRecyclerView mXRecyclerView;

    private View siteSelectView;
    private RelativeLayout cameraSiteRelativeLayout;
    private LinearLayout emptyLayout;
    /**
     * Site paired with the map list; it is passed to completed when a map is chosen.
     */
    private AreaNode mCurSite;

    private EmapSiteViewModule(Context context, View view) {
        super(context, view);
        mContext = context;
    }

    public static EmapSiteViewModule newInstance(Context context, View view) {
        EmapSiteViewModule siteViewModule = new EmapSiteViewModule(context, view);
        siteViewModule.onCreateView();
        return siteViewModule;
    }

    @Override
    public View getSiteSelectRootView() {
        return siteSelectView;
    }


    /**
     * Without a site the label is disabled, set to the control-center text and stripped of its
     * drawables. Enabling it again does not bring back the old text or icons.
     */
    public void hasSite(boolean hasSite) {
        cameraSiteTextView.setEnabled(hasSite);
        if (!hasSite) {
            cameraSiteTextView.setText(R.string.os_hcm_ControlCenter);
            cameraSiteTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    protected void initData() {
        // Shows maps in a two-column grid.
        GridLayoutManager gridlayoutManager = new GridLayoutManager(getContext(), 2);
        //设置管理器
        mXRecyclerView.setLayoutManager(gridlayoutManager);
        mEmapListAdapter = new EmapListAdapter(mContext);
        mXRecyclerView.setAdapter(mEmapListAdapter);

    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        cameraSiteTextView.setOnClickListener(this);
        // Pull-to-refresh loads the site list again; load-more does nothing because paging is
        // turned off in updateListData.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mEmapSiteControl.requestEmapSitesList();
            }

            @Override
            public void onLoadMore() {
            }

        });
        mEmapListAdapter.setOnItemClickListener(new EmapListAdapter.OnItemClickListener() {
            @Override
            public void onClick(LocationInfo locationInfo) {
                // Closes the panel before reporting the choice, then marks the chosen map in the
                // list.
                mRootView.toggleAnimation();
                mEmapSiteControl.completed(locationInfo, mCurSite);
                mEmapListAdapter.setSelectMap(locationInfo);
            }
        });
    }

    @Override
    protected void initView() {
        mRootView = (AnimeRelativeLayout) getRootView().findViewById(R.id.emap_site_rootView);
        backImage = (ImageView) getRootView().findViewById(R.id.camera_site_back_image);
        cameraSiteTextView = (TextView) getRootView().findViewById(R.id.camera_site_show_and_select);
        siteSelectView = getRootView().findViewById(R.id.site_select_layout);
        cameraSiteRelativeLayout = (RelativeLayout) getRootView().findViewById(R.id.camera_site_relative_layout);
        emptyLayout = (LinearLayout) getRootView().findViewById(R.id.vehicle_activities_no_data_layout);
        mXRecyclerView = (XRecyclerView) getRootView().findViewById(R.id.mapList);
    }

    @Override
    public void onClick(View view) {
        if (view == backImage) {
            // Closes the panel and then asks the control to reset its selection.
            mRootView.toggleAnimation();
            mEmapSiteControl.backAndReset();
        } else if (view == cameraSiteTextView) {
            mEmapSiteControl.showOrHideSiteView();
        }
    }

    @Override
    public void onDestroy() {
        mXRecyclerView.destroy();
    }

    public void refreshOrLoadFinished() {
        // Null check allows this to be called before initView has run.
        if (mXRecyclerView != null) {
            // Ends both the refresh and the load-more indicators, whichever one was running.
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void setIEmapSiteControl(EmapSiteContract.IEmapSiteControl iEmapSiteControl) {
        mEmapSiteControl = iEmapSiteControl;
    }

    @Override
    public void showCurrentSite(String siteName) {
        // Empty or null names keep the current label text.
        if (!TextUtils.isEmpty(siteName)) {
            cameraSiteTextView.setText(siteName);
        }
    }

    @Override
    public void showResourceView() {
        mRootView.toggleAnimation();
    }

    @Override
    public void showSelectState(boolean isSelect, ImageView imageView) {
        imageView.setImageResource(isSelect
                ? R.mipmap.os_hcm_select2_s : R.mipmap.os_hcm_select2_n);
    }

    @Override
    public void updateListData(ArrayList<LocationInfo> mapBeanList, AreaNode currentAreaNode) {
        //不再加载更多
        mXRecyclerView.setHasMore(false);
        // Site is saved even when the list is empty, so the next map click reports it.
        mCurSite = currentAreaNode;
        // An empty list shows the empty layout and clears the adapter's previous data.
        if (ListUtils2.isEmpty(mapBeanList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            mEmapListAdapter.setData(new ArrayList<LocationInfo>());
        } else {
            emptyLayout.setVisibility(View.GONE);
            mEmapListAdapter.setData(mapBeanList);
        }
    }

}
