package hik.business.os.HikcentralMobile.view.business;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteCameraPager;
import hik.business.os.HikcentralMobile.core.model.cache.FavoriteLogicalResourcePager;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.ViewListPager;
import hik.business.os.HikcentralMobile.core.util.LogUtil;
import hik.common.os.xcfoundation.XCError;

/**
 * Shared entry point for synchronous page requests against the cached pagers.
 */
public class ResourceBusiness {
    private final String tag = "ResourceBusiness";
    private static ResourceBusiness instance = null;
    private boolean initialized = false;

    public static ResourceBusiness getInstance() {
        if (instance == null) {
            synchronized (ResourceBusiness.class) {
                if (instance == null) {
                    instance = new ResourceBusiness();
                }
            }
        }
        return instance;
    }

    /**
     * Pages the view list for viewId. The returned error is filled in by the pager call; other
     * serials leave it untouched.
     */
    public XCError requestPage(PAGE_SERIAL serial, int viewId) {
        XCError error = new XCError();
        ViewListPager viewModel = ResourceCache.getInstance().getViewListPager(viewId);
        // The indexed holder is used without a null check, so viewId must already be known to the
        // cache.
        LogUtil.log(tag, "Create-------------DOCameraListBehavior:" + viewModel);
        switch (serial) {
            case PAGE_FIRST:
                viewModel.refresh(error);
                break;
            case PAGE_NEXT:
                viewModel.loadNext(error);
                break;
            case PAGE_PREVIOUS:
                viewModel.loadPrevious(error);
                break;
            default:
                break;
        }

        return error;
    }

    /**
     * More than one type value selects the combined logical-resource pager keyed by those types. A
     * single value or an empty array falls back to the camera pager.
     */
    public XCError requestPage(PAGE_SERIAL serial, int[] types) {
        XCError error = new XCError();
        // With an empty types array, length is 0, so this also takes the camera branch.
        if (types.length > 1) {
            FavoriteLogicalResourcePager allResources = ResourceCache.getInstance().getFavoriteLogicalResourcePager(types);
            switch (serial) {
                case PAGE_FIRST:
                    allResources.refresh(error);
                    break;
                case PAGE_NEXT:
                    allResources.loadNext(error);
                    break;
                case PAGE_PREVIOUS:
                    allResources.loadPrevious(error);
                    break;
                default:
                    break;
            }
        } else {
            FavoriteCameraPager cameraList = ResourceCache.getInstance().getFavoriteCameraPager();
            switch (serial) {
                case PAGE_FIRST:
                    cameraList.loadFirstPage(error);
                    break;
                case PAGE_NEXT:
                    cameraList.loadNextPage(error);
                    break;
                case PAGE_PREVIOUS:
                    cameraList.loadPreviousPage(error);
                    break;
                default:
                    break;
            }
        }

        return error;
    }
}
