package hik.business.os.HikcentralMobile.logicalresource.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.MapResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceListContract;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailContract;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * <p>{@link LogicalResourcePanel}负责显示资源列表 </p>
 */
public class LogicalResourcePanel extends BaseView implements View.OnClickListener, ResourceListContract.View2 {
    // 资源类型的选择器
    private LinearLayout typeFilterItem;

    private ImageView typeMoreImage;

    private TextView typeText;

    private FrameLayout typeListLayout;

    // 资源类型的列表
    private ListView typeList;

    private ResourceTypeAdapter typeAdapter;

    // 区域列表
    private LinearLayout areaFilterItem;
    // 区域名称，显示当前区域名称
    private TextView areaNameText;

    private ImageView areaMoreImage;

    private FrameLayout areaSelectLayout;

    // 区域列表容器
    private View areaListView;

    // 列表
    private XRecyclerView resourceList;

    private LogicalResourceAdapter resourceAdapter;

    // 多选完成
    private TextView playText;

    private LogicalResourceMenu moreMenu;
    
    private Resource selectedResource;

    // 管理当前的资源类型
    private LOGICAL_RESOURCE_TYPE resourceType;

    private ResourceListContract.Presenter presenter;
    private ThumbnailContract.ThumbnailView listener;
    private boolean useCache = false;

    /**
     * Instances are built only through create(), which runs onCreateView() so the views, adapters
     * and listeners exist before any contract method is called.
     */
    private LogicalResourcePanel(View view) {
        super(view);
    }

    public static LogicalResourcePanel create(View view) {
        LogicalResourcePanel panel = new LogicalResourcePanel(view);
        panel.onCreateView();
        return panel;
    }

    @Override
    public void setListener(ThumbnailContract.ThumbnailView listener) {
        this.listener = listener;
    }

