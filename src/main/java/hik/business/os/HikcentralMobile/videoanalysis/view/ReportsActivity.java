package hik.business.os.HikcentralMobile.videoanalysis.view;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BaseActivity;
import hik.business.os.HikcentralMobile.videoanalysis.control.ReportsControl;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.ReportsViewModule;

public class ReportsActivity extends BaseActivity {
    public static final String VIDEO_ANALYSIS_TYPE = "videoAnalysisType";
    private ReportsControl mReportsControl;
    private int biTemplateType;
    private ReportsViewModule mReportsModule;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle bundle) {
        // A missing extra defaults to type 1, which takes neither of the extra setup branches
        // below.
        biTemplateType = getIntent().getIntExtra(VIDEO_ANALYSIS_TYPE, 1);
        mReportsModule = ReportsViewModule.newInstance(this, getRootView());
        // The control must exist before the type-specific setup calls, which run on it.
        mReportsControl = new ReportsControl(this, mReportsModule, biTemplateType);
        // Type 2 adds the statistic level control, and type 0 adds the analysis type view; any
        // other type gets only the base control.
        if (2 == biTemplateType) {
            mReportsControl.creatStatisticLevelControl();
        }
        if (biTemplateType == 0) {
            mReportsControl.addAnalysisTypeView();
        }
    }

    @Override
    protected void onDestroy() {
        // Assumes initData ran; if it did not, mReportsControl is still null here.
        mReportsControl.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initView() {

    }


    @Override
    protected int getResourceId() {
        return R.layout.os_hcm_activity_reports;
    }
}
