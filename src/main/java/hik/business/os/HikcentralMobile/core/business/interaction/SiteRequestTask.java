package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.SitePager2;
import hik.common.os.xcfoundation.XCError;

/**
 * 站点加载
 */

public class SiteRequestTask extends InteractionAction {
    private SitePager2 site;
    private PAGE_SERIAL pageSerial;
    private SiteRequestCallback callback;

    public SiteRequestTask(SitePager2 site, PAGE_SERIAL sl, SiteRequestCallback cb) {
        this.pageSerial = sl;
        this.callback = cb;
        this.site = site;
    }

    /**
     * The callback gets only the error. Callers read the loaded data from the SitePager2 they
     * passed in.
     */
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onSiteRequestFinish(error);
        }
    }

    /**
     * A null site returns an untouched error, and the callback still runs.
     */
    @Override
    public XCError run() {
        XCError error = new XCError();
        if (site == null) {
            return error;
        }
        //api 拉取数据
        switch (pageSerial) {
            case PAGE_FIRST:
                site.refresh(error);
                break;
            case PAGE_PREVIOUS:
                site.loadPrevious(error);
                break;
            case PAGE_NEXT:
                site.loadNext(error);
                break;
        }

        return error;
    }

    /**
     * 站点加载回调接口
     */
    public interface SiteRequestCallback {
        void onSiteRequestFinish(XCError error);
    }
}
