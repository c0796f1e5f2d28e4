package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.FacialMatchGroupPager;
import hik.common.os.xcfoundation.XCError;

/**
 * Loads the first, previous or next page of a facial match group pager.
 */
public class PagedRecordNavigationTask extends InteractionAction {
    private FacialMatchGroupPager model;
    private PAGE_SERIAL pageSerial;

    public interface PagedRecordNavigationCallback {
        void onResult(XCError error);
    }
    private PagedRecordNavigationCallback callback;

    public PagedRecordNavigationTask(FacialMatchGroupPager model, PAGE_SERIAL pageSerial, PagedRecordNavigationCallback callback) {
        this.model = model;
        this.pageSerial = pageSerial;
        this.callback = callback;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onResult(error);
        }
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        // A null model skips loading and returns an error object no call has filled.
        if (model != null) {
            // pageSerial must not be null, since switching on a null enum throws.
            switch (pageSerial) {
                case PAGE_FIRST:
                    model.loadFirstPage(error);
                    break;
                case PAGE_PREVIOUS:
                    model.loadPreviousPage(error);
                    break;
                case PAGE_NEXT:
                    model.loadNextPage(error);
                    break;
                default:
                    break;
            }
        }
        return error;
    }
}