    public void attachPresenter(ResourceListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showResources(List<Resource> resources, boolean hasMore) {
        if (listener != null) {
            listener.setRecyclerView(resourceList);
            listener.setResourceList(resources);
        }

        resourceList.setHasMore(hasMore);
        // An empty result is passed to resourceList.loadMoreComplete() before the adapter is updated; the adapter
        // still receives the empty list, so stale rows are replaced.
        if (resources.size() <= 0) {
            resourceList.loadMoreComplete();
        }
        // Clears the loading state set in initData, so the adapter shows the delivered items
        // instead of its loading state.
        resourceAdapter.setLoading(false);
        resourceAdapter.setItems(resources);
    }

    @Override
    public void setAreaListExpanded(boolean isExpanded) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) areaListView.getLayoutParams();
        // Expanded uses the fixed area_view_height; collapsed wraps content. The width is reset to
        // MATCH_PARENT each time because the same params object is reused.
        params.height = isExpanded?getContext().getResources().getDimensionPixelOffset(R.dimen.area_view_height):ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        areaListView.setLayoutParams(params);
    }

    @Override
    public void setFilterEnabled(boolean enabled) {
        areaFilterItem.setEnabled(enabled);
        typeFilterItem.setEnabled(enabled);
    }

    @Override
    public void showArea(boolean isAll, TreeNode area) {
        if (isAll) {
            areaNameText.setText(R.string.os_hcm_Area);
        } else {
            areaNameText.setText(area.getName());
        }
    }
    @Override
    public void setSelectable(boolean selectable) {
        // useCache follows the selection mode: in multi-select a refresh asks for PAGE_CACHE
        // instead of PAGE_FIRST, so items already checked keep their state.
        this.useCache = selectable;
        // 根据单选多选  设置 LogicalResourceAdapter对选择框的处理
        resourceAdapter.setSelectMode(selectable);
        playText.setVisibility(selectable?View.VISIBLE:View.GONE);
    }

    @Override
    public void showResourceTypes(List<LOGICAL_RESOURCE_TYPE> types) {
        // With one type or none the selector cannot be opened and loses its triangle. The code
        // reads types.get(0) unconditionally, so the presenter must pass at least one type.
        if (types.size() <= 1) {
            typeFilterItem.setClickable(false);
            typeText.setCompoundDrawables(null, null, null, null);
        } else {
            typeFilterItem.setClickable(true);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.os_hcm_black_solid_triangle_selector);
            typeText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        typeAdapter.setTypes(types);
        // The first type becomes the current filter; onRefresh and onLoadMore route paging calls
        // by resourceType, so it must be set before any list load.
        typeAdapter.setSelectedType(types.get(0));
        resourceType = types.get(0);
        typeText.setText(resourceType.getResId());
    }

    @Override
    public void setAreaListVisible(boolean visible) {
        if (visible) {
            areaFilterItem.setSelected(true);
            areaSelectLayout.setVisibility(View.VISIBLE);
        } else {
            areaFilterItem.setSelected(false);
            areaSelectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTypeListVisible(boolean visible) {
        if (visible) {
            typeFilterItem.setSelected(true);
            typeListLayout.setVisibility(View.VISIBLE);
        } else {
            typeFilterItem.setSelected(false);
            typeListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View getListContainer() {
        return areaListView;
    }

    /**
     * 设置资源缩略图
     *
     * @param resource 资源
     * @param bitmap   缩略图
     */
    @Override
    public void setResourceBitmap(Resource resource, Bitmap bitmap) {
        // Thumbnails that arrive late or fail can be null, and these calls are ignored rather than
        // passed to the adapter.
        if (bitmap == null || resource == null) {
            return;
        }
        resourceAdapter.updateBitmap(resource, bitmap);
    }

    @Override
    public void setResourceCover(Resource resource, Bitmap bitmap) {
        if (bitmap != null && resource != null) {
            resourceAdapter.applyBitmap(resource, bitmap);
        }
    }

    @Override
    public void appendResources(List<Resource> resources) {
        // 追加选中资源
        resourceAdapter.setSelectedItems(resources);
        updatePlayButton();
    }

    private void updatePlayButton() {
        // Play is enabled only while at least one item is checked.
        playText.setEnabled(resourceAdapter.getSelectedCount() > 0);
    }

    @Override
    public void completeLoading() {
        resourceList.refreshComplete();
        resourceList.loadMoreComplete();
    }

    @Override
    public void destroyList() {
        resourceList.destroy();
    }

    @Override
    public void refresh() {
        resourceList.refresh();
    }

    @Override
    public void showFavoriteResult() {
        // Call only after onMenuClick has set selectedResource. isFavorite() is read after the
        // presenter updates it, so the toast reports the new state.
        showToast(selectedResource.isFavorite() ?
                getContext().getString(R.string.os_hcm_FavoriteSuccess) : getContext().getString(R.string.os_hcm_CancelFavoritySuccess));
        resourceAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAdapter() {
        resourceAdapter.notifyDataSetChanged();
    }

    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return resourceType;
    }

    @Override
    protected void initView() {
        // 区域列表选择器
        areaFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_area_item);
        // The area filter starts disabled until the presenter calls setFilterEnabled(true).
        areaFilterItem.setEnabled(false);
        areaNameText = (TextView) findViewById(R.id.logical_resource_area_name_text);
        areaMoreImage = (ImageView) findViewById(R.id.logical_resource_area_more_image);
        areaSelectLayout = (FrameLayout) findViewById(R.id.logical_resource_area_select_layout);
        areaListView = findViewById(R.id.logical_resource_area_list);
        // 资源类型选择器
        typeFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_type_item);
        areaFilterItem.setEnabled(false);
        typeText = (TextView) findViewById(R.id.logical_resource_type_text);
        typeMoreImage = (ImageView) findViewById(R.id.logical_resource_type_more_image);
        typeListLayout = (FrameLayout) findViewById(R.id.logical_resource_type_list_layout);
        typeList = (ListView) findViewById(R.id.logical_resource_type_list);
        // 资源列表
        resourceList = (XRecyclerView) findViewById(R.id.logical_resource_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        resourceList.setLayoutManager(layoutManager);
        // 更多菜单
        moreMenu = new LogicalResourceMenu(getContext());
        // 开始播放
        playText = (TextView) findViewById(R.id.logical_resource_play_text);
    }

    @Override
    protected void initData() {
        typeAdapter = new ResourceTypeAdapter(getContext());
        typeList.setAdapter(typeAdapter);

        resourceAdapter = new LogicalResourceAdapter(getContext());
        resourceAdapter.setLoading(true);
        resourceList.setAdapter(resourceAdapter);
    }

    @Override
    protected void initListener() {
        areaFilterItem.setOnClickListener(this);
        typeFilterItem.setOnClickListener(this);
        playText.setOnClickListener(this);

        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Picking a type updates the label and selected row, logs an analytics event, and
            // closes the list. Types not named in the switch, such as ELEVATOR and RADAR, log
            // nothing.
            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long id){
                resourceType = typeAdapter.getType(position);
                typeText.setText(resourceType.getResId());
                // Refreshes the list before paging starts under the new type; refresh()
                // makes the same call.
                resourceList.refresh();
                switch (resourceType){
                    case ALL:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTALL);
                        break;
                    case UVSS:
                    case THIRD_PARTY:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTUVSS);
                        break;
                    case CAMERA:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTCAMERA);
                        break;
                    case DOOR:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_ACCESSPOINT);
                        break;
                }

                typeAdapter.setSelectedType(resourceType);
                typeFilterItem.setSelected(false);
                typeListLayout.setVisibility(View.GONE);

            }
        });

        findViewById(R.id.logical_resource_type_list_mask).setOnClickListener(this);
        findViewById(R.id.logical_resource_area_list_mask).setOnClickListener(this);

        resourceList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh sends each resource type to its own presenter method. A type
                // missing from the switch gets no request, so a new enum value must be added here
                // and in onLoadMore.
                PAGE_SERIAL pageSerial = useCache?PAGE_SERIAL.PAGE_CACHE:PAGE_SERIAL.PAGE_FIRST;
                switch (resourceType){
                    case ALL:
                        presenter.loadPage(pageSerial);
                        break;
                    case UVSS:
                        presenter.loadUvss(pageSerial);
                        break;
                    case CAMERA:
                        presenter.loadCameras(pageSerial);
                        break;
                    case DOOR:
                        presenter.loadDoors(pageSerial);
                        break;
                    case ELEVATOR:
                        presenter.loadElevators(pageSerial);
                        break;
                    case THIRD_PARTY:
                        presenter.loadThirdParties(pageSerial);
                        break;
                    case RADAR:
                        presenter.loadRadars(pageSerial);
                        break;
                }
            }
            @Override
            public void onLoadMore() {
                // Load-more always asks for PAGE_NEXT and uses the same type-to-method mapping as
                // onRefresh; the two switches must stay in step.
                switch (resourceType){
                    case ALL:
                        presenter.loadPage(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case UVSS:
                        presenter.loadUvss(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case CAMERA:
                        presenter.loadCameras(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case DOOR:
                        presenter.loadDoors(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case ELEVATOR:
                        presenter.loadElevators(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case THIRD_PARTY:
                        presenter.loadThirdParties(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case RADAR:
                        presenter.loadRadars(PAGE_SERIAL.PAGE_NEXT);
                        break;
                }
            }
        });

        resourceAdapter.setListener(new LogicalResourceAdapter.ItemActionListener() {
            @Override
            public void onItemClick(Resource resource) {
                // Tapping a map resource needs operation control: without it a toast is shown, and
                // with it the tap goes to openThirdPartyOperation. It never opens live view.
                if (resource instanceof MapResource) {
                    if(!((MapResource) resource).isOperationControl()){
                        showToast(R.string.os_hcm_NoPermission);
                        return;
                    }
                    presenter.openThirdPartyOperation(resource);
                    return;
                }
                FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_TOUCHCELL_LIVEVIEW);
                // 实况 添加选中item
                SelectionManager.getInstance().getSelected().clear();
                SelectionManager.getInstance().getSelected().add(resource);
                presenter.openLiveView(resource);
            }

            @Override
            public void onItemSelectChange(boolean checked, Resource selected) {
                // Checking is limited to 64 items. Checking one more only shows a toast, the
                // presenter is not told, and unchecking is always allowed.
                if(checked && resourceAdapter.getSelectedCount() >= 64){
                    showToast(getString(R.string.os_hcm_NoMoreSelected));
                }else{
                    presenter.setResourceChecked(checked, selected);
                    updatePlayButton();
                }
            }

            @Override
            public void onMenuClick(Resource resource) {
                FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTACTIONBUTTON);
                // The resource is kept so the menu callbacks and showFavoriteResult work on the
                // row whose menu was opened.
                selectedResource = resource;
                moreMenu.bindResource(selectedResource);
                moreMenu.show();
            }
        });

        moreMenu.setMenuListener(new LogicalResourceMenu.MenuActionListener() {

            @Override
            public void onLiveView() {
                // Live view from the menu sets the shared selection to this single resource, the
                // same as a row tap.
                SelectionManager.getInstance().getSelected().clear();
                SelectionManager.getInstance().getSelected().add(selectedResource);
                presenter.openLiveView(selectedResource);
            }

            @Override
            public void onPlayback() {
                SelectionManager.getInstance().getSelected().clear();
                SelectionManager.getInstance().getSelected().add(selectedResource);

                presenter.openPlayback(selectedResource);
            }

            @Override
            public void onFavorite() {
                // The favorite action calls the presenter; the result comes back through
                // showFavoriteResult.
                presenter.toggleFavorite(selectedResource);
            }

            @Override
            public void onMap() {
                presenter.openMap(selectedResource);
            }

            @Override
            public void onThird() {
                presenter.openThirdPartyOperation(selectedResource);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.logical_resource_filter_area_item){
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_FILETERAREANAME);
            // Only one dropdown is open at a time; the type list is closed before the area list
            // toggles.
            if(typeListLayout.getVisibility() == View.VISIBLE){
                // 如果资源类型选择框处于显示状态，先关闭
                setTypeListVisible(false);
            }
            setAreaListVisible(areaSelectLayout.getVisibility() != View.VISIBLE);
            // Edit mode follows the area list visibility read after the toggle, so it is true only
            // while the list is open.
            presenter.setEditMode(areaSelectLayout.getVisibility() == View.VISIBLE);
        }else if(v.getId() == R.id.logical_resource_area_list_mask){
            setAreaListVisible(false);
            presenter.setEditMode(false);
        }else if(v.getId() == R.id.logical_resource_filter_type_item){
            // The area list is closed before the type list toggles, so the two dropdowns never
            // overlap.
            if(areaSelectLayout.getVisibility() == View.VISIBLE){
                // 如果区域类型选择框处于显示状态，先关闭
                setAreaListVisible(false);
                presenter.setEditMode(false);
            }
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_FILETERTYPE);
            setTypeListVisible(typeListLayout.getVisibility() != View.VISIBLE);
        }else if(v.getId() == R.id.logical_resource_type_list_mask){
            setTypeListVisible(false);
        }else if(v.getId() == R.id.logical_resource_play_text){
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_MULTISELECTBUTTONTOUCH);
            presenter.playSelected();
        }
    }

    @Override
    public void setPresenter(ResourceListContract.Presenter presenter) {
        attachPresenter(presenter);
    }

}
