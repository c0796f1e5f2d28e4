package hik.business.os.HikcentralMobile.videoanalysis.interAction;

import android.util.Pair;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapService;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateHeatMap;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePeopleCount;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePersonQueue;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateVehicleCount;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

import java.util.ArrayList;

/**
 * Builds the report parameter string for one BI template type from the chosen time range and
 * checked nodes.
 */
public class BiReportsInterAction extends InteractionAction
{
    private OnGetBiParamsListener mOnGetBiParamsListener;
    private int mBiTemplateType;
    private int timeType;
    private XCTime begin;
    private XCTime end;
    private String biParams;

    private int analysisType;
    private boolean enableContrastLevelInput;
    private int minValue;
    private int maxValue;
    /**
     * Only the node list that matches the template type is used: cameras for types 0, 1 and 4,
     * camera queues for 2, camera presets for 3, and e-maps for 5.
     */
    private ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> checkedNodes;
    private ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVPersonQueueEntity>>>>> checkedNodePersonQueueList;
    private ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity, ArrayList<OSVThermometryPresetEnity>>>>> checkedNodeThermometryPresetList;

    private ArrayList<Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>>> mEmapCheckCodes;
    private int mHeatMapType;

    public BiReportsInterAction(OnGetBiParamsListener listener, int biTemplateType, int timeType, XCTime begin,
                                XCTime end, int analysisType, boolean
                                        enableContrastLevelInput, int minValue, int maxValue,
                                ArrayList<Pair<OSBSiteEntity, ArrayList<OSVCameraEntity>>> checkedNodes,
                                ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity,
                                        ArrayList<OSVPersonQueueEntity>>>>> checkedNodePersonQueueList,
                                ArrayList<Pair<OSBSiteEntity, ArrayList<Pair<OSVCameraEntity,
                                        ArrayList<OSVThermometryPresetEnity>>>>> checkedNodeThermometryPresetList,
                                ArrayList<Pair<OSBSiteEntity, ArrayList<OSMEmapEntity>>> checkCodes,
                                int heatMapType)
    {
        mOnGetBiParamsListener = listener;
        mBiTemplateType = biTemplateType;
        this.timeType = timeType;
        this.begin = begin;
        this.end = end;
        this.analysisType = analysisType;
        this.enableContrastLevelInput = enableContrastLevelInput;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.checkedNodes = checkedNodes;
        this.checkedNodePersonQueueList = checkedNodePersonQueueList;
        this.checkedNodeThermometryPresetList = checkedNodeThermometryPresetList;
        mHeatMapType = heatMapType;
        mEmapCheckCodes = checkCodes;
    }

    @Override
    public void onActionFinish(XCError error)
    {
        super.onActionFinish(error);
        if (mOnGetBiParamsListener != null)
        {
            // Only the parameter string is passed on; the error is not, so a failed or unmatched
            // request shows up as null parameters.
            mOnGetBiParamsListener.onGetBiParams(biParams);
        }
    }

    @Override
    public XCError run()
    {
        XCError error = new XCError();
        ArrayList<OSVBITemplate> list = OSVBiService.getBiTemplateList();
        for (int i = 0; i < list.size(); ++i)
        {
            OSVBITemplate template = list.get(i);
            // Types 0 to 4 need a matching template in the service list; type 5 also needs a
            // listed template of type 5 before the e-map service is called.
            if (mBiTemplateType == template.getType())
            {
                switch (template.getType())
                {
                    case 0:
                        // Heat map is the only report that also takes the heat map type.
                        biParams = ((OSVBITemplateHeatMap) template)
                                .signalGenerateReport(timeType, begin, end, mHeatMapType, checkedNodes);
                        break;
                    case 1:
                        biParams = ((OSVBITemplatePeopleCount) template)
                                .signalGenerateReport(timeType, begin, end, checkedNodes);
                        break;
                    case 2:
                        // Person queue reports also take the analysis type and the contrast level
                        // range, enabled or not by the flag.
                        biParams = ((OSVBITemplatePersonQueue) template)
                                .signalGenerateReport(timeType, begin, end, analysisType, enableContrastLevelInput
                                        , minValue,
                                        maxValue, checkedNodePersonQueueList);
                        break;
                    case 3:
                        biParams = ((OSVBITemplateThermometry) template)
                                .signalGenerateReport(timeType, begin, end, checkedNodeThermometryPresetList);
                        break;
                    case 4:
                        biParams = ((OSVBITemplateVehicleCount) template)
                                .signalGenerateReport(timeType, begin, end, checkedNodes);
                        break;
                    case 5:
                        // Type 5 goes to the e-map service instead of the template's own method,
                        // using the checked e-maps per site.
                        biParams = OSMEmapService.signalGenerateReport(timeType, begin, end, mEmapCheckCodes);
                        break;
                    default:
                        break;
                }
                // The first matching template wins.
                break;
            }
        }

        // The returned error is never filled by these calls, so a failure shows only as null
        // parameters.
        return error;
    }

    public interface OnGetBiParamsListener
    {
        void onGetBiParams(String biParams);
    }
}
