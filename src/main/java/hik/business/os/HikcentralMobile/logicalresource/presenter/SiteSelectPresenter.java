package hik.business.os.HikcentralMobile.logicalresource.presenter;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.model.interfaces.Resource;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceInfoContract;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.logicalresource.view.LogicalResourceActivity;
import hik.business.os.HikcentralMobile.logicalresource.view.LogicalResourceSearchActivity;
import hik.business.os.HikcentralMobile.logicalresource.view.SiteSelectActivity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

/**
 * ----------功能说明----------<br>
 * 站点选择控制器
 */
public class SiteSelectPresenter extends BasePresenter implements ResourceInfoContract.Presenter {

    private ResourceInfoContract.View2 view;

    private Navigable activity;

    private OSBSiteEntity selectedSite;

    public SiteSelectPresenter(Navigable activity, ResourceInfoContract.View2 view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Clears the favorite flag on every selected resource, then empties the selection before
     * opening LogicalResourceActivity.
     */
    @Override
    public void onMultiSelect() {
        for (Resource resource : SelectionManager.getInstance().getSelected()) {
            resource.setFavorite(false);
        }

        SelectionManager.getInstance().clearAll();

        activity.goForward(LogicalResourceActivity.class);
    }

    /**
     * A null site hides the info area; otherwise it shows the site name.
     */
    public void setSite(OSBSiteEntity site) {
        selectedSite = site;
        if (selectedSite == null) {
            view.setInfoVisible(false);
        } else {
            view.setInfoVisible(true);
            view.showInfoTitle(site.getName());
        }
    }

    /**
     * Stores the current site under "current_site" for the picker; the caller reads it back under
     * the same key when request 1 returns. Orientation extra is true here.
     */
    @Override
    public void openSiteSelect() {
        SharedDataStore.getInstance().put("current_site", selectedSite);
        Bundle extras = new Bundle();
        extras.putBoolean("orientation", true);
        activity.goForwardForResult(SiteSelectActivity.class, 1, extras);
    }

    /**
     * The search screen drops device-type tabs when the selected site is remote; no site counts as
     * local.
     */
    @Override
    public void openSearch() {
        Bundle extras = new Bundle();
        extras.putBoolean("is_remote_site", selectedSite != null && selectedSite.isRemoteSite());
        activity.goForward(LogicalResourceSearchActivity.class, extras);
    }
}
