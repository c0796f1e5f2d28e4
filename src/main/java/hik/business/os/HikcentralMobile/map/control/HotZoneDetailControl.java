package hik.business.os.HikcentralMobile.map.control;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.model.interfaces.DeviceInfo;
import hik.business.os.HikcentralMobile.map.business.observable.LoadEmapObservable;
import hik.business.os.HikcentralMobile.map.contract.HotZoneDetailContract;
import hik.common.os.hcmmapbusiness.domain.OSMMapHotZoneEntity;

/**
 * Hot zone detail contral.
 */
public class HotZoneDetailControl extends BasePresenter implements HotZoneDetailContract.IControl {

    private HotZoneDetailContract.IView mViewModule;
    private Navigable mRouter;

    /**
     * The entity must also be a DeviceInfo, because it is cast to one when shown.
     */
    private OSMMapHotZoneEntity mHotZone;

    /**
     * Constructor.
     */
    public HotZoneDetailControl(Navigable router, HotZoneDetailContract.IView viewModule) {
        mRouter = router;
        mViewModule = viewModule;

        mViewModule.setPresenter(this);
        initData();
        addObserver();
    }

    /**
     * Kept empty so it pairs with deleteObserver in onDestroy.
     */
    private void addObserver() {
    }

    private void deleteObserver() {
    }

    /**
     * The entity comes from the shared store under "detail_data". If it is missing, the page
     * closes at once instead of showing an empty detail.
     */
    private void initData() {
        mHotZone = (OSMMapHotZoneEntity) SharedDataStore.getInstance().get("detail_data");
        if (mHotZone == null) {
            mRouter.goBack();
            return;
        }
        mViewModule.updateHotZoneDetail((DeviceInfo) mHotZone);
    }

    @Override
    public void close() {
        mRouter.goBack();
    }

    @Override
    public void loadEmap() {
        // Throws if initData found no entity, because mHotZone stays null in that case.
        LoadEmapObservable.getInstance().notifyLoadEmap(mHotZone.getAssociatedEmap());
        mRouter.goBack();
    }

    public void onConfigurationChanged(boolean isLandscape) {
        mViewModule.onScreenOrientationChanged(isLandscape);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }
}
