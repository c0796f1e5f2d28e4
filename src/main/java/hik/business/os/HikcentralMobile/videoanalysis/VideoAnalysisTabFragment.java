package hik.business.os.HikcentralMobile.videoanalysis;

import android.view.View;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.LazyFragment;
import hik.business.os.HikcentralMobile.videoanalysis.control.VideoAnalysisControl;
import hik.business.os.HikcentralMobile.videoanalysis.view.VideoAnalysisViewModule;

/**
 * 视频分析首页
 */

public class VideoAnalysisTabFragment extends LazyFragment {

    private View mTitleView;
    private VideoAnalysisControl mControl;

    public static VideoAnalysisTabFragment newInstance() {
        VideoAnalysisTabFragment fragment = new VideoAnalysisTabFragment();
        return fragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_bi_layout;
    }

    @Override
    public void initData() {
        // The control is built once; setTitleView must run before this, or the view module gets a
        // null title view.
        if(mControl == null) {
            VideoAnalysisViewModule module = VideoAnalysisViewModule.
                    newInstance(mTitleView, getRootView());
            mControl = new VideoAnalysisControl(this, module);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads control data on every resume, but only after initData has created the control.
        if(mControl != null) {
            mControl.initData();
        }
    }

    public void setTitleView(View titleView) {
        mTitleView = titleView;
    }
}
