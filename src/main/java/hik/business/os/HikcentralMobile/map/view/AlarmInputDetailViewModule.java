package hik.business.os.HikcentralMobile.map.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.model.interfaces.MarkedResource;
import hik.business.os.HikcentralMobile.core.model.interfaces.ResourceRef;
import hik.business.os.HikcentralMobile.map.contract.AlarmInputDetailContract;

/**
 * View for alarm input details: header with title, area and remark, plus an operate area with a
 * history-alarm action.
 */
public class AlarmInputDetailViewModule extends MapBaseDetailViewModule implements View.OnClickListener, AlarmInputDetailContract.IView {
    private TextView mAreaTextView;
    private TextView mRemarkTextView;
    private TextView mTitleTextView;
    private ImageView mCloseImageView;
    private OperateControlView mAlarmTextView;
    private AlarmInputDetailContract.IControl mControl;

    private AlarmInputDetailViewModule(View rootView) {
        super(rootView);
    }

    /**
     * The constructor is private; onCreateView must run to inflate and bind the views before the
     * module is used.
     */
    public static AlarmInputDetailViewModule newInstance(View rootView) {
        AlarmInputDetailViewModule version = new AlarmInputDetailViewModule(rootView);
        version.onCreateView();
        return version;
    }

    /**
     * setAllView must come before the findViewById calls, and super.initView runs after the fields
     * are bound.
     */
    protected void initView() {
        setAllView(LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_alarminput_hander, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_alarminput_content, null),
                LayoutInflater.from(getContext()).inflate(R.layout.os_hcm_map_detail_alarminput_operate, null));
        mTitleTextView = getHandlerView().findViewById(R.id.alarminput_detail_title_text);
        mAreaTextView = getHandlerView().findViewById(R.id.alarminput_detail_area_text);
        mRemarkTextView = getHandlerView().findViewById(R.id.alarminput_detail_remark_text);
        mCloseImageView = getHandlerView().findViewById(R.id.close_action);
        mAlarmTextView = getOperaterView().findViewById(R.id.alarminput_detail_history_alarm_text);
        super.initView();
    }

    protected void initData() {
    }

    protected void initListener() {
        mAlarmTextView.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
    }

    /**
     * Calls go straight to mControl, so setPresenter must have been called before any click.
     */
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.alarminput_detail_history_alarm_text) {
            mControl.goHistoryAlarm();
        } else if (vId == R.id.close_action) {
            mControl.close();
        }
    }

    @Override
    public void setPresenter(AlarmInputDetailContract.IControl control) {
        mControl = control;
    }

    @Override
    public void updateAlarmInputDetail(ResourceRef ref) {
        MarkedResource resource = (MarkedResource)ref.getResource();
        mTitleTextView.setText(ref.getName());
        mAreaTextView.setText(resource.getArea().getName());
        mRemarkTextView.setText(ref.getDescription());
    }
}
