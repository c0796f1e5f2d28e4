package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.SitePager;
import hik.common.os.xcfoundation.XCError;

/**
 * 站点搜索
 */

public class SiteSearchTask extends InteractionAction {
    private SitePager site;
    private PAGE_SERIAL pageSerial;
    private SiteSearchCallback callback;

    public SiteSearchTask(SitePager site, PAGE_SERIAL sl, SiteSearchCallback cb) {
        this.site = site;
        this.pageSerial = sl;
        this.callback = cb;
    }

    /**
     * The callback gets only the error. Results are read from the SitePager that was passed in.
     */
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onSiteSearchFinish(error);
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
     * 站点搜索回调接口
     */
    public interface SiteSearchCallback {
        void onSiteSearchFinish(XCError error);
    }
}
