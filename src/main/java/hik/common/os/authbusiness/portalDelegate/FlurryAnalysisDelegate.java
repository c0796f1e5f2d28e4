package hik.common.os.authbusiness.portalDelegate;

import hik.business.hi.portal.config.analysis.AnalyticsCallback;
import hik.business.hi.portal.utils.FlurryAnalysisEnum;
import hik.common.os.authbusiness.flurry.FlurryAnalysisUtils;

/**
 * Forwards portal analytics events and main-tab selections to this module's own Flurry event enum.
 */
public class FlurryAnalysisDelegate implements AnalyticsCallback {

    @Override
    public void IFlurryAnalysis(FlurryAnalysisEnum enume) {

        // The two enums are matched by their string form, so a constant only gets logged if both
        // enums spell it the same way.
        String enumString = enume.toString();

        // A portal event with no same-named constant here is dropped without any logging.
        for( hik.common.os.authbusiness.flurry.FlurryAnalysisEnum activeEnmu : hik.common.os.authbusiness.flurry.FlurryAnalysisEnum.values())
        {
            if(enumString.equals(activeEnmu.toString()))
            {
                FlurryAnalysisUtils.clickListener(activeEnmu);
                break;
            }
        }
    }

    @Override
    public void IMainSelectedTab(String identify) {
        // A null tab id means no event; any id not listed below also returns without logging.
        if (identify == null) {
            return;
        }

        hik.common.os.authbusiness.flurry.FlurryAnalysisEnum tab;

        switch (identify) {
            // Phone and pad variants of the same tab share one event, so both ids must be listed
            // for a tab to be counted.
            case "acsphone_resource":
            case "hcpphone_resource":
            case "acspad_resource":
            case "hcppad_resource":
                tab = hik.common.os.authbusiness.flurry.FlurryAnalysisEnum.CLICKTABBAR_LOGICALVIEW;
                break;
            case "hcmphone_alarm":
            case "hcmpad_alarm":
                tab = hik.common.os.authbusiness.flurry.FlurryAnalysisEnum.CLICKTABBAR_ALARM;
                break;
            case "acspad_invertigation":
            case "hcppad_invertigation":
                tab = hik.common.os.authbusiness.flurry.FlurryAnalysisEnum.CLICKTABBAR_INVESTIGATION;
                break;
            case "hcppad_videoanalysis":
                tab = hik.common.os.authbusiness.flurry.FlurryAnalysisEnum.CLICKTABBAR_BI;
                break;
            case "hcppad_person":
            case "hcpphone_person":
                tab = hik.common.os.authbusiness.flurry.FlurryAnalysisEnum.CLICKTABBAR_REGISTRATION;
                break;
            case "hcpphone_view":
            case "hcppad_view":
                tab = hik.common.os.authbusiness.flurry.FlurryAnalysisEnum.CLICKTABBAR_VIEW;
                break;
            default:
                return;
        }
        // Reached only when one of the listed tab ids set tab.
        FlurryAnalysisUtils.clickListener(tab);
    }
}
