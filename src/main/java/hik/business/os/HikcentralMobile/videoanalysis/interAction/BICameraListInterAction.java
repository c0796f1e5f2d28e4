package hik.business.os.HikcentralMobile.videoanalysis.interAction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.CameraPager2;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplate;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Loads one page of the BI camera list for a template type, building the pager on first use and
 * reporting it back so later calls can reuse it.
 */
public class BICameraListInterAction extends InteractionAction
{
    private CameraPager2 mBehavior;
    private OnCameraListBehaviorListener mCameraListBehaviorListener;
    private PAGE_SERIAL mPage;
    //0-热度图 1-人数统计 2-人员排队 3-测温 4-车辆统计
    private int mBiTemplateType;
    private OSBAreaEntity mAreaEntity;

    public BICameraListInterAction(PAGE_SERIAL page, CameraPager2 behavior, int biTemplateType,
                                   OSBSiteEntity siteEntity,
                                   OnCameraListBehaviorListener listener)
    {
        mPage = page;
        mBiTemplateType = biTemplateType;
        mBehavior = behavior;
        mCameraListBehaviorListener = listener;
        // With no site, the list is rooted at the logged-in user's root area instead of a site's
        // root area.
        mAreaEntity = (siteEntity != null ? siteEntity.getRootArea() : OSBServer.getLoginUser().getRootArea());
    }


    @Override
    public void onActionFinish(XCError error)
    {
        super.onActionFinish(error);
        if (mCameraListBehaviorListener != null)
        {
            // The pager is passed back even on error, so the caller can keep it and page onward
            // with the same instance.
            mCameraListBehaviorListener.onCameraListBehavior(mBehavior, error);
        }
    }

    @Override
    public XCError run()
    {
        XCError error = new XCError();
        // A pager given to the constructor is reused as is; only a null one is looked up from the
        // cache by template type.
        if (null == mBehavior)
        {
            ArrayList<OSVBITemplate> list = OSVBiService.getBiTemplateList();

            for (int i = 0; i < list.size(); ++i)
            {
                OSVBITemplate template = list.get(i);
                // Only a template type the service actually lists gets a pager; an unlisted type
                // leaves the pager null.
                if (mBiTemplateType == template.getType())
                {
                    switch (template.getType())
                    {
                        case 0:
                            // Each template type maps to its own pager index: 0 to 3, 1 to 4, 2 to
                            // 15, 3 to 21 and 4 to 5.
                            mBehavior = ResourceCache.getInstance().getCameraPager2(3, mAreaEntity);
                            break;
                        case 1:
                            mBehavior = ResourceCache.getInstance().getCameraPager2(4, mAreaEntity);
                            break;
                        case 2:
                            mBehavior = ResourceCache.getInstance().getCameraPager2(15, mAreaEntity);
                            break;
                        case 3:
                            mBehavior = ResourceCache.getInstance().getCameraPager2(21, mAreaEntity);
                            break;
                        case 4:
                            mBehavior = ResourceCache.getInstance().getCameraPager2(5, mAreaEntity);
                            break;
                        default:
                            break;
                    }
                    // Stops at the first matching template, so a duplicate type in the list is
                    // ignored.
                    break;
                }
            }
        }

        // If no pager was found above, this dereferences null for a first or next page request.
        switch (mPage)
        {
            case PAGE_FIRST:
                mBehavior.loadFirstPage(error);
                break;
            case PAGE_NEXT:
                mBehavior.loadNextPage(error);
                break;
            // Any other page value loads nothing and returns the untouched error.
            default:
                break;
        }

        return error;
    }

    public interface OnCameraListBehaviorListener
    {
        void onCameraListBehavior(CameraPager2 behavior, XCError error);
    }
}
