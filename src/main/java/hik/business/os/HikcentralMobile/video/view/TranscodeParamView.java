package hik.business.os.HikcentralMobile.video.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.flurry.FlurryAnalysisEnum;
import hik.business.os.HikcentralMobile.core.flurry.FlurryLogger;
import hik.business.os.HikcentralMobile.core.model.interfaces.AttributeGroup;
import hik.business.os.HikcentralMobile.video.model.RecordSource;

import java.util.List;

/**
 * Panel listing transcoding options; OK passes the chosen RecordSource to the listener.
 */
public class TranscodeParamView extends BaseView implements View.OnClickListener {

    public interface OnTranscodeSelectListener {
        void onTranscodeSelected(RecordSource source);
    }

    private TextView okButton;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private TranscodingAdapter adapter;
    private OnTranscodeSelectListener selectListener;

    private TranscodeParamView(View view) {
        super(view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        okButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        okButton = (TextView) findViewById(R.id.video_transcode_ok);
        recyclerView = (RecyclerView) findViewById(R.id.video_transcode_param_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The adapter is built on the first call and refilled on later calls, so the RecyclerView
     * keeps one adapter instance.
     */
    public void setParams(List<AttributeGroup> params, RecordSource selected) {
        if (adapter == null) {
            adapter = new TranscodingAdapter(getContext(), params, selected);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(params, selected);
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing while no listener is set; if OK is tapped before setParams has run, the
        // adapter is null.
        if (v.getId() == R.id.video_transcode_ok && selectListener != null) {
            // A selection without a record position counts as no choice, so OK is ignored and
            // nothing is logged.
            if (adapter.getSelection().getRecordPosition() == null) {
                return;
            }
            FlurryLogger.logEvent(FlurryAnalysisEnum.PLAYBACK_SELECTTRANSCODE);
            selectListener.onTranscodeSelected(adapter.getSelection());
        }
    }

    public void setSelectListener(OnTranscodeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public static TranscodeParamView create(View view) {
        // Setup runs after construction here rather than in the constructor, unlike
        // VideoTitleView.
        TranscodeParamView instance = new TranscodeParamView(view);
        instance.onCreateView();
        return instance;
    }
}
