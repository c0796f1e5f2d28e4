package hik.business.os.HikcentralMobile.logicalresource.presenter;

import android.app.Activity;
import android.content.Intent;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.core.business.interaction.SiteRequestTask;
import hik.business.os.HikcentralMobile.core.business.interaction.action.ActionTask;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.errors.KnownErrors;
import hik.business.os.HikcentralMobile.core.model.cache.ResourceCache;
import hik.business.os.HikcentralMobile.core.model.cache.SitePager2;
import hik.business.os.HikcentralMobile.core.util.ListUtils2;
import hik.business.os.HikcentralMobile.core.util.PermissionUtils;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceSelectContract;
import hik.business.os.HikcentralMobile.thumbnail.ThumbnailControl;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBServer;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.List;

/**
 * ----------功能说明----------<br>
 * 资源选择界面控制器，启动时申请相机、存储和麦克风权限
 */
public class LogicalResourceVideoPresenter extends BasePresenter implements SiteRequestTask.SiteRequestCallback, ResourceSelectContract.Presenter {

    private ResourceSelectContract.View2 view;

    private Navigable activity;

    private SiteSelectPresenter sitePresenter;

    private LogicalResourcePresenter resourceTreePresenter;

    private OSBSiteEntity selectedSite;

    private OSBAreaEntity selectedArea;

    /**
     * The thumbnail control is shared with the resource tree and cleared on destroy.
     */
    private ThumbnailControl mapHelper;

    /**
     * Permissions are requested before the site is loaded; loading does not wait for the result.
     */
    public LogicalResourceVideoPresenter(Navigable activity, ResourceSelectContract.View2 view) {
        this.activity = activity;
        this.view = view;
        initModels();
        requestPermissions();
        loadSite();
    }

    private void initModels() {
        mapHelper = new ThumbnailControl();
        sitePresenter = new SiteSelectPresenter(activity, view.getTitleBarView());
        resourceTreePresenter = new LogicalResourcePresenter(activity, view.getResourceListView(), mapHelper);
    }

    private void loadSite() {
        if (!OSBServer.getLicenseDetails().isRsmSupport()) {
            selectedSite = null;
            selectedArea = OSBServer.getLoginUser().getRootArea();
            bindSelection();
        } else {
            SitePager2 taskHolder = ResourceCache.getInstance().getSitePager2();
            if (taskHolder != null) {
                List<OSBSiteEntity> sites = taskHolder.getSites();
                if (!ListUtils2.isEmpty(sites)) {
                    selectedSite = sites.get(0);
                    selectedArea = selectedSite.getRootArea();
                    ResourceCache.getInstance().setSite(selectedSite);
                    bindSelection();
                    return;
                }
            }
            SiteRequestTask task = new SiteRequestTask(taskHolder, PAGE_SERIAL.PAGE_FIRST, this);
            new ActionTask(task).execute();
        }
    }

    private void bindSelection() {
        sitePresenter.setSite(selectedSite);
        resourceTreePresenter.onAreaSelected(selectedArea);
    }

    /**
     * Unlike LogicalResourcePresenter2, this also stores the chosen site in ResourceCache before
     * binding.
     */
    private void reloadCurrentSite() {
        selectedSite = (OSBSiteEntity) SharedDataStore.getInstance().get("current_site");
        ResourceCache.getInstance().setSite(selectedSite);
        selectedArea = selectedSite.getRootArea();
        bindSelection();
    }

    /**
     * Asks for the camera, storage and microphone groups. The rationale callback always continues.
     * If any permission is denied forever, the select view is dismissed; ordinary denial is
     * ignored.
     */
    private void requestPermissions() {
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.STORAGE",
                "android.permission-group.MICROPHONE").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest helper) {
                helper.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (!deniedForever.isEmpty()) {
                    view.showPermissionDialog();
                }
            }
        }).request();
    }

    /**
     * Request code 1 matches the one SiteSelectPresenter uses when it opens the site picker.
     */
    public void onSiteSelectResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            reloadCurrentSite();
        }
    }

    /**
     * Turns the thumbnail timer on or off to follow visibility.
     */
    public void setMapVisible(boolean visible) {
        if (mapHelper != null) {
            mapHelper.setTimerEnabled(visible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        sitePresenter.onDestroy();
        resourceTreePresenter.onDestroy();
        if (mapHelper != null) {
            mapHelper.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        resourceTreePresenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        sitePresenter.onResume();
        resourceTreePresenter.onResume();
    }

    /**
     * Same success rule as loadSite: an empty error or integrateNoData binds the first site when
     * there is one.
     */
    @Override
    public void onSiteRequestFinish(XCError error) {
        if (KnownErrors.isEmptyError(error) || KnownErrors.isSameError(error, KnownErrors.integrateNoData)) {
            List<OSBSiteEntity> sites = ResourceCache.getInstance().getSitePager2().getSites();
            if (!ListUtils2.isEmpty(sites)) {
                selectedSite = sites.get(0);
                selectedArea = selectedSite.getRootArea();
                ResourceCache.getInstance().setSite(selectedSite);
                bindSelection();
            }
        } else {
            handleError(error);
        }
    }
}
