package hik.business.os.HikcentralMobile.videoanalysis.interAction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapService;
import hik.common.os.hcmmapbusiness.param.OSMEmapEntityListResult;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Fetches the e-maps under one area and hands them to the listener.
 */
public class BIPathEmapListInterAction extends InteractionAction
{
    private OnEmapListListener mEmapListListener;
    private int mBiTemplateType;
    private OSBAreaEntity mArea;
    private ArrayList<OSMEmapEntity> mEmapList;

    public BIPathEmapListInterAction(int biTemplateType, OSBAreaEntity area ,OnEmapListListener listener)
    {
        mBiTemplateType = biTemplateType;
        mArea = area;
        mEmapListListener = listener;
    }


    @Override
    public void onActionFinish(XCError error)
    {
        super.onActionFinish(error);
        if (mEmapListListener != null)
        {
            // The list stays null when the request returned nothing, so the listener must handle a
            // null list.
            mEmapListListener.onEmapList(mEmapList, error);
        }
    }

    @Override
    public XCError run()
    {
        XCError error = new XCError();

        OSMEmapEntityListResult result = OSMEmapService.reequestEmapList(mArea, error);
        if (result != null)
        {
            // A null list in the result keeps the previous value instead of overwriting it.
            if (result.getEmapEntityArrayList() != null)
            {
                mEmapList = result.getEmapEntityArrayList();
            }
        }

        return error;
    }

    public interface  OnEmapListListener
    {
        void onEmapList(ArrayList<OSMEmapEntity> list, XCError error);
    }

}
