package hik.business.os.HikcentralMobile.map.control;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.model.interfaces.NamedCode;
import hik.business.os.HikcentralMobile.map.business.observable.DeleteLabelObservable;
import hik.business.os.HikcentralMobile.map.business.observable.EditLabelObservable;
import hik.business.os.HikcentralMobile.map.contract.LabelDetailContract;
import hik.business.os.HikcentralMobile.map.view.LabelEditDialogFragment;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;

import java.util.Observable;
import java.util.Observer;

/**
 * Label detail contral.
 */
public class LabelDetailControl extends BasePresenter implements LabelDetailContract.IControl, Observer {

    private LabelDetailContract.IView mViewModule;
    private Navigable mRouter;

    private OSMMapLabelEntity mMapLabel;

    /**
     * Constructor.
     */
    public LabelDetailControl(Navigable router, LabelDetailContract.IView viewModule) {
        mRouter = router;
        mViewModule = viewModule;

        mViewModule.setPresenter(this);
        initData();
        // Registration comes after initData, so the observer is still added even when initData has
        // already navigated back.
        addObserver();
    }

    private void addObserver() {
        EditLabelObservable.getInstance().addObserver(this);
    }

    private void deleteObserver() {
        EditLabelObservable.getInstance().deleteObserver(this);
    }

    private void initData() {
        // Leaves the page when there is no label. The rest of the page then works on a null label.
        mMapLabel = (OSMMapLabelEntity) SharedDataStore.getInstance().get("detail_data");
        if (mMapLabel == null) {
            mRouter.goBack();
            return;
        }
        // The unboxing throws if "is_remote_site" was never stored.
        boolean isRemoteSide = (Boolean) SharedDataStore.getInstance().get("is_remote_site");
        mViewModule.updateLabelDetail((NamedCode) mMapLabel, isRemoteSide);
    }

    @Override
    public void close() {
        mRouter.goBack();
    }

    @Override
    public void deleteLabel() {
        // Observers are told before navigating back. The notification carries no label, so
        // listeners must know which one is meant.
        DeleteLabelObservable.getInstance().notifyDeleteLabel();
        mRouter.goBack();
    }

    @Override
    public void editLabel() {
        LabelEditDialogFragment dialog = LabelEditDialogFragment.newInstance(
                false, mMapLabel.getName(), mMapLabel.getDescribe());
        mRouter.showDialog(dialog, "fragment_label_edit");
    }

    public void onConfigurationChanged(boolean isLandscape) {
        mViewModule.onScreenOrientationChanged(isLandscape);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    /**
     * An edit from the dialog closes this page. Observers are removed in onDestroy so a finished
     * page does not navigate.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof EditLabelObservable) {
            mRouter.goBack();
        }
    }
}
