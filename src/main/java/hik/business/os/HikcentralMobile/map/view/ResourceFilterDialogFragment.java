package hik.business.os.HikcentralMobile.map.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.common.RightPopupDialog;
import hik.business.os.HikcentralMobile.core.util.DensityUtil;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.ScreenUtils;
import hik.business.os.HikcentralMobile.map.business.observable.ResourceFilterObservable;
import hik.business.os.HikcentralMobile.map.constant.JS_RESOURCE_TYPE;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图资源筛选
 */
public class ResourceFilterDialogFragment extends RightPopupDialog implements View.OnClickListener {
    private static final String PARAM_DATA = "data";

    private LinearLayout mAllLayout;
    private ListView mResourceTypeListView;
    private ResourceTypeAdapter mResourceTypeAdapter;

    private List<Integer> mResourceTypeList = new ArrayList<>();

    /**
     * Stores the selected type values as fragment arguments, so they survive the fragment being
     * recreated. A null list is treated the same as an empty one in initData.
     */
    public static ResourceFilterDialogFragment newInstance(ArrayList<Integer> data) {
        ResourceFilterDialogFragment fragment = new ResourceFilterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList(PARAM_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_map_dialog_resource_filter;
    }

    @Override
    protected int getLayoutHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutWidth() {
        if (ScreenUtils.isLargeScreen()) {
            return DensityUtil.dpToPx(getContext(), 375.0F);
        } else {
            return DensityUtil.dpToPx(getContext(), 325.0F);
        }
    }

    /**
     * Copies the argument list into mResourceTypeList and builds the visible type list. Types
     * hidden by the license or server flags are left out of the list.
     */
    @Override
    protected void initData() {
        super.initData();
        List<Integer> typeList = new ArrayList<>();
        if (getArguments() != null) {
            ArrayList<Integer> data = getArguments().getIntegerArrayList(PARAM_DATA);
            if (!ListUtils2.isEmpty(data)) {
                typeList.addAll(data);
            }
        }
        mResourceTypeList.clear();
        mResourceTypeList.addAll(typeList);

        List<JS_RESOURCE_TYPE> displayList = new ArrayList<>();
        JS_RESOURCE_TYPE[] types = JS_RESOURCE_TYPE.values();
        for (JS_RESOURCE_TYPE type : types) {
            // UVSS is never shown. Elevator, radar and third-party types are shown only when the
            // server license or flag enables them. The same rule is repeated in onClick, so both
            // places must change together.
            if (type == JS_RESOURCE_TYPE.UVSS
                    || (!OSBServer.getLicenseDetails().isElevatorSupport() && type == JS_RESOURCE_TYPE.ELEVATOR)
                    || (!OSBServer.getLicenseDetails().isRadarSupport() && type == JS_RESOURCE_TYPE.RADAR)
                    || (!OSBServer.getThirdPartyEnable() && type == JS_RESOURCE_TYPE.THIRDPARTY)) {
                // 不展示的资源类型
                continue;
            }
            displayList.add(type);
        }

        // "All" is lit by comparing counts, not contents. A stale argument holding a hidden type
        // could therefore make a partial selection match the count.
        mAllLayout.setSelected(mResourceTypeList.size() == displayList.size());

        //资源类型表格
        mResourceTypeAdapter = new ResourceTypeAdapter(getContext(), displayList);
        mResourceTypeAdapter.setSelectedList(mResourceTypeList);
        mResourceTypeListView.setAdapter(mResourceTypeAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAllLayout.setOnClickListener(this);
        mResourceTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Boxed Integer, so remove(Object) drops the value rather than the element at that
                // index. Passing an int here would remove by position instead.
                Integer currentType = mResourceTypeAdapter.getItem(i).getValue();
                if (mResourceTypeList.contains(currentType)) {
                    mResourceTypeList.remove(currentType);
                } else {
                    mResourceTypeList.add(currentType);
                }
                mResourceTypeAdapter.setSelectedList(mResourceTypeList);
                // Observers are told about every toggle, including the one that empties the list.
                mAllLayout.setSelected(mResourceTypeList.size() == mResourceTypeAdapter.getCount());
                //通知资源筛选组件
                ResourceFilterObservable.getInstance().notifyTypeChange(mResourceTypeList);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mAllLayout = getRootView().findViewById(R.id.resource_filter_all_layout);
        mResourceTypeListView = getRootView().findViewById(R.id.resource_filter_type_list);
    }

    /**
     * Toggling "All" on rebuilds the list from the same visibility rule as initData. Toggling it
     * off clears every selection.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resource_filter_all_layout) {
            if (mAllLayout.isSelected()) {
                mAllLayout.setSelected(false);
                mResourceTypeList.clear();
            } else {
                mAllLayout.setSelected(true);
                mResourceTypeList.clear();
                JS_RESOURCE_TYPE[] types = JS_RESOURCE_TYPE.values();
                for (JS_RESOURCE_TYPE type : types) {
                    if (type == JS_RESOURCE_TYPE.UVSS
                            || (!OSBServer.getLicenseDetails().isElevatorSupport() && type == JS_RESOURCE_TYPE.ELEVATOR)
                            || (!OSBServer.getLicenseDetails().isRadarSupport() && type == JS_RESOURCE_TYPE.RADAR)
                            || (!OSBServer.getThirdPartyEnable() && type == JS_RESOURCE_TYPE.THIRDPARTY)) {
                        // 不展示的资源类型
                        continue;
                    }
                    mResourceTypeList.add(type.getValue());
                }
            }
            mResourceTypeAdapter.setSelectedList(mResourceTypeList);
            ResourceFilterObservable.getInstance().notifyTypeChange(mResourceTypeList);
        }
    }
}
