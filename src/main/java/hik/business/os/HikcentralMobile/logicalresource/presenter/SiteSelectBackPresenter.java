package hik.business.os.HikcentralMobile.logicalresource.presenter;

import android.os.Bundle;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceToolbarContract;
import hik.business.os.HikcentralMobile.logicalresource.manager.SelectionManager;
import hik.business.os.HikcentralMobile.logicalresource.view.SiteSelectActivity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;

/**
 * ----------功能说明----------<br>
 * 站点选择控制器，返回时恢复之前的选择
 */
public class SiteSelectBackPresenter extends BasePresenter implements ResourceToolbarContract.Presenter {

    private ResourceToolbarContract.View2 view;

    private Navigable activity;

    private OSBSiteEntity selectedSite;

    public SiteSelectBackPresenter(Navigable activity, ResourceToolbarContract.View2 view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Goes back, then restores the selection: copyInto is given the previous set and the current
     * set.
     */
    @Override
    public void onToolbarShow() {
        activity.goBack();
        SelectionManager.getInstance().copyInto(SelectionManager.getInstance().getPrevious(), SelectionManager.getInstance().getSelected());
    }

    public void setSite(OSBSiteEntity site) {
        selectedSite = site;
        if (selectedSite == null) {
            view.setToolbarEnabled(false);
        } else {
            view.setToolbarEnabled(true);
            view.setToolbarTitle(site.getName());
        }
    }

    /**
     * Same hand-off as SiteSelectPresenter, but with the orientation extra false. The result comes
     * back to LogicalResourcePresenter2 with request 1.
     */
    @Override
    public void onToolbarHide() {
        SharedDataStore.getInstance().put("current_site", selectedSite);
        Bundle extras = new Bundle();
        extras.putBoolean("orientation", false);
        activity.goForwardForResult(SiteSelectActivity.class, 1, extras);
    }
}
