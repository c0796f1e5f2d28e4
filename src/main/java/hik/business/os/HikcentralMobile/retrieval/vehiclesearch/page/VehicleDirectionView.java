package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.VEHICLE_DIRECTION;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.AccessControlGeneralAdapter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.DirectionContract;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * 车辆行驶方向页面
 */
public class VehicleDirectionView<T> extends BaseView implements View.OnClickListener, DirectionContract.DirectionView {

    private TextView titleText;
    private ListView listView;
    private AccessControlGeneralAdapter adapter;
    private ImageView backButton;
    private AnimeRelativeLayout directLayout;
    private DirectionContract.DirectionCallback presenter;
    /**
     * Items are VEHICLE_DIRECTION values cast to T when type is 3; the list is refilled on every
     * showRange call.
     */
    private List<T> items = new ArrayList<>();

    /**
     * Only type 3 builds a direction list; any other value leaves the adapter as it was before.
     */
    private int type;

    public VehicleDirectionView(Context context, View view) {
        super(context, view);
    }

    public static VehicleDirectionView create(Context context, View view) {
        VehicleDirectionView page = new VehicleDirectionView(context, view);
        page.onCreateView();
        return page;
    }

    @Override
    protected void initView() {
        titleText = getRootView().findViewById(R.id.plate_type_title_text);
        listView = getRootView().findViewById(R.id.plate_type_list);
        backButton = getRootView().findViewById(R.id.back_img);
        directLayout = getRootView().findViewById(R.id.direct);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != presenter) {
                    presenter.onDirectionBack();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection is set before the presenter check, so the row shows as picked even
                // when no callback is attached.
                adapter.selectPosition(i);
                if (null == presenter || null == adapter.getSelectedItems()) {
                    return;
                }
                // Only the first selected entry is passed on, and only when the page was opened
                // with type 3.
                if (type == 3) {
                    presenter.onDirectionPicked((VEHICLE_DIRECTION) adapter.getSelectedItems().get(0));
                }
            }
        });
        getRootView().setOnClickListener(this);
    }

    private void loadDirections() {
        items.clear();
        titleText.setText(getContext().getResources().getString(R.string.os_hcm_VehicleDirectionType));
        // With type not 3 the adapter is not rebuilt, so listView gets the previous adapter, or
        // null on the first call.
        if (type == 3) {
            for (VEHICLE_DIRECTION item : EnumSet.allOf(VEHICLE_DIRECTION.class)) {
                items.add((T) item);
            }
            adapter = new AccessControlGeneralAdapter(getContext(), items);
            adapter.setGeneralType(AccessControlGeneralAdapter.GENERAL_TYPE.PLATE_DIRECTION);
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showRange(int type, int value) {
        this.type = type;
        loadDirections();
        int select = -1;
        if (this.type == 3) {
            for (int i = 0; i < items.size(); i++) {
                if (((VEHICLE_DIRECTION) (items.get(i))).getValue() == value) {
                    // No break, so if two directions share a value the last one wins.
                    select = i;
                }
            }
        }
        // Fails with a NullPointerException if the adapter was never built, which happens when the
        // first call has a type other than 3.
        adapter.selectPosition(select);
    }

    @Override
    public void setDirectionCallback(DirectionContract.DirectionCallback callback) {
        this.presenter = callback;
    }

    @Override
    public void setLoading(boolean loading) {
        directLayout.toggleAnimation();
    }
}
