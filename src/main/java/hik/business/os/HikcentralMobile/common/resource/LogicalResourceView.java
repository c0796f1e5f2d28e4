package hik.business.os.HikcentralMobile.common.resource;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;
import java.util.Locale;

/**
 * Panel view that lists logical resources with site and area filters, select-all and confirm
 * buttons; user actions are forwarded to the presenter callback.
 */
public class LogicalResourceView extends BaseView implements View.OnClickListener,
        ResourceContract.ResourceView {

    private ResourceContract.ResourceCallback presenter;

    private TextView titleText;

    private LinearLayout siteFilterItem;
    private TextView siteNameText;
    private ImageView siteMoreImage;
    private RelativeLayout siteSelectLayout;

    private LinearLayout areaFilterItem;
    private TextView areaNameText;
    private ImageView areaMoreImage;

    private FrameLayout areaSelectLayout;
    private View areaList;

    private XRecyclerView resourceList;
    private LogicalResourceAdapter adapter;
    private AnimeRelativeLayout animeLayout;

    private ImageView backImage;

    private int type;
    /**
     * True means the select-all button will select everything; setSelectAllState flips it so the
     * next press deselects.
     */
    private boolean selectAll = true;

    private LinearLayout okLayout;

    private TextView selectAllButton, okButton;

    private LogicalResourceView(View rootView, int type) {
        super(rootView);
        setType(type);
    }

    /**
     * The only way to construct the view: the type must be set before onCreateView, because
     * initView and initData branch on it.
     */
    public static LogicalResourceView create(View rootView, int type) {
        LogicalResourceView view = new LogicalResourceView(rootView, type);
        view.onCreateView();
        return view;
    }

    private void initOkButtons() {
        okLayout = (LinearLayout) getRootView().findViewById(R.id.ok_layout);
        selectAllButton = (TextView) okLayout.findViewById(R.id.select_all_button);
        okButton = (TextView) okLayout.findViewById(R.id.ok_button);
        selectAllButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public View getSiteSelectLayout() {
        return siteSelectLayout;
    }

    @Override
    public void setSelectedCount(int count) {
        // A zero or negative count shows the "unselected" title instead of a count.
        if (count > 0) {
            titleText.setText(String.format(Locale.getDefault(), "%s(%d)",
                    getString(R.string.os_hcm_Selected), count));
        } else {
            titleText.setText(getString(R.string.os_hcm_Unselected));
        }
    }

    @Override
    public void setPresenter(ResourceContract.ResourceCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showSite(OSBSiteEntity site) {
        if (site != null) {
            siteNameText.setText(site.getName());
        }
    }

    @Override
    public void updateResources(List<Resource> resources) {
        adapter.setSelectedResources(resources);
    }

    @Override
    public void showResources(List<Resource> resources, boolean hasMore) {
        resourceList.setHasMore(hasMore);
        adapter.setResources(resources);
    }

    @Override
    public void setAreaListVisible(boolean show) {
        if (show) {
            areaFilterItem.setSelected(true);
            areaSelectLayout.setVisibility(View.VISIBLE);
        } else {
            areaFilterItem.setSelected(false);
            areaSelectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAreaName(boolean reset, TreeNode area) {
        if (reset) {
            areaNameText.setText(R.string.os_hcm_Area);
        } else {
            // When reset is false, area must be non-null.
            areaNameText.setText(area.getName());
        }
    }

    @Override
    public View getAreaList() {
        return areaList;
    }

    public void setType(int type) {this.type = type;}

    @Override
    public void updateSelectedResources(List<Resource> resources) {
        adapter.updateSelectedResources(resources);
    }

    @Override
    public void setSiteFilterSelected(boolean show) {
        if (show) {
            siteFilterItem.setSelected(true);
        } else {
            siteFilterItem.setSelected(false);
        }
    }

    @Override
    public void stopRefresh() {
        // Ends both the refresh and the load-more indicators so neither spinner stays visible.
        resourceList.refreshComplete();
        resourceList.loadMoreComplete();
    }

    @Override
    public void setSelectAllState(boolean unSelect) {
        selectAll = !unSelect;
        if (unSelect){
            selectAllButton.setText(R.string.os_hcm_DeselectAll);
        }else {
            selectAllButton.setText(R.string.os_hcm_SelectAll);
        }
    }

    @Override
    public void closePanel(boolean animate) {
        if (animeLayout != null) {
            animeLayout.toggleAnimation();
        }
    }

    @Override
    protected void initData() {
        adapter = new LogicalResourceAdapter(getContext(), type);
        // The type is passed both to the constructor and to setItemShape.
        adapter.setItemShape(type);
        resourceList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        getRootView().setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        siteFilterItem.setOnClickListener(this);
        areaFilterItem.setOnClickListener(this);
        findViewById(R.id.logical_resource_area_list_mask).setOnClickListener(this);

        resourceList.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                presenter.loadPage(PAGE_SERIAL.PAGE_NEXT);
            }

            @Override
            public void onRefresh() {
                presenter.loadPage(PAGE_SERIAL.PAGE_FIRST);
            }
        });

        adapter.setItemClickListener(new LogicalResourceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(boolean selected, Resource resource) {
                // Selection limits: types 1 and 7 allow at most 16 resources and type 4 at most
                // 64. Deselecting is always passed through, since the check applies only when
                // selected is true.
                if ((type == 1 || type == 7)
                        && selected && adapter.getSelectedCount() >= 16) {
                    showToast(getString(R.string.os_hcm_NoMoreSelected));
                } else if(type == 4 && selected && adapter.getSelectedCount() >= 64){
                    showToast(getString(R.string.os_hcm_NoMoreSelected));
                } else {
                    presenter.onResourceSelected(selected, resource);
                }
            }
        });
        okButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Must run first, because initView later hides or shows selectAllButton.
        initOkButtons();
        titleText = (TextView) findViewById(R.id.logical_resource_title_text);
        siteFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_site_item);
        siteNameText = (TextView) findViewById(R.id.logical_resource_site_name_text);
        siteMoreImage = (ImageView) findViewById(R.id.logical_resource_site_more_image);
        siteSelectLayout = (RelativeLayout) findViewById(R.id.site_select_layout);

        areaFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_area_item);
        areaNameText = (TextView) findViewById(R.id.logical_resource_area_name_text);
        areaMoreImage = (ImageView) findViewById(R.id.logical_resource_area_more_image);

        areaSelectLayout = (FrameLayout) findViewById(R.id.logical_resource_area_select_layout);
        areaList = findViewById(R.id.logical_resource_area_list);

        resourceList = (XRecyclerView) findViewById(R.id.logical_resource_list);
        GridLayoutManager layoutManager;
        // Type 4 shows a single column with the site filter and no select-all; other types use two
        // columns, and type 7 animates a different layout.
        if (type == 4) {
            layoutManager = new GridLayoutManager(getContext(), 1);
            siteFilterItem.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
        } else {
            if (type == 7) {
                animeLayout = (AnimeRelativeLayout) findViewById(R.id.logical_resource_facecapture);
                siteFilterItem.setVisibility(View.GONE);
                layoutManager = new GridLayoutManager(getContext(), 2);
            } else {
                animeLayout = (AnimeRelativeLayout) findViewById(R.id.logical_resource);
                siteFilterItem.setVisibility(View.GONE);
                layoutManager = new GridLayoutManager(getContext(), 2);
            }
            selectAllButton.setVisibility(View.VISIBLE);
        }
        // Without RSM licence support the site filter is hidden whatever the type.
        if (!OSBServer.getLicenseDetails().isRsmSupport()) {
            siteFilterItem.setVisibility(View.GONE);
        }
        resourceList.setLayoutManager(layoutManager);
        backImage = (ImageView) findViewById(R.id.back_image);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_all_button) {
            // Select-all is refused once the limit is already reached, but only while the button
            // is in select mode; deselect-all always goes through.
            if (((type == 1 || type == 7) && selectAll && adapter.getSelectedCount() >= 16) || (type == 4 && selectAll && adapter.getSelectedCount() >= 64)) {
                showToast(getString(R.string.os_hcm_NoMoreSelected));
            } else {
                presenter.onSelectAllChanged(selectAll);
            }
        } else if (id == R.id.logical_resource_filter_site_item) {
            // The site and area filters are exclusive: opening one closes the other before its own
            // visibility is toggled.
            if (areaSelectLayout.getVisibility() == View.VISIBLE) {
                setAreaListVisible(false);
                presenter.setLoadingState(false);
            }
            setSiteFilterSelected(siteSelectLayout.getVisibility() != View.VISIBLE);
            // This reads the visibility before the presenter changes it, so it reports the state
            // after the toggle.
            presenter.onSearchToggled(siteSelectLayout.getVisibility() != View.VISIBLE);
        } else if (id == R.id.logical_resource_filter_area_item) {
            if (siteSelectLayout.getVisibility() == View.VISIBLE) {
                setSiteFilterSelected(false);
                presenter.onSearchToggled(false);
            }
            setAreaListVisible(areaSelectLayout.getVisibility() != View.VISIBLE);
            presenter.setLoadingState(areaSelectLayout.getVisibility() == View.VISIBLE);
        } else if (id == R.id.logical_resource_area_list_mask) {
            setAreaListVisible(false);
        } else if (id == R.id.ok_button) {
            presenter.onConfirm();
        } else if (id == R.id.back_image) {
            // Back closes any open filter and notifies the presenter before closing the panel.
            if (areaSelectLayout.getVisibility() == View.VISIBLE) {
                setAreaListVisible(false);
                presenter.setLoadingState(false);
            }
            if (siteSelectLayout.getVisibility() == View.VISIBLE) {
                setSiteFilterSelected(false);
                presenter.onSearchToggled(false);
            }
            closePanel(false);
        }
    }
}
