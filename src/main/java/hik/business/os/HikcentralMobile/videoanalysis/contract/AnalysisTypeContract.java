package hik.business.os.HikcentralMobile.videoanalysis.contract;

import java.util.List;

public interface AnalysisTypeContract {

    /**
     * Handles picks made in the analysis type list.
     */
    interface IAnalysisTypeControl {
        void setSelectStr(int selectStrId);

        void showView(String analysisTypeName);
    }

    interface IAnalysisTypeViewModule {
        void setIAnalysisTypeControl(IAnalysisTypeControl control);

        /**
         * The list holds string resource ids, not display text.
         */
        void updateListData(List<Integer> analysisTypeNameList);

        void showResourceView(String analysisTypeName);
    }
}
