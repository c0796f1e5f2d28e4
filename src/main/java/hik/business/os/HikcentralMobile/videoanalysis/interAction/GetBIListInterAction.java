package hik.business.os.HikcentralMobile.videoanalysis.interAction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Reads the BI template list and passes it to the listener.
 */
public class GetBIListInterAction extends InteractionAction
{
    private ArrayList<OSVBITemplate> mDOBITemplateList;
    private OnGetBIListListener mOnGetBIListListener;

    public GetBIListInterAction(OnGetBIListListener listener)
    {
        mOnGetBIListListener = listener;
    }

    @Override
    public void onActionFinish(XCError error)
    {
        super.onActionFinish(error);
        if (mOnGetBIListListener != null)
        {
            mOnGetBIListListener.onGetBIList(mDOBITemplateList);
        }
    }

    @Override
    public XCError run()
    {
        mDOBITemplateList = OSVBiService.getBiTemplateList();
        // Returns null instead of an error object; the listener is called without any error either
        // way.
        return null;
    }

    public interface OnGetBIListListener
    {
        void onGetBIList(ArrayList<OSVBITemplate> list);
    }
}
