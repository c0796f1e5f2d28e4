package hik.business.os.HikcentralMobile.map.control;

import android.os.AsyncTask;
import android.os.Handler;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.control.SiteItem;
import hik.business.os.HikcentralMobile.core.model.interfaces.LocationInfo;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.map.business.observable.LoadEmapObservable;
import hik.business.os.HikcentralMobile.map.contract.EmapListContract;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.domain.OSMEmapEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * Emap list control.
 */
public class EmapListControl extends BasePresenter implements EmapListContract.IControl {

    /**
     * Receives the map list, the loading dismissal and the request back from this presenter.
     * setPresenter is called on it during construction.
     */
    private EmapListContract.IView mViewModule;
    private Navigable mRouter;
    private Handler mHandler = new Handler();

    private SiteItem emapListBehavior;
    private OSBSiteEntity mCurSite;

    /**
     * Constructor.
     */
    public EmapListControl(Navigable router, EmapListContract.IView viewModule) {
        mRouter = router;
        mViewModule = viewModule;

        mViewModule.setPresenter(this);
        initData();
    }

    private void initData() {
        // The current site is read from the shared store under "site". The cast fails if another
        // type was stored there, and a null site is passed on to the cache unchanged.
        mCurSite = (OSBSiteEntity) SharedDataStore.getInstance().get("site");

        emapListBehavior = ResourceCache.getInstance().getSiteItem(mCurSite);
        List<LocationInfo> emapList = emapListBehavior.getMapList();

        // A cached, non-empty list is shown at once with its has-more flag. Only an empty or
        // missing list starts a network request for the first page.
        if (!ListUtils2.isEmpty(emapList)) {
            mViewModule.updateEmapList(emapList, emapListBehavior.getHasMore());
        } else {
            EmapListRequestTask task = new EmapListRequestTask(PAGE_SERIAL.PAGE_FIRST);
            // Runs on the shared thread pool so this load does not wait behind other AsyncTasks on
            // the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    @Override
    public void loadEmap(LocationInfo locationInfo) {
        // The entry must be an OSMEmapEntity, or this cast throws. Observers are notified before
        // the page closes.
        LoadEmapObservable.getInstance().notifyLoadEmap((OSMEmapEntity)locationInfo);
        mRouter.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Loads one page into the site holder off the main thread, then shows the holder's whole list
     * on the main thread.
     */
    private class EmapListRequestTask extends AsyncTask<Void, Void, Boolean> {

        private PAGE_SERIAL mPage;
        private XCError mError = new XCError();

        public EmapListRequestTask(PAGE_SERIAL page) {
            mPage = page;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // Guards against a missing holder by fetching it again from the cache before paging.
            if(emapListBehavior == null) {
                emapListBehavior = ResourceCache.getInstance().getSiteItem(mCurSite);
            }
            switch (mPage) {
                case PAGE_FIRST:
                    emapListBehavior.loadFirstPage(mError);
                    break;
                case PAGE_NEXT:
                    emapListBehavior.loadNextPage(mError);
                    break;
                case PAGE_PREVIOUS:
                    emapListBehavior.loadPreviousPage(mError);
                    break;
                default:
                    break;
            }
            // An error-free load counts as success. An integrateNoData error also counts as
            // success, so only other errors are passed to handleError.
            return KnownErrors.isEmptyError(mError) || KnownErrors.isSameError(mError, KnownErrors.integrateNoData);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            mViewModule.dismissLoading();

            // On success the list is read back from the holder rather than taken from the task, so
            // it shows everything loaded so far.
            if (!success) {
                handleError(mError);
            } else {
                List<LocationInfo> emapList = emapListBehavior.getMapList();
                mViewModule.updateEmapList(emapList, emapListBehavior.getHasMore());
            }
        }
    }
}
