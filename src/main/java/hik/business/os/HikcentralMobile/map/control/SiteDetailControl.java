package hik.business.os.HikcentralMobile.map.control;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.model.interfaces.AreaInfo;
import hik.business.os.HikcentralMobile.map.business.observable.ChangeSiteObservable;
import hik.business.os.HikcentralMobile.map.contract.SiteDetailContract;
import hik.common.os.hcmmapbusiness.domain.OSMGISInfoEntity;

/**
 * Shows a site taken from SharedDataStore and lets the user switch the map to it.
 */
public class SiteDetailControl extends BasePresenter implements SiteDetailContract.IControl {

    private Navigable mRouter;
    private SiteDetailContract.IView mViewModule;
    private OSMGISInfoEntity mGISInfo;

    public SiteDetailControl(Navigable router, SiteDetailContract.IView viewModule) {
        this.mRouter = router;
        this.mViewModule = viewModule;
        this.mViewModule.setPresenter(this);
        initData();
    }

    private void initData() {
        // The site is handed over through the shared store under "detail_data"; if it is missing
        // the screen closes at once.
        mGISInfo = (OSMGISInfoEntity) SharedDataStore.getInstance().get("detail_data");
        if (mGISInfo == null) {
            mRouter.goBack();
        }else{
            mViewModule.updateSiteDetail((AreaInfo) mGISInfo);
        }
    }

    @Override
    public void changeSite() {
        // mGISInfo is null if initData navigated back, so this is only reachable when the data was
        // found.
        ChangeSiteObservable.getInstance().notifyChangeSite(mGISInfo.getSite());
        mRouter.goBack();
    }

    @Override
    public void goHistoryAlarm() {

    }

    @Override
    public void close() {
        mRouter.goBack();
    }

    public void onConfigurationChanged(boolean isLandscape) {
        mViewModule.onScreenOrientationChanged(isLandscape);
    }
}
