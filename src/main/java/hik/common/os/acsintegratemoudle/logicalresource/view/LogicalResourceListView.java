package hik.common.os.acsintegratemoudle.logicalresource.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.ControlResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.core.model.interfaces.TreeNode;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.acsintegratemoudle.R;
import hik.common.os.acsintegratemoudle.contract.AcsContract.AcsPresenter;
import hik.common.os.acsintegratemoudle.contract.AcsContract.AcsView;
import hik.common.os.acsintegratemoudle.door.view.DoorResourceAdapter;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 逻辑视图资源列表
 */
public class LogicalResourceListView extends BaseView implements View.OnClickListener,AcsView{

    private TextView playText;   // 一键播放按钮文本

    private LinearLayout areaFilterItem;   // 区域过滤条件项
    private TextView areaNameText;   // 区域名称文本
    private ImageView areaMoreImage;   // 区域下拉图标

    private FrameLayout areaSelectLayout;   // 区域选择列表框
    private View areaList;   // 区域选择列表

    private LinearLayout typeFilterItem;   // 资源类型过滤条件项
    private TextView typeText;   // 资源类型文本
    private ImageView typeMoreImage;   // 资源类型下拉图标

    private FrameLayout typeListLayout;   // 资源类型列表框
    private ListView typeList;   // 资源类型列表
    private LOGICAL_RESOURCE_TYPE currentType;   // 当前资源类型过滤条件
    private LogicalResourceTypeAdapter typeAdapter;   // 资源类型列表适配器

    private XRecyclerView resourceList;   // 资源列表
    private AcsPresenter listPresenter;

    private DoorResourceAdapter resourceAdapter;   // 资源列表适配器

    /**
     * 获取{@link LogicalResourceListView}实例
     */
    public static LogicalResourceListView create(View rootView) {
        LogicalResourceListView view = new LogicalResourceListView(rootView);
        view.onCreateView();
        return view;
    }

    /**
     * Private so instances come only from create, which runs onCreateView right after
     * construction.
     */
    private LogicalResourceListView(View view) {
        super(view);
    }

    @Override
    public void setPresenter(AcsPresenter presenter) {
        setListPresenter(presenter);
    }


    /**
     * Adapters are attached here because initView, which finds typeList and resourceList, has
     * already run by this point.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        typeAdapter = new LogicalResourceTypeAdapter(getContext());
        typeList.setAdapter(typeAdapter);

        resourceAdapter = new DoorResourceAdapter(getContext());
        // Preloading stays on until the first showItems call switches it off.
        resourceAdapter.setPreloading(true);
        resourceList.setAdapter(resourceAdapter);

        // Any touch on the list first collapses an open item; returning false lets scrolling and
        // clicks still reach the list.
        resourceList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch (View v, MotionEvent event) {
                LogUtil.log("LogicalResourceListView", "onTouch IN " + "event = " + MotionEvent.actionToString(event.getAction()));
                if (resourceAdapter.hasExpandedItem()) {
                    LogUtil.log("LogicalResourceListView", "onTouch reduceExpandedItem " + "event = " + MotionEvent.actionToString(event.getAction()));
                    resourceAdapter.collapseExpandedItem();
                }
                LogUtil.log("LogicalResourceListView", "onTouch OUT " + "event = " + MotionEvent.actionToString(event.getAction()));
                return false;
            }
        });
    }

    @Override
    protected void initListener() {
        areaFilterItem.setOnClickListener(this);
        typeFilterItem.setOnClickListener(this);
        playText.setOnClickListener(this);

        // Choosing a type stores it, relabels the filter, reloads the list and closes the type
        // dropdown; ELEVATOR and RADAR only log an event.
        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                currentType = typeAdapter.getType(position);
                typeText.setText(currentType.getResId());
                resourceList.refresh();
                switch (currentType){
                    case DOOR:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_ACCESSPOINT);
                        break;
                    case CAMERA:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTCAMERA);
                        break;
                    case UVSS:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTUVSS);
                        break;
                    case ALL://所有资源
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_SELECTALL);
                        break;
                    case ELEVATOR://电梯时 上报事件"电梯"
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_ELEVATOR);
                        break;
                    case RADAR:
                        FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_RADAR);
                        break;
                    default:
                        break;
                }
                typeAdapter.setSelectedType(currentType);
                typeFilterItem.setSelected(false);
                typeListLayout.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.logical_resource_type_list_mask).setOnClickListener(this);
        findViewById(R.id.logical_resource_area_list_mask).setOnClickListener(this);
        // Paging is routed by the current type; types without a case, such as ELEVATOR or RADAR,
        // load nothing. currentType is null until showTypes runs, and switching on null throws.
        resourceList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore () {
                // Load-more asks each type's presenter method for the next page.
                switch (currentType) {
                    case ALL:
                        listPresenter.loadAllResources(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case CAMERA:
                        listPresenter.loadCameras(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case DOOR:
                        listPresenter.loadDoors(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    case UVSS:
                        listPresenter.loadUvss(PAGE_SERIAL.PAGE_NEXT);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onRefresh () {
                switch (currentType) {
                    case ALL:
                        listPresenter.loadAllResources(PAGE_SERIAL.PAGE_FIRST);
                        break;
                    case CAMERA:
                        listPresenter.loadCameras(PAGE_SERIAL.PAGE_FIRST);
                        break;
                    // Door refresh cancels pending adapter work before the first page is requested
                    // again.
                    case DOOR:
                        resourceAdapter.cancelAll();
                        listPresenter.loadDoors(PAGE_SERIAL.PAGE_FIRST);
                        break;
                    case UVSS:
                        listPresenter.loadUvss(PAGE_SERIAL.PAGE_FIRST);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The area filter starts disabled and the type filter hidden; setFiltersEnabled later enables
     * both.
     */
    @Override
    protected void initView() {

        areaFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_area_item);
        areaFilterItem.setEnabled(false);
        areaNameText = (TextView) findViewById(R.id.logical_resource_area_name_text);
        areaMoreImage = (ImageView) findViewById(R.id.logical_resource_area_more_image);

