package hik.business.os.HikcentralMobile.retrieval.vehiclesearch.page;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.retrieval.identityaccesssearch.modle.AccessControlGeneralAdapter;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.MarkStatusCallback;
import hik.business.os.HikcentralMobile.retrieval.vehiclesearch.contract.MarkStatusView;
import hik.business.os.HikcentralMobile.widget.AnimeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The MarkStatusPage view for the vehicle search feature.
 */
public class MarkStatusPage extends BaseView implements View.OnClickListener, MarkStatusView {

    private ListView markList; // 标记状态列表
    private TextView titleText; // 标题文本
    private ImageView backButton; // 返回按钮
    private AnimeRelativeLayout markLayout; // 动画布局
    private AccessControlGeneralAdapter adapter; // 标记状态适配器
    private MarkStatusCallback callback; // 标记状态回调

    public MarkStatusPage(Context context, View parent) {
        super(context, parent);
    }

    public static MarkStatusPage create(Context context, View parent) {
        MarkStatusPage view = new MarkStatusPage(context, parent);
        view.onCreateView();
        return view;
    }

    @Override
    public void showMarkStatus(int status) {
        if (adapter == null) {
            return;
        }
        // Adapter rows are built in the order -1, 1, 0 in initData, so each status maps to row 0,
        // 1 or 2. Any other value leaves the selection unchanged.
        if (status == -1) {
            adapter.selectPosition(0);
            return;
        }
        if (status == 1) {
            adapter.selectPosition(1);
            return;
        }
        if (status == 0) {
            adapter.selectPosition(2);
        }
    }

    @Override
    public void setMarkCallback(MarkStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setLoading(boolean isLoading) {
        markLayout.toggleAnimation();
    }

    @Override
    protected void initData() {
        titleText.setText(this.getContext().getResources().getString(R.string.os_hcm_MarkedStatus));
        List<Integer> integers = new ArrayList<Integer>();
        // The order here fixes the row positions that showMarkStatus relies on. Reordering these
        // values means updating that mapping too.
        integers.add(-1);
        integers.add(1);
        integers.add(0);
        adapter = new AccessControlGeneralAdapter<Integer>(getContext(), integers);
        adapter.setGeneralType(AccessControlGeneralAdapter.GENERAL_TYPE.VEHICLE_LOG_MARK_STATUS);
        markList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        markList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter.selectPosition(position);
                // The selection is checked for being non-empty before reading element 0, so a
                // click that leaves nothing selected reports no status.
                if (callback != null && adapter.getSelectedItems() != null && adapter.getSelectedItems().size() > 0) {
                    callback.onMarkStatusSelected((Integer) adapter.getSelectedItems().get(0));
                }
            }
        });
        backButton.setOnClickListener(this);
        getRootView().setOnClickListener(this);
    }

    @Override
    protected void initView() {
        markList = (ListView) getRootView().findViewById(R.id.certification_list_view);
        titleText = (TextView) getRootView().findViewById(R.id.certification_title);
        backButton = (ImageView) getRootView().findViewById(R.id.back_image);
        markLayout = (AnimeRelativeLayout) getRootView().findViewById(R.id.mark);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            setLoading(false);
        }
    }
}
