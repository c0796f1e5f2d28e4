package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.videoanalysis.contract.AnalysisTypeContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralMobile.videoanalysis.view.CommonViewModule.AnalysisTypeViewModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the analysis type picker; it fills the list through its view module and forwards
 * the chosen type to the reports control.
 */
public class AnalysisTypeControl extends BasePresenter implements AnalysisTypeContract.IAnalysisTypeControl {

    private AnalysisTypeContract.IAnalysisTypeViewModule mAnalysisTypeViewModule;

    private Context mContext;

    private ReportsContract.IReportsControl mIReportsControl;

    public AnalysisTypeControl(Context context, AnalysisTypeViewModule analysisTypeViewModule, ReportsContract.IReportsControl iReportsControl) {
        super(context);

        mContext = context;

        mAnalysisTypeViewModule = analysisTypeViewModule;
        mIReportsControl = iReportsControl;
        // Registers itself on the view module so selections made there call back into this
        // control.
        mAnalysisTypeViewModule.setIAnalysisTypeControl(this);
    }




    /**
     * Only a previous selection of 0 yields the two-entry list [0, 1]; any other value sends an
     * empty list to the view module.
     */
    public void initData(int lastSelectType) {
        List<Integer> typeList = new ArrayList<>();
        if (lastSelectType == 0){
            typeList.add(0);
            typeList.add(1);
        }
        mAnalysisTypeViewModule.updateListData(typeList);
    }

    @Override
    public void setSelectStr(int type) {
        // The type is passed through unchanged; the reports control decides the text it shows.
        mIReportsControl.updateTypeTxt(type);
    }

    @Override
    public void showView(String analysisTypeName) {
        mAnalysisTypeViewModule.showResourceView(analysisTypeName);
    }




}
