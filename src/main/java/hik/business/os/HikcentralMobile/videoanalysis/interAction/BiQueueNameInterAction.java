package hik.business.os.HikcentralMobile.videoanalysis.interAction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePersonQueue;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches person queues or thermometry presets for one camera, depending on the template type.
 */
public class BiQueueNameInterAction extends InteractionAction
{
    private OnQueueNamesListener mOnQueueNamesListener;
    private OSVCameraEntity mDOCamera;
    private int mBiTemplateType;
    /**
     * Both lists start empty so the listener gets an empty list, not null, when no matching
     * template exists.
     */
    private List<OSVPersonQueueEntity >mDOPersonQueueList=new ArrayList<>();
    private List<OSVThermometryPresetEnity >mDOThermometryPresetList=new ArrayList<>();

    public BiQueueNameInterAction(OSVCameraEntity cameraEntity, int biTemplateType, OnQueueNamesListener listener)
    {
        mDOCamera = cameraEntity;
        mBiTemplateType = biTemplateType;
        mOnQueueNamesListener = listener;
    }

    @Override
    public void onActionFinish(XCError error)
    {
        super.onActionFinish(error);
        if (mOnQueueNamesListener != null)
        {
            // 2: person queue template, otherwise thermometry presets
            mOnQueueNamesListener.onQueueNames(mBiTemplateType==2?mDOPersonQueueList:mDOThermometryPresetList, error);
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
            // Only the first listed template of the requested type is queried.
            if (mBiTemplateType == template.getType())
            {
                switch (template.getType())
                {
                    case 2:
                        // The cast relies on a type 2 template being a person queue template; a
                        // request result replaces the initial empty list.
                        mDOPersonQueueList=((OSVBITemplatePersonQueue) template)
                                .requestPersonQueueList(mDOCamera, error);
                        break;
                    case 3:
                        // The cast relies on a type 3 template being a thermometry template.
                        mDOThermometryPresetList=((OSVBITemplateThermometry) template)
                                .requestPresetList(mDOCamera, error);
                        break;
                    default:
                        break;
                }
                break;
            }
        }

        return error;
    }

    public interface OnQueueNamesListener
    {
        /**
         * The argument is typed Object because it is either a person queue list or a preset list;
         * the receiver must know which from the template type.
         */
        void onQueueNames(Object object, XCError error);
    }
}
