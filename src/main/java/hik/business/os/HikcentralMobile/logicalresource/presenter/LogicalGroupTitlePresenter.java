package hik.business.os.HikcentralMobile.logicalresource.presenter;

import hik.business.os.HikcentralMobile.core.base.Navigable;
import hik.business.os.HikcentralMobile.logicalresource.contract.ResourceSearchContract;

/**
 * ----------功能说明----------<br>
 * 逻辑分组详情页的标题栏控制器
 */
public class LogicalGroupTitlePresenter implements ResourceSearchContract.Listener {

    private ResourceSearchContract.View2 view;

    private Navigable activity;

    public LogicalGroupTitlePresenter(Navigable activity, ResourceSearchContract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.bindSearchListener(this);
    }

    @Override
    public void onBack() {
        activity.goBack();
    }

    /**
     * The group name is shown as the title.
     */
    public void setTitle(String title) {
        view.setTitle(title);
    }
}
