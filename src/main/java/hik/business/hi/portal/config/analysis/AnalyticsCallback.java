package hik.business.hi.portal.config.analysis;

import hik.business.hi.portal.utils.FlurryAnalysisEnum;

/**
 * Description:统计分析回调
 */
public interface AnalyticsCallback {

    /**
     * Description: 统计分析回调
     *
     * @param flurryAnalysisEnum FlurryAnalysisEnum
     */
    void IFlurryAnalysis(FlurryAnalysisEnum flurryAnalysisEnum);

    /**
     * Description: 主界面版块选中回调
     *
     * @param selectTab 版块
     */
    void IMainSelectedTab(String selectTab);

}
