package hik.business.os.HikcentralMobile.videoanalysis.control;

import android.content.Context;

import hik.business.os.HikcentralMobile.R;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.videoanalysis.contract.DateTypeContract;
import hik.business.os.HikcentralMobile.videoanalysis.contract.ReportsContract;
import hik.business.os.HikcentralMobile.videoanalysis.widget.calendar.entity.DateSelectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of time types and marks one as selected; a type's index in the list is its type
 * code.
 */
public class DateTypeControl extends BasePresenter implements DateTypeContract.IDateTypeControl {

    private Context mContext;

    private DateTypeContract.ITimeTypeViewModule mITimeTypeViewModule;

    private ReportsContract.IReportsControl mIReportsControl;

    //数据列表
    private List<DateSelectionInfo> mSelectTimeInfoList = new ArrayList<>();

    //数据列表
    private List<String> mStringList = new ArrayList<>();

    private int biTemplateType;

    public DateTypeControl(Context mContext, DateTypeContract.ITimeTypeViewModule mITimeTypeViewModule, ReportsContract.IReportsControl iReportsControl, int biTemplateType) {
        super(mContext);
        this.mContext = mContext;
        this.biTemplateType = biTemplateType;
        this.mIReportsControl = iReportsControl;
        this.mITimeTypeViewModule = mITimeTypeViewModule;
        mITimeTypeViewModule.setIDateTypeControl(this);
        // Runs in the constructor, so the list is ready before the view can call tagSelection.
        addTimeType();
    }

    /**
     * Order fixes the codes: Daily 0, Weekly 1, Monthly 2, Annual 3, Custom 4.
     */
    private void addTimeType() {
        mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Daily));
        mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Weekly));
        mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Monthly));
        mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Annual));
        // Template type 2 gets no Custom entry, so the list has four items and code 4 does not
        // exist for it.
        if (biTemplateType != 2) {
            mStringList.add(mContext.getApplicationContext().getResources().getString(R.string.os_hcm_Custom));
        }
        for (int i = 0; i < mStringList.size(); i++) {
            DateSelectionInfo dateSelectionInfo = new DateSelectionInfo();
            dateSelectionInfo.setTimeName(mStringList.get(i));
            // The type is the list position, so changing the add order above changes the codes
            // sent to the reports presenter.
            dateSelectionInfo.setType(i);
            mSelectTimeInfoList.add(dateSelectionInfo);
        }
    }

    private void resetTimeType() {
        for (DateSelectionInfo dateSelectionInfo : mSelectTimeInfoList) {
            dateSelectionInfo.setSelect(false);
        }
    }

    @Override
    public void tagSelection(int type) {
        mIReportsControl.setTimeType(type);
        // Clears every entry first so exactly one item stays selected.
        resetTimeType();//重置
        mSelectTimeInfoList.get(type).setSelect(true);
        mITimeTypeViewModule.updateGridView(mSelectTimeInfoList);
    }
}
