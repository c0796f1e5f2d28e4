package hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.LOGICAL_RESOURCE_TYPE;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.LogicalResourceTypeCallback;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.contract.LogicalResourceView;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of logical resource types; picking one reports it and closes the panel.
 */
public class ResourceTypeFilter extends BaseView implements View.OnClickListener, LogicalResourceView {


    private AnimeRelativeLayout resourceTypeLayout;
    private ListView certificationListView;

    private TextView titleText;
    private ImageView backImage;

    private AccessControlGeneralAdapter adapter;
    private LogicalResourceTypeCallback listener;

    /**
     * Builds views through onCreateView, which the constructor does not call, so use this factory.
     */
    public static ResourceTypeFilter create(Context context, View rootView) {
        ResourceTypeFilter filter = new ResourceTypeFilter(context, rootView);
        filter.onCreateView();
        return filter;
    }

    public ResourceTypeFilter(Context context, View rootView) {
        super(context, rootView);
    }

    @Override
    public void setResourceType(LOGICAL_RESOURCE_TYPE resourceType, int accessControlType) {
        // Called before initData has created the adapter, the selection is ignored.
        if (adapter == null) {
            return;
        }
        // Access control type 3 lists DOOR first, so DOOR maps to row 0 and any other type to row
        // 1; other access types put CAMERA at row 0. Types beyond the first two rows cannot be
        // selected here.
        if (accessControlType == 3) {
            if (resourceType == LOGICAL_RESOURCE_TYPE.DOOR) {
                adapter.selectPosition(0);
            } else {
                adapter.selectPosition(1);
            }
        } else {
            if (resourceType == LOGICAL_RESOURCE_TYPE.CAMERA) {
                adapter.selectPosition(0);
            } else {
                adapter.selectPosition(1);
            }
        }
    }

    @Override
    public void setResourceTypeListener(LogicalResourceTypeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setResourceTypes(List<LOGICAL_RESOURCE_TYPE> types) {
        List<LOGICAL_RESOURCE_TYPE> logicalResourceTypes = new ArrayList<>();
        logicalResourceTypes.addAll(types);
        // Passes the caller's list to the adapter, not the local copy.
        adapter.setItems(types);
    }

    @Override
    public void setResourceEnabled(boolean enable) {
        // Toggles rather than sets visibility; the enable flag is ignored, so each call flips the
        // panel.
        resourceTypeLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        titleText.setText(getContext().getResources().getString(R.string.os_hcm_SourceType));
        adapter = new AccessControlGeneralAdapter<>(getContext(), new ArrayList<>());
        adapter.setGeneralType(AccessControlGeneralAdapter.GENERAL_TYPE.RESOURCE_TYPE);
        certificationListView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        certificationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.selectPosition(position);
                // Reports only when a listener is set and the adapter has a selection, then closes
                // the panel.
                if (listener != null && adapter.getSelectedItems() != null && adapter.getSelectedItems().size() > 0) {
                    listener.onResourceTypeResult((LOGICAL_RESOURCE_TYPE) adapter.getSelectedItems().get(0));
                    setResourceEnabled(false);
                }
            }
        });
        // The back image is optional in the layout.
        if (backImage != null) {
            backImage.setOnClickListener(this);
        }
    }

    @Override
    protected void initView() {
        resourceTypeLayout = getRootView().findViewById(R.id.resource_type);
        certificationListView = getRootView().findViewById(R.id.certification_list_view);
        titleText = getRootView().findViewById(R.id.certification_title);
        backImage = getRootView().findViewById(R.id.back_image);

    }

    @Override
    public void onClick(View v) {
        if (v == backImage) {
            setResourceEnabled(false);
        }
    }

}