        areaSelectLayout = (FrameLayout) findViewById(R.id.logical_resource_area_select_layout);
        areaList = findViewById(R.id.logical_resource_area_list);

        typeFilterItem = (LinearLayout) findViewById(R.id.logical_resource_filter_type_item);
        // Note: this disables areaFilterItem again, not typeFilterItem.
        areaFilterItem.setEnabled(false);
        typeText = (TextView) findViewById(R.id.logical_resource_type_text);
        typeMoreImage = (ImageView) findViewById(R.id.logical_resource_type_more_image);

        typeListLayout = (FrameLayout) findViewById(R.id.logical_resource_type_list_layout);
        typeList = (ListView) findViewById(R.id.logical_resource_type_list);

        resourceList = (XRecyclerView) findViewById(R.id.logical_resource_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        resourceList.setLayoutManager(layoutManager);

        playText = (TextView) findViewById(R.id.logical_resource_play_text);

        areaFilterItem.setBackgroundResource(R.color.primary_background);
        typeFilterItem.setVisibility(View.GONE);
        resourceList.setHeaderBackgroundColor(getContext().getResources().getColor(R.color.os_door_controller_background));
        getRootView().setBackgroundResource(R.color.os_door_controller_background);
    }

    /**
     * The two dropdowns are mutually exclusive: opening one closes the other. A mask click closes
     * only its own dropdown.
     */
    @Override
    public void onClick (View v) {
        if (v.getId() == R.id.logical_resource_filter_area_item) {
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_FILETERAREANAME);
            if (typeListLayout.getVisibility() == View.VISIBLE) {
                showTypeList(false);
            }

            // Toggles the area list open or closed, then tells the presenter whether it is now
            // showing.
            showAreaList(areaSelectLayout.getVisibility() != View.VISIBLE);
            listPresenter.onAreaListShown(areaSelectLayout.getVisibility() == View.VISIBLE);
        } else if (v.getId() == R.id.logical_resource_area_list_mask) {
            showAreaList(false);
        } else if (v.getId() == R.id.logical_resource_filter_type_item) {
            if (areaSelectLayout.getVisibility() == View.VISIBLE) {
                showAreaList(false);
            }
            FlurryLogger.logEvent(FlurryAnalysisEnum.LOGICALVIEW_FILETERTYPE);
            showTypeList(typeListLayout.getVisibility() != View.VISIBLE);
        } else if (v.getId() == R.id.logical_resource_type_list_mask) {
            showTypeList(false);
        }
    }

    @Override
    public View getContentView() {
        return areaList;
    }

    @Override
    public void reset() {
        resourceList.reset();
    }

    @Override
    public void setChecked(boolean checked){

    }

    @Override
    public void redrawItems(){
        resourceAdapter.notifyDataSetChanged();

    }

    /**
     * Showing the area dropdown also marks the area filter selected.
     */
    @Override
    public void showAreaList(boolean show) {
        if (show) {
            areaFilterItem.setSelected(true);
            areaSelectLayout.setVisibility(View.VISIBLE);
        } else {
            areaFilterItem.setSelected(false);
            areaSelectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @see AcsView#showSelection(boolean, TreeNode)
     */
    @Override
    public void showSelection(boolean reset, TreeNode treeNode) {
        // When reset is true, treeNode is ignored and may be null.
        if (reset) {
            areaNameText.setText(R.string.os_hcm_Area);
        } else {
            areaNameText.setText(treeNode.getName());
        }
    }

    @Override
    public void refresh() {
        resourceList.refresh();
    }


    @Override
    public void showEmpty() {
        resourceList.refreshComplete();
        resourceList.showEmptyView();
    }

    // 资源类型列表显示/隐藏
    @Override
    public void showTypeList(boolean show) {
        if (show) {
            typeFilterItem.setSelected(true);
            typeListLayout.setVisibility(View.VISIBLE);
        } else {
            typeFilterItem.setSelected(false);
            typeListLayout.setVisibility(View.GONE);
        }
    }
    /**
     * @return the currently selected resource type
     */
    @Override
    public LOGICAL_RESOURCE_TYPE getResourceType() {
        return currentType;
    }

    /**
     * Must be given at least one type, because types.get(0) becomes the current type. With one
     * type or fewer, the filter is not clickable and loses its triangle.
     */
    @Override
    public void showTypes(List<LOGICAL_RESOURCE_TYPE> types) {
        if (types.size() <= 1) {
            typeFilterItem.setClickable(false);
            typeText.setCompoundDrawables(null, null, null, null);
        } else {
            typeFilterItem.setClickable(true);
            Drawable triangle = getContext().getResources().getDrawable(R.drawable.os_hcm_acs_acs_black_solid_triangle_selector);
            typeText.setCompoundDrawablesWithIntrinsicBounds(null, null, triangle, null);
        }

        typeAdapter.setTypes(types);
        typeAdapter.setSelectedType(types.get(0));
        currentType = types.get(0);
        typeText.setText(currentType.getResId());
    }

    /**
     * Every resource is cast to ControlResource, so a non-control resource throws
     * ClassCastException. An empty list shows the empty view but still clears the adapter.
     */
    @Override
    public void showItems(List<Resource> resources, boolean hasMore) {
        resourceList.setHasMore(hasMore);
        if (resources.size() <= 0) {
            resourceList.showEmptyView();
        }
        resourceAdapter.setPreloading(false);
        List<ControlResource> doorList = new ArrayList<ControlResource>();
        for(Resource resource:resources){
            doorList.add((ControlResource)resource);
        }
        resourceAdapter.setDoors(doorList);
    }

    /**
     * Same cast rule as showItems; the converted list is passed to setDoors.
     */
    @Override
    public void appendItems(List<Resource> resources) {
        LogUtil.log("LogicalResourceListView", "updateLogicalResourceList");
        List<ControlResource> doorList = new ArrayList<ControlResource>();
        for(Resource resource:resources){
            doorList.add((ControlResource)resource);
        }
        resourceAdapter.setDoors(doorList);
    }

    /**
     * Status updates are dropped while a refresh runs, so they cannot touch rows that are being
     * replaced.
     */
    @Override
    public void showDetail(ControlResource controlResource) {
        if (resourceList.isRefreshing()) {
            return;
        }
        if (null != resourceAdapter && null != controlResource) {
            resourceAdapter.updateDoorStatus(controlResource);
        }
    }

    /**
     * Both filters become tappable only while enabled is true.
     */
    @Override
    public void setFiltersEnabled(boolean enabled) {
        areaFilterItem.setEnabled(enabled);
        typeFilterItem.setEnabled(enabled);
    }

    public void setListPresenter(AcsPresenter presenter) {
        this.listPresenter = presenter;


    }

    @Override
    public void showCover(Resource resource, Bitmap bitmap) {
    }
}
