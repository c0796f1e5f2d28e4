package hik.business.os.HikcentralMobile.logicalresource.presenter;

import hik.business.os.HikcentralMobile.core.SharedDataStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourcePanelContract;
import hik.business.os.HikcentralMobile.logicalresource.view.LogicalResourcePanel;
import hik.business.os.HikcentralMobile.logicalresource.view.TitleBar;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;

/**
 * ----------功能说明----------<br>
 * 逻辑分组详情页面控制器，展示分组名称及其下的逻辑资源
 */
public class LogicalGroupDetailPresenter extends BasePresenter implements ResourcePanelContract.Presenter {

    private OSBAreaEntity logicalGroup;

    private ResourcePanelContract.View2 view;

    private Navigable activity;

    private LogicalResourcePresenter areaListPresenter;

    private LogicalGroupTitlePresenter titlePresenter;

    public LogicalGroupDetailPresenter(Navigable activity, ResourcePanelContract.View2 view) {
        this.activity = activity;
        this.view = view;
        initViews();
        loadLogicalGroup();
    }

    /**
     * Title and area list are built from the panel's header and content views respectively.
     */
    private void initViews() {
        titlePresenter = new LogicalGroupTitlePresenter(activity, TitleBar.create(view.getPanelHeader()));
        areaListPresenter = new LogicalResourcePresenter(activity, LogicalResourcePanel.create(view.getPanelContent()), null);
    }

    /**
     * Expects "logical_group" to have been set by SearchedAreaPresenter; a missing value fails at
     * getName.
     */
    private void loadLogicalGroup() {
        logicalGroup = (OSBAreaEntity) SharedDataStore.getInstance().get("logical_group");

        titlePresenter.setTitle(logicalGroup.getName());
        areaListPresenter.onAreaSelected(logicalGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        areaListPresenter.onDestroy();
    }
}
