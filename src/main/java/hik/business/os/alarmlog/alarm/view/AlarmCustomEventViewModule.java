package hik.business.os.alarmlog.alarm.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.model.interfaces.LabelInfo;
import hik.business.os.alarmlog.R;
import hik.business.os.alarmlog.common.business.param.PAGE_SERIAL;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 自定义事件列表ViewModule
 *
 */
public class AlarmCustomEventViewModule extends BaseView {

    private LinearLayout mEventLayout;

    private View mEventListCancelView;

    private XRecyclerView mEventList;

    private TextView mOKButton;

    private RequestEventListener mListener;

    private AlarmEventListAdapter mAdapter;

    private AlarmCustomEventViewModule(View rootView) {
        super(rootView);
    }

    /**
     * Instances are only made here so onCreateView runs once, binding views before initData and
     * initListener use them.
     */
    public static AlarmCustomEventViewModule newInstance(View rootView) {
        AlarmCustomEventViewModule viewModule = new AlarmCustomEventViewModule(rootView);
        viewModule.onCreateView();
        return viewModule;
    }

    @Override
    protected void initData() {
        mAdapter = new AlarmEventListAdapter(getContext());
        mEventList.setAdapter(mAdapter);
        mEventList.setPullRefreshEnabled(true);
        mEventList.setFootViewText(getString(R.string.os_hcm_Loading), getString(R.string.os_hcm_NoMoreItem));

    }

    @Override
    protected void initListener() {

        // Pull-to-refresh asks for the first page and scrolling to the end asks for the next one;
        // setListener must be called before either gesture, as mListener is not null-checked.
        mEventList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mListener.onRequestEventListener(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                mListener.onRequestEventListener(PAGE_SERIAL.PAGE_NEXT);
            }
        });

        mOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a row has been tapped, since getChooseItem returns null
                // while no index is chosen.
                if (mAdapter.getChooseItem() != null) {
                    mListener.onTriggerEventListener(mAdapter.getChooseItem());
                }
            }
        });

        mEventListCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the sheet; the adapter's data and chosen index stay as they
                // were.
                mEventLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initView() {
        mEventLayout = (LinearLayout) getRootView().findViewById(R.id.alarm_detail_event_list_layout);
        mEventListCancelView = getRootView().findViewById(R.id.alarm_detail_event_list_cancel_view);
        mEventList = (XRecyclerView) getRootView().findViewById(R.id.alarm_detail_event_list);
        mOKButton = (TextView) getRootView().findViewById(R.id.alarm_detail_event_ok_button);

        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        mEventList.setLayoutManager(mManager);
    }

    /**
     * 设置是否显示
     *
     * @param isVisible 是否显示
     */
    public void setVisible(boolean isVisible) {
        mEventLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called once a page request finishes, so the list stops showing its refresh and load-more
     * indicators.
     */
    public void requestComplete() {
        mEventList.refreshComplete();
        mEventList.loadMoreComplete();
    }

    public void setListener(RequestEventListener listener) {
        mListener = listener;
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(ArrayList<LabelInfo> data) {
        // Replaces the whole list rather than appending, so a next page must be merged by the
        // caller first.
        mAdapter.setData(data);
    }

    public interface RequestEventListener {
        void onRequestEventListener(PAGE_SERIAL page);

        void onTriggerEventListener(LabelInfo labelInfo);
    }


}
