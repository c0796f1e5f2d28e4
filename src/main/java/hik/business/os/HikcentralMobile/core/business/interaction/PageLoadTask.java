package hik.business.os.HikcentralMobile.core.business.interaction;

import hik.business.os.HikcentralMobile.core.business.interaction.action.InteractionAction;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.ViewListPager;
import hik.common.os.xcfoundation.XCError;

/**
 * 功能: 页面加载任务
 */

public class PageLoadTask extends InteractionAction {
    private ViewListPager pageable;
    private PAGE_SERIAL pageSerial;
    private PageLoadCallback callback;

    /**
     * 初始化
     * @param pageable      页面
     * @param sl            入口
     * @param cb            回调接口
     */
    public PageLoadTask(ViewListPager pageable, PAGE_SERIAL sl, PageLoadCallback cb) {
        this.pageable = pageable;
        this.pageSerial = sl;
        this.callback = cb;
    }

    /**
     * The callback gets only the error. The pages themselves are read from the ViewListPager.
     */
    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        if (callback != null) {
            callback.onPageLoaded(error);
        }
    }

    /**
     * A null pager returns an untouched error, and the callback still runs.
     */
    @Override
    public XCError run() {
        XCError error = new XCError();
        if (pageable == null) {
            return error;
        }

        //api 拉取数据
        switch (pageSerial) {
            case PAGE_FIRST:
                pageable.refresh(error);
                break;
            case PAGE_PREVIOUS:
                pageable.loadPrevious(error);
                break;
            case PAGE_NEXT:
                pageable.loadNext(error);
                break;
        }

        return error;
    }

    /**
     * 页面加载回调接口
     */
    public interface PageLoadCallback {
        void onPageLoaded(XCError error);
    }
}
