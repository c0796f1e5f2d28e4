package hik.business.os.HikcentralMobile.videoanalysis.interAction;

import android.text.TextUtils;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.util.GsonUtils;
import hik.business.os.HikcentralMobile.map.entity.JSSessionInfo;
import hik.common.os.hcmbasebusiness.domain.OSBFactory;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.xcfoundation.XCError;

/**
 * Gets the session ID and token for a site and serializes them to JSON for the web page layer.
 */
public class GetSessionAndTokenInterAction extends InteractionAction
{
    private int siteId;
    private String jsString;
    private OnGetSessionAndTokenListener mOnGetSessionAndTokenListener;

    public GetSessionAndTokenInterAction(OnGetSessionAndTokenListener listener, int siteId)
    {
        this.siteId = siteId;
        mOnGetSessionAndTokenListener = listener;
    }

    @Override
    public void onActionFinish(XCError error)
    {
        super.onActionFinish(error);
        if (mOnGetSessionAndTokenListener != null)
        {
            mOnGetSessionAndTokenListener.onGetSessionAndToken(error, jsString);
        }
    }

    @Override
    public XCError run()
    {
        XCError error = new XCError();

        // The site ID is turned into a string because the factory creates site entities from
        // string IDs.
        OSBSiteEntity siteEntity = OSBFactory.createSiteEntity(siteId + "");
        // An empty name is taken to mean the site info is not loaded yet, so it is requested
        // before checking whether the site is remote.
        if (TextUtils.isEmpty(siteEntity.getName()))
        {
            siteEntity.requestSiteInfo(error);
        }
        if (siteEntity != null)
        {
            OSBSessionInfo sessionInfo;
            if (siteEntity.isRemoteSite())
            {
                // A remote site needs its own session from the login user, and any error from that
                // request is dropped.
                sessionInfo = OSBServer.getLoginUser().requestRemoteSiteSessionInfo(siteEntity, new XCError());
            }
            else
            {
                // A local site shares the login user's current session.
                sessionInfo = OSBServer.getLoginUser().getSessionInfo();

            }
            if (sessionInfo != null)
            {
                JSSessionInfo jsSessionInfo = new JSSessionInfo();
                jsSessionInfo.session = sessionInfo.getSessionID();
                jsSessionInfo.token = sessionInfo.getToken();
                // jsString stays null when no session info is available, and the listener receives
                // that null.
                jsString = GsonUtils.getGson().toJson(jsSessionInfo);
            }
        }

        return error;
    }

    public interface OnGetSessionAndTokenListener
    {
        void onGetSessionAndToken(XCError error, String jsString);
    }
}
