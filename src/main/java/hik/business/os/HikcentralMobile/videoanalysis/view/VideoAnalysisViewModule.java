package hik.business.os.HikcentralMobile.videoanalysis.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.util.VersionUtils;
import hik.business.os.HikcentralMobile.videoanalysis.entity.BiDetail;
import hik.business.os.HikcentralMobile.videoanalysis.interfaces.VideoAnalysisContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.adapter.VideoAnaylsisTypeAdapter;
import hik.common.os.hcmbasebusiness.domain.OSBServer;

import java.util.List;

public class VideoAnalysisViewModule extends BaseView implements View.OnClickListener, AdapterView.OnItemClickListener,
        VideoAnalysisContract.IVideoAnalysisView {
    private View mTitleLayout;
    private VideoAnaylsisTypeAdapter mVideoAnaylsisTypeAdapter;
    private GridView mAnaylsisTypeGv;
    private List<BiDetail> mBiDetailList;
    private VideoAnalysisContract.IVideoAnalysisControl mControl;

    public VideoAnalysisViewModule(View titleView, View rootView) {
        super(rootView);
        mTitleLayout = titleView;
    }

    /**
     * The view is built through onCreateView before it is returned, so callers get a module whose
     * views are already bound.
     */
    public static VideoAnalysisViewModule newInstance(View titleView, View rootVie) {
        VideoAnalysisViewModule mainViewModule = new VideoAnalysisViewModule(titleView, rootVie);
        mainViewModule.onCreateView();
        return mainViewModule;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

        mAnaylsisTypeGv = (GridView) findViewById(R.id.analysistype_gridview);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void setControl(VideoAnalysisContract.IVideoAnalysisControl control) {
        mControl = control;
    }

    /**
     * Does nothing until setControl has been called.
     */
    private void startActivity(int type) {
        if (mControl == null) {
            return;
        }
        if (VersionUtils.isVersionNewer(OSBServer.getProtocolVersion(), "V1.4.0.0") || type != 0) {
            mControl.startReportsActivity(type);
        } else {
            mControl.goToHeatMap();
        }
    }

    @Override
    public void showLoding() {
        showLoading();
    }

    @Override
    public void dimissLoding() {
        dismissLoading();
    }

    @Override
    public void updateGradView(List<BiDetail> biDetailList) {
        // The list is kept so item clicks can map a grid position back to its BiDetail; a new
        // adapter is created on every update.
        mBiDetailList = biDetailList;
        mVideoAnaylsisTypeAdapter = new VideoAnaylsisTypeAdapter(getContext(), biDetailList);
        mAnaylsisTypeGv.setAdapter(mVideoAnaylsisTypeAdapter);
        mAnaylsisTypeGv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the list passed to the latest updateGradView call.
        startActivity(mBiDetailList.get(i).getBiType());
    }
}
