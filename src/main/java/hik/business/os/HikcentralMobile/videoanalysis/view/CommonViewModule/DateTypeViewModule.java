package hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.videoanalysis.contract.DateTypeContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.DataTypeAdapter;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.entity.DateSelectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共的时间类型选择
 */
public class DateTypeViewModule extends BaseView implements AdapterView.OnItemClickListener, DateTypeContract.ITimeTypeViewModule {
    private GridView mGridView;
    private DataTypeAdapter mAdapter;
    /**
     * The adapter holds this same list, so updateGridView refills it in place rather than
     * replacing it.
     */
    private List<DateSelectionInfo> mSelectTimeInfoList = new ArrayList<>();
    private int selectPosition;
    private DateTypeContract.IDateTypeControl mIDateTypeControl;
    private TextView mResourceTypeText;
    private TextView mGroupReportType;
    private View mTypeView;

    private DateTypeViewModule(Context context, View view) {
        super(context, view);
    }

    public static DateTypeViewModule newInstance(Context context, View view) {
        DateTypeViewModule module = new DateTypeViewModule(context, view);
        module.onCreateView();
        return module;
    }

    /**
     * Returns the last clicked grid position, or 0 if nothing has been clicked yet.
     */
    @Override
    public int getTimeType() {
        return selectPosition;
    }

    @Override
    protected void initData() {
        // The adapter is built here, so updateGridView must not be called before onCreateView has
        // run.
        mAdapter = new DataTypeAdapter(getContext(), mSelectTimeInfoList);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mGridView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        mGridView = (GridView) getRootView().findViewById(R.id.time_type_gridView);
        mTypeView = getRootView().findViewById(R.id.resource_type);
        mResourceTypeText = (TextView) getRootView().findViewById(R.id.resource_type_txt);
        mGroupReportType = (TextView) getRootView().findViewById(R.id.group_report_type);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Stored before the control is notified, so the control sees the new position through
        // getTimeType.
        selectPosition = i;
        mIDateTypeControl.tagSelection(i);
    }

    @Override
    public void setIDateTypeControl(DateTypeContract.IDateTypeControl iDateTypeControl) {
        mIDateTypeControl = iDateTypeControl;
    }

    @Override
    public void updateGridView(List<DateSelectionInfo> dateSelectionInfos) {
        mSelectTimeInfoList.clear();
        // Clearing first means a repeated call replaces the items and does not add them twice.
        mSelectTimeInfoList.addAll(dateSelectionInfos);
        mAdapter.notifyDataSetChanged();

    }

}
