package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.videoanalysis.contract.CameraSiteContract;
import hik.business.os.HikcentralMobile.videoanalysis.entity.CameraDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.QueueNameDetail;
import hik.business.os.HikcentralMobile.videoanalysis.entity.SiteCamera;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.CameraListAdapter;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Map;

public class CameraSiteViewModule extends BaseView implements View.OnClickListener, CameraSiteContract.ICameraSiteViewModule {
    private ImageView backImage;
    private TextView cameraSiteTextView;
    private TextView okTextView;
    private AnimeRelativeLayout mRootView;
    private CameraSiteContract.ICameraSiteControl mCameraSiteControl;
    private RelativeLayout cameraSiteRelativeLayout;
    private LinearLayout emptyLayout;
    private View siteSelectView;

    private CameraSiteViewModule(Context context, View view) {
        super(context, view);
    }

    public static CameraSiteViewModule newInstance(Context context, View view) {
        CameraSiteViewModule cameraSiteViewModule = new CameraSiteViewModule(context, view);
        cameraSiteViewModule.onCreateView();
        return cameraSiteViewModule;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        backImage.setOnClickListener(this);
        cameraSiteTextView.setOnClickListener(this);
        okTextView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        //找到布局
        mRootView = (AnimeRelativeLayout) getRootView().findViewById(R.id.camera_site_rootView);
        backImage = (ImageView) getRootView().findViewById(R.id.camera_site_back_image);
        cameraSiteTextView = (TextView) getRootView().findViewById(R.id.camera_site_show_and_select);
        okTextView = (TextView) getRootView().findViewById(R.id.camera_site_selection_ok);
        siteSelectView = getRootView().findViewById(R.id.site_select_layout);
        cameraSiteRelativeLayout = (RelativeLayout) getRootView().findViewById(R.id.camera_site_relative_layout);
        emptyLayout = (LinearLayout) getRootView().findViewById(R.id.vehicle_activities_no_data_layout);
        // The empty placeholder starts hidden and is shown only when a list comes back empty.
        emptyLayout.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Back resets through the control after the panel starts closing, while OK commits first
        // and then closes.
        if (v == backImage) {
            mRootView.toggleAnimation();
            mCameraSiteControl.backAndReset();
        } else if (v == cameraSiteTextView) {
            mCameraSiteControl.showOrHideSiteView();
        } else if (v == okTextView) {
            mCameraSiteControl.completed();
            mRootView.toggleAnimation();
        }
    }

    /**
     * 创建XRecyclerView
     *
     * @param isLoad 是否加载更多
     */
    @Override
    public XRecyclerView creatXRecyclerView(boolean isLoad) {
        // Only one list is visible at a time: every existing list is hidden, and the new one is
        // added on top and left visible.
        hideAllXRecyclerView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        XRecyclerView xRecyclerView = new XRecyclerView(getContext());
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setFootViewText("", getString(R.string.os_hcm_NoMoreItem));
        xRecyclerView.setHasMore(isLoad);
        xRecyclerView.setVisibility(View.VISIBLE);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page, and load more requests the next
                // page.
                mCameraSiteControl.requestCameraSitesList(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                mCameraSiteControl.requestCameraSitesList(PAGE_SERIAL.PAGE_NEXT);
            }
        });
        // Lists pile up as children of this layout and are hidden, never removed.
        cameraSiteRelativeLayout.addView(xRecyclerView);
        return xRecyclerView;
    }

    /**
     * 隐藏所有的XRecyclerView
     */
    private void hideAllXRecyclerView() {
        // This hides every child, including anything other than the lists that is placed in this
        // layout.
        int count = cameraSiteRelativeLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = cameraSiteRelativeLayout.getChildAt(i);
            view.setVisibility(View.GONE);
        }

    }

    /**
     * 创建列表Adapter适配
     */
    @Override
    public CameraListAdapter creatCameraListAdapter(XRecyclerView xRecyclerView, List<CameraDetail> list) {
        CameraListAdapter adapter = new CameraListAdapter(getContext(), list, this);
        xRecyclerView.setAdapter(adapter);
        adapter.setOnCameraListAdapterListener(new CameraListAdapter.OnCameraListAdapterListener() {
            @Override
            public void onChangesInQuantity(CameraDetail cameraDetail) {
                mCameraSiteControl.onChangesInQuantityForCameraSite(cameraDetail);
            }

            @Override
            public void onChildViewClickListener(QueueNameDetail queueNameDetail, CameraDetail cameraDetail) {
                mCameraSiteControl.onChildViewClickListener(queueNameDetail, cameraDetail);
            }
        });
        // A null or empty list swaps the recycler for the empty placeholder.
        if (list == null || list.isEmpty()) {
            xRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        return adapter;
    }


    @Override
    public void setICameraSiteControl(CameraSiteContract.ICameraSiteControl iCameraSiteControl) {
        mCameraSiteControl = iCameraSiteControl;
    }


    @Override
    public void showResourceView() {
        mRootView.toggleAnimation();
    }

    @Override
    public void showCurrentSite(String string) {
        // Empty or null names keep the previous text.
        if (!TextUtils.isEmpty(string)) {
            cameraSiteTextView.setText(string);
        }
    }

    @Override
    public View getSiteSelectRootView() {
        return siteSelectView;
    }

    /**
     * 是否拥有区域
     */
    public void hasSite(boolean hasSite) {
        cameraSiteTextView.setEnabled(hasSite);
        if (!hasSite) {
            // With no site, the label falls back to the control center name and its drop-down icon
            // is removed.
            cameraSiteTextView.setText(R.string.os_hcm_ControlCenter);
            cameraSiteTextView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 显示相机选中的状态
     */
    @Override
    public void showSelectState(boolean select, ImageView imgeView) {
        if (select) {
            imgeView.setImageResource(R.mipmap.os_hcm_select2_s);
        } else {
            imgeView.setImageResource(R.mipmap.os_hcm_select2_dark_n);
        }
    }

    @Override
    public void updateXRecyclerView(Map<OSBSiteEntity, SiteCamera> entityIntegerMap, OSBSiteEntity selectSiteBean) {
        // This only refreshes if the selected site already has a list and an adapter; otherwise
        // nothing changes.
        SiteCamera siteCamera = entityIntegerMap.get(selectSiteBean);
        if (siteCamera != null && siteCamera.getXRecyclerView() != null && siteCamera.getCameraListAdapter() != null) {
            hideAllXRecyclerView();
            SiteCamera perSiteCamera = entityIntegerMap.get(selectSiteBean);
            // Both pending refresh and load-more states are ended, because the caller's request
            // type is not known here.
            refreshOrLoadFinished(perSiteCamera.getXRecyclerView());
            perSiteCamera.getXRecyclerView().setHasMore(perSiteCamera.isHasMoreData());
            perSiteCamera.getCameraListAdapter().setNotifyDataSetChanged(perSiteCamera.getCameraDetailList());
            // The list is made visible first and hidden again when empty. The empty placeholder is
            // never hidden here, so it can stay visible once it has been shown.
            perSiteCamera.getXRecyclerView().setVisibility(View.VISIBLE);
            if (perSiteCamera.getCameraDetailList().isEmpty()) {
                perSiteCamera.getXRecyclerView().setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshOrLoadFinished(XRecyclerView xRecyclerView) {
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

}
